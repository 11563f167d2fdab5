/*
 * Shows one approval record and lets the user act on it. onCreate reads Id, Title, Type and Sta
 * from the intent, builds the title bar, adds XbShenPiDetailsFragment to the container, and
 * registers a receiver that sets isChuLi when an ACTION_SP_ISCHULI broadcast names this Id. The
 * right button depends on Type. For Type 1 it opens a popup to agree or refuse with an optional
 * note, sent through OpenApi.SubmitExamSpResult, and the result dialog then broadcasts a list
 * refresh. For Type 2 it opens XbShenQingCuiBanActivity unless Sta is 3.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.dialog.SyMessageDialog;
import com.dalbevex.esferp.gongban.fragment.XbShenPiDetailsFragment;
import com.dalbevex.esferp.ui.view.PtrlListContent;

public class XbShenPiDetails1Activity extends FragmentActivity implements View.OnClickListener{

    private RelativeLayout titleBar;
    private ImageButton btnLeft;
    private TextView btnRight;
    private TextView tvTilt;
    private PopupWindow mPopupWindow;//处理弹框

    private BroadcastReceiver mReceiver;//广播

    private FrameLayout frameLayout;//承载fragment的载体

    private PtrlListContent mPtrlContent;

    /**
     * Each screen keeps its own record; show(Context) passes no extras, which leaves it null.
     */
    public String Id = "";
    private String Uid="";
    private String Title = "";
    /**
     * Only set by the ACTION_SP_ISCHULI broadcast for this screen's Id; until that arrives,
     * pressing 处理 shows the "cannot handle" dialog instead of the popup.
     */
    private boolean isChuLi = false;

    private int Res = 1;//处理的结果//1代表同意，2代表拒绝
    private int Type = 1;// 1代表处理  2代表催办
    private int Sta ;




    /**
     * With no extras, onCreate falls back to Type 1 and Sta 3, so the right button reads 处理 and
     * stays blocked until a matching broadcast arrives.
     */
    public static void show(Context context){
        context.startActivity(new Intent(context,XbShenPiDetails1Activity.class));
    }

    /**
     * Type picks the right button's role and Sta is later compared with 3, so callers must pass
     * the same codes that onClick tests.
     */
    public static void show(Context context, String Id, String Title, int Type,int Sta) {
        Intent intent = new Intent(context, XbShenPiDetails1Activity.class);
        intent.putExtra("Id", Id);
        intent.putExtra("Title", Title);
        intent.putExtra("Type", Type);
        intent.putExtra("Sta",Sta);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because the platform
        // rejects feature requests once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Id = getIntent().getStringExtra("Id");
        Title = getIntent().getStringExtra("Title");
        Type =getIntent().getIntExtra("Type",1);
        // A missing Sta falls back to 3, which onClick treats as completed, so 催办 is refused
        // rather than allowed by default.
        Sta = getIntent().getIntExtra("Sta",3);

        setContentView(R.layout.xb_dingdan_titlebar);

        setView();

        registBroadcast();
    }

    private void setView() {
        titleBar = (RelativeLayout) findViewById(R.id.titlebar);
        btnLeft = (ImageButton) findViewById(R.id.btn_titlebar_left);
        btnRight = (TextView) findViewById(R.id.btn_titlebar_right);
        // Any Type other than 1 or 2 keeps the layout's own button text, and onClick then ignores
        // presses on it.
        if (Type ==1){
            btnRight.setText("处理");
        }else if (Type ==2){
            btnRight.setText("催办");
        }

        tvTilt = (TextView) findViewById(R.id.tvTitle);
        tvTilt.setText(Title);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);

        //实例化展示详情的Fragment
        frameLayout = (FrameLayout)findViewById(R.id.fragment_container);
        // After recreation the fragment manager restores the earlier fragment into the container,
        // and this check stops a second copy being stacked on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
        XbShenPiDetailsFragment shenPiDetailsFragment = new XbShenPiDetailsFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment_container,shenPiDetailsFragment);
        transaction.commit();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the receiver registered in onCreate stops later broadcasts from reaching this
        // finished screen.
        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v==btnLeft){
            finish();
        }else if (v==btnRight){
            if (Type ==1){//审批人
                if (isChuLi){
                    showChuLi();
                }else{
                    new SyMessageDialog(XbShenPiDetails1Activity.this, 2).setTitleText("您不能处理这个审批")
                            .setPositiveButton("确定", null)
                            .show();
                }
            }else if (Type ==2){//申请人
                // For example, Sta 1 or 2 opens the urge screen for this Id, and only 3 shows the
                // completed dialog.
                if (Sta != 3){//3代表已完成
                    XbShenQingCuiBanActivity.show(XbShenPiDetails1Activity.this,Id);
                }else{
                    new SyMessageDialog(XbShenPiDetails1Activity.this, 2).setTitleText("该申请已完成")
                            .setPositiveButton("确定", null)
                            .show();
                }
            }

        }
    }

    /**
     * A fresh popup is built on every press and stored in mPopupWindow. The dismiss handlers read
     * that field when clicked, so they close the popup currently shown.
     */
    private void showChuLi() {
        View contentView = LayoutInflater.from(XbShenPiDetails1Activity.this).inflate(R.layout.base_dialog,null);
        TextView tv  = (TextView)contentView.findViewById(R.id.tv_dialog_title);
        LinearLayout body = (LinearLayout)contentView.findViewById(R.id.ll_dialog_body_holder);
        tv.setText("处理");
        // Tapping the blank area around the dialog body closes the popup without submitting.
        View ps = contentView.findViewById(R.id.v_blank);
        ps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        View chuli = LayoutInflater.from(XbShenPiDetails1Activity.this).inflate(R.layout.xb_shenpi_chuli_show,null);

        final LinearLayout llYJ1 = (LinearLayout)chuli.findViewById(R.id.llYiJiang1);
        final LinearLayout llYJ2 = (LinearLayout)chuli.findViewById(R.id.llYiJiang2);
        final TextView tvYiJiang1 = (TextView)chuli.findViewById(R.id.tvYiJiang1);
        final TextView tvYiJiang2 = (TextView)chuli.findViewById(R.id.tvYiJiang2);
        final View viewYJ1 = chuli.findViewById(R.id.view1);
        final View viewYJ2 = chuli.findViewById(R.id.view2);
        final ImageView imgYJ1 = (ImageView)chuli.findViewById(R.id.imgTick1);
        final ImageView imgYJ2 = (ImageView)chuli.findViewById(R.id.imgTick2);

        final EditText edtContent = (EditText)chuli.findViewById(R.id.edt_customer);
        TextView tvQu = (TextView)chuli.findViewById(R.id.tvQu);
        TextView tvQue = (TextView) chuli.findViewById(R.id.tvQue);
        tvQu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        // Each opening draws option 1 (agree) as selected, and Res follows it.
        Res = 1;
        tvYiJiang1.setTextColor(getResources().getColorStateList(R.color.app_redff4a4a));
        tvYiJiang2.setTextColor(getResources().getColorStateList(R.color.text_yijiang));
        viewYJ1.setBackgroundColor(getResources().getColor(R.color.app_redff4a4a));
        viewYJ2.setBackgroundColor(getResources().getColor(R.color.xiahuaxian1));
        imgYJ1.setVisibility(View.VISIBLE);
        imgYJ2.setVisibility(View.GONE);
        // The two rows move the red text, underline and tick between them and set Res to match.
        // The confirm handler reads Res only when it is tapped, so the last row chosen wins.
        llYJ1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvYiJiang1.setTextColor(getResources().getColorStateList(R.color.app_redff4a4a));
                tvYiJiang2.setTextColor(getResources().getColorStateList(R.color.text_yijiang));
                viewYJ1.setBackgroundColor(getResources().getColor(R.color.app_redff4a4a));
                viewYJ2.setBackgroundColor(getResources().getColor(R.color.xiahuaxian1));
                imgYJ1.setVisibility(View.VISIBLE);
                imgYJ2.setVisibility(View.GONE);
                Res = 1;
            }
        });

        llYJ2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvYiJiang1.setTextColor(getResources().getColorStateList(R.color.text_yijiang));
                tvYiJiang2.setTextColor(getResources().getColorStateList(R.color.app_redff4a4a));

                viewYJ1.setBackgroundColor(getResources().getColor(R.color.xiahuaxian1));
                viewYJ2.setBackgroundColor(getResources().getColor(R.color.app_redff4a4a));

                imgYJ1.setVisibility(View.GONE);
                imgYJ2.setVisibility(View.VISIBLE);
                Res = 2;
            }
        });
        // Confirm sends Fid and Res, and Cn only when the trimmed note has text. For example, " ok
        // " sends "ok", while "   " sends no Cn. The popup is dismissed right after the request
        // starts, without waiting for the reply.
        tvQue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiInputParams params = new ApiInputParams();
                params.put("Fid",Id);
                //同意传1  拒绝传2
                params.put("Res",Res);
                if (!edtContent.getText().toString().trim().isEmpty()){
                    params.put("Cn",edtContent.getText().toString().trim());
                }
                OpenApi.SubmitExamSpResult(params, new ApiResponseBase(false) {
                    @Override
                    public void onResponse(boolean completed, ApiBaseReturn apiBaseReturn) {
                        // A null reply keeps the failure text and status 1 gives success. Any
                        // other status uses the server's title when it is non-null, and otherwise
                        // keeps the failure text.
                        String nr = "操作失败";
                        if (apiBaseReturn!=null){
                            if (apiBaseReturn.getStatusCode()==1){
                                nr = "操作成功";
                            }else{
                                if (apiBaseReturn.getTitle()!=null){
                                    nr = apiBaseReturn.getTitle();
                                }
                                if (apiBaseReturn.getContent()!=null){
                                    String c =  apiBaseReturn.getContent();
                                }
                            }

                        }
                        // Left before the reply: no window to show the result on, so the lists
                        // are refreshed at once.
                        if (isFinishing() || isDestroyed()) {
                            BrokerBroadcast.broaRefreshSPList();
                            return;
                        }
                        // The refresh broadcast is sent only when the user taps 确定 on this dialog.
                        new SyMessageDialog(XbShenPiDetails1Activity.this, 2).setTitleText(nr)
                                .setPositiveButton("确定", new SyMessageDialog.OnClickListener() {
                                    @Override
                                    public void onClick(SyMessageDialog syMessageDialog) {
                                        BrokerBroadcast.broaRefreshSPList();
                                    }
                                })
                                .show();
                    }
                });
                mPopupWindow.dismiss();
            }
        });

        body.addView(chuli);
        // Passing true makes the popup focusable, so the note field can take input. MATCH_PARENT
        // on both sides lets the blank area cover the whole screen.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 加入事件，当点击到窗口之外的地方时，窗口消失
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // 设置窗体的背景，不设置触摸外面点击不会消失
        Drawable drawable = new BitmapDrawable(getResources(), (Bitmap) null);
        mPopupWindow.setBackgroundDrawable(drawable);
        // frameLayout only supplies the window to attach to; NO_GRAVITY with offset 0,0 places the
        // full-screen popup at the top-left corner.
        mPopupWindow.showAtLocation(frameLayout, Gravity.NO_GRAVITY, 0, 0);

    }

    /**
     * The receiver is created once and then registered for ACTION_SP_ISCHULI alone.
     */
    private void registBroadcast() {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();

                    // TextUtils.equals accepts null on both sides, so broadcasts for other records
                    // are ignored. A missing Is extra counts as false and revokes handling.
                    if (BrokerBroadcast.ACTION_SP_ISCHULI.equals(action) && TextUtils.equals(Id, intent.getStringExtra("Id"))) {
                        isChuLi = intent.getBooleanExtra("Is",false);
                    }
                }
            };
        }
        BrokerBroadcast.registBroadcastReceiver(new String[] {BrokerBroadcast.ACTION_SP_ISCHULI }, mReceiver);
    }

    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
    }

    public String getUid(){return Uid;}

    @Override
    public void onBackPressed() {

        // Back closes the screen directly, even while the popup is open.
        this.finish();
    }
}
