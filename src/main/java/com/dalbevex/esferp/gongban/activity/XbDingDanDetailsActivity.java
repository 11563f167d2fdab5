/*
 * Shows one transaction order: it settles the order id, puts XbDingDanDetailsFragment in the
 * shared title-bar layout and loads the order with OpenApi.SyViewTransaction. A successful
 * response is kept in mNewHouseDemand and handed to the ChuLiDialog that the right title-bar
 * button opens; messages from that dialog appear as toasts. While the screen is alive, each
 * ACTION_JY_SEARCH broadcast repeats the request, and a new request cancels the previous callback.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyViewTransactionVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.dialog.ChuLiDialog;
import com.dalbevex.esferp.gongban.fragment.XbDingDanDetailsFragment;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.view.PtrlListContent;

/**
 * 交易管理（订单详情）
 *
 */
public class XbDingDanDetailsActivity extends FragmentActivity  implements View.OnClickListener{
    private RelativeLayout titleBar;
    private ImageButton btnLeft;
    private TextView btnRight;
    private TextView tvTilt;
    private ChuLiDialog chuLiDialog;
    private SyViewTransactionVm mNewHouseDemand;
    private ApiResponseBase mApiResponseBase;
    private PtrlListContent mPtrlContent;
    private BroadcastReceiver mReceiver;
    private LinearLayout lltitle;
    /**
     * Id of the last order passed to show(). show() also puts it in the intent, and each screen
     * requests the order id it was started with.
     */
    public static String GUid = "";
    private static final String EXTRA_GUID = "guid";
    /**
     * Order id for this instance; every request from getData uses this value rather than the
     * shared static.
     */
    private String mGuid = "";
    private FrameLayout frameLayout;
    public static void show(Context context,String Guid) {
        // The static copy is written before launch; onCreate falls back to it only when the intent
        // lacks the extra.
        GUid=Guid;
        Intent intent = new Intent(context, XbDingDanDetailsActivity.class);
        intent.putExtra(EXTRA_GUID, Guid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        String extraGuid = getIntent().getStringExtra(EXTRA_GUID);
        // The intent extra wins, so after show(ctx,"A") and then show(ctx,"B") the first screen
        // still uses "A" even though GUid is "B".
        mGuid = extraGuid != null ? extraGuid : GUid;
        // Writing back keeps GUid equal to the id of the most recently created screen.
        GUid = mGuid;
        setContentView(R.layout.xb_dingdan_titlebar);
        setView();
        // Loads once on creation; later reloads come only from the ACTION_JY_SEARCH broadcast.
        getData();
        registBroadcast();

    }

    private void setView() {
        titleBar=(RelativeLayout)findViewById(R.id.titlebar);
        lltitle=(LinearLayout)findViewById(R.id.ll_title);
        btnLeft=(ImageButton)findViewById(R.id.btn_titlebar_left);
        btnRight=(TextView) findViewById(R.id.btn_titlebar_right);
        tvTilt=(TextView)findViewById(R.id.tvTitle);
        tvTilt.setText("交易订单");
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        frameLayout=(FrameLayout)findViewById(R.id.fragment_container);
        // Skips adding when a restored fragment is already in the container after recreation,
        // preventing a duplicate details fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
        XbDingDanDetailsFragment fragment=new XbDingDanDetailsFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fragment_container,fragment);
        transaction.commit();
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the reload broadcasts; pairs with registBroadcast in onCreate.
        unregistBroadcast();
        super.onDestroy();
    }
    /**
     * 弹出操作选择列表
     */
    private void showChuLiSelector() {
        // A new dialog is built on each tap, and the field keeps the latest one so that getData
        // can push fresh data into it.
        chuLiDialog=new ChuLiDialog();
        chuLiDialog.setAnchor(lltitle,1,1);
        // Receives the current data, which is still null if no request has succeeded yet.
        chuLiDialog.ChuLiDialog(mNewHouseDemand);
        chuLiDialog.setOnChuLiListener(new ChuLiDialog.chuLiListener() {
            @Override
            public void onChuLi(String Msg) {
                // Null or empty messages produce no toast.
                if(Msg!=null&&!"".equals(Msg)) {
                    UiHelper.showToast(XbDingDanDetailsActivity.this, Msg);
                }
            }
        });
        // Shown with the platform fragment manager from getFragmentManager(), not the support one
        // used for the details fragment.
        chuLiDialog.showDlg(getFragmentManager());
    }
    @Override
    public void onClick(View v) {
        if(v==btnLeft){
            finish();
        }else if(v==btnRight){
            showChuLiSelector();
        }
    }
    private void registBroadcast() {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // Any ACTION_JY_SEARCH broadcast reloads the order; the broadcast's extras are
                    // not read.
                    if (BrokerBroadcast.ACTION_JY_SEARCH.equals(action)) {
                        getData();
                    }
                }
            };
        }
        BrokerBroadcast.registBroadcastReceiver(new String[] {
                BrokerBroadcast.ACTION_JY_SEARCH

        }, mReceiver);
    }
    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
    }
    protected void getData()
    {
        //访问网络
        ApiInputParams params = new ApiInputParams();
        String strGUid=mGuid;
        params.put("Id",strGUid);

        // The earlier callback is cancelled before the field is pointed at the new one, so a later
        // request replaces an earlier one.
        if(mApiResponseBase!=null){
            mApiResponseBase.cancel();
        }
        mApiResponseBase=new ApiResponseBase() {

            @Override
            public void onResponse(boolean completed, ApiBaseReturn result) {
                // An incomplete call leaves the previously loaded data untouched.
                if (!completed) {
                    return;
                }

                // Only status code 1 counts as success; a null result or any other code keeps the
                // previous mNewHouseDemand.
                if (result != null && result.getStatusCode() == 1) {
                    mNewHouseDemand = result.fromExtend(SyViewTransactionVm.class);
                    // The dialog is refreshed only if one has been created by a tap on the right
                    // button.
                    if (chuLiDialog != null) {
                        chuLiDialog.ChuLiDialog(mNewHouseDemand);
                    }
                }
            }

        };

        OpenApi.SyViewTransaction(params, true, mApiResponseBase);

    }
    @Override
    public void onBackPressed() {
        finish();
    }
}
