/*
 * Shows one daily plan, identified by the "Id" intent extra, and lets the user edit or delete it.
 * initView binds the views and calls getData, which requests the plan detail and hands the
 * returned record to setData, where the plan type string decides how the positional conts list is
 * spread over the text views. Deleting goes through a confirmation dialog built in showhit, whose
 * OK button calls SyPlanDailyDelete. getData and SyPlanDailyDelete share the mApiResponseBase
 * field, so starting one cancels any unfinished request from the other.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyPlanDailyEdit;
import com.dalbevex.api.bean.SyPlanDailyEditVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.dialog.SyMessageDialog;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.util.StringUtils;

public class GB_RiJiHua_DetailActivity extends BaseBackActivity implements OnClickListener {
    /**
     * Holds the single pending request for this screen; each request method cancels the previous
     * one before replacing it.
     */
    private ApiResponseBase mApiResponseBase;
    private TextView edtFangYuan;
    private TextView edtKeYuan;
    private TextView tv_PTypeName;
    private TextView edtBeiZhu;
    private TextView tv_Md;
    private TextView tv_del;
    /**
     * The id travels only as the "Id" extra, and every later request reads it back from the intent
     * rather than from a field.
     */
    public static void show(Context context, String id) {
        Intent it = new Intent(context, GB_RiJiHua_DetailActivity.class);
        it.putExtra("Id", id);
        context.startActivity(it);
    }
    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_updata_customer;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void initView() {
        setTitle("计划详情");
        mBtnRight.setVisibility(View.GONE);
        mBtnLeft.setVisibility(View.VISIBLE);
        tv_PTypeName=(TextView)findViewById(R.id.tv_PTypeName);
        edtFangYuan=(TextView)findViewById(R.id.edtFangYuan);
        edtKeYuan=(TextView)findViewById(R.id.edtKeYuan);
        edtBeiZhu=(TextView)findViewById(R.id.edtBeiZhu);
        tv_Md=(TextView) findViewById(R.id.tv_Md);
        tv_Hm=(TextView)findViewById(R.id.tv_Hm);
        tv_edit=(TextView)findViewById(R.id.tv_edit);
        tv_edit.setOnClickListener(this);
        tv_del=(TextView)findViewById(R.id.tv_del);
        tv_del.setOnClickListener(this);
        img_jihua=(ImageView)findViewById(R.id.img_jihua);
        // getData ignores its pageIndex argument; only the refresh flag reaches OpenApi.
        getData(1,true);
    }

    private TextView tv_Hm;
    private TextView tv_edit;
    private ImageView img_jihua;
    protected void getData(int pageIndex, final boolean refresh) {
        ApiInputParams params = new ApiInputParams();
        if (mApiResponseBase != null) {
            mApiResponseBase.cancel();
        }
        mApiResponseBase = new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn abr) {
                // Only a completed response with status code 1 fills the views; any other response
                // leaves the layout's defaults in place.
                if (abr != null && abr.getStatusCode() == 1 && completed ) {
                    SyPlanDailyEditVm vm = abr.fromExtend(SyPlanDailyEditVm.class);

                    setData(vm.getVm());
                }
            }
        };
        params.put("Id", getIntent().getStringExtra("Id"));
        OpenApi.SyPlanDailyDetail(params, refresh, mApiResponseBase);
    }

    /**
     * The meaning of each conts element depends on getPty(). For example, "带看" with conts
     * ["A","B","C"] gives house "A", customer "B" and remark "备注:C". "实勘" uses conts[1] as the
     * remark and hides the customer view, and "其他" uses conts[0] as the remark and hides both. Any
     * other type leaves these three views and the image unchanged, and only the type, date and
     * time are set.
     */
    private void setData(SyPlanDailyEdit vm) {
        tv_PTypeName.setText(vm.getPty());
        if ("实勘".equals(vm.getPty())){
            if (vm.getConts()!=null&&vm.getConts().size()>0){
                // The size guards keep a null or short list from throwing, and an empty first
                // element is shown as "".
                edtFangYuan.setText(StringUtils.isEmpty(vm.getConts().get(0))?"":vm.getConts().get(0));
            }
            if (vm.getConts()!=null&&vm.getConts().size()>1){
                edtBeiZhu.setText("备注:"+vm.getConts().get(1));
            }
            UiHelper.setImage(R.mipmap.img_jihua_shikan,img_jihua,null);
            edtKeYuan.setVisibility(View.GONE);
            edtKeYuan.setVisibility(View.GONE);
        }else if ("带看".equals(vm.getPty())){
            tv_PTypeName.setText("带看");
            if (vm.getConts()!=null&&vm.getConts().size()>0){
                edtFangYuan.setText(StringUtils.isEmpty(vm.getConts().get(0))?"":vm.getConts().get(0));
            }
            if (vm.getConts()!=null&&vm.getConts().size()>1){
                edtKeYuan.setText(StringUtils.isEmpty(vm.getConts().get(1))?"":vm.getConts().get(1));
            }
            if (vm.getConts()!=null&&vm.getConts().size()>2){
                edtBeiZhu.setText("备注:"+vm.getConts().get(2));
            }
            UiHelper.setImage(R.mipmap.img_jihua_daikan,img_jihua,null);
        }else if ("其他".equals(vm.getPty())){
            // For "其他", the same first element is later reused as the remark text.
            if (vm.getConts()!=null&&vm.getConts().size()>0){
                edtFangYuan.setText(StringUtils.isEmpty(vm.getConts().get(0))?"":vm.getConts().get(0));
            }
            if (vm.getConts()!=null&&vm.getConts().size()>1){
                edtKeYuan.setText(StringUtils.isEmpty(vm.getConts().get(1))?"":vm.getConts().get(1));
            }
            edtKeYuan.setVisibility(View.GONE);
            edtFangYuan.setVisibility(View.GONE);
            if (vm.getConts()!=null&&vm.getConts().size()>0){
                edtBeiZhu.setText("备注:"+vm.getConts().get(0));
            }
            UiHelper.setImage(R.mipmap.img_jihua_qita,img_jihua,null);
        }
        // Joins getMd() and getWk() with "・" into one label.
        tv_Md.setText(vm.getMd()+"・"+vm.getWk());
        tv_Hm.setText(vm.getHm());
    }
    @Override
    protected int getContentResId() {
        return R.layout.gb_rijihua_detail;
    }
    @Override
    public void onClick(View v) {
        // The clicked view is matched by reference against the views stored in initView.
        if (v==tv_edit){
            // Opens the add/edit plan screen, passing 2 and this plan's id.
            XbAddRiJiHuaActivity.show(this,2,getIntent().getStringExtra("Id"));

        }else if (v==tv_del){
         showhit();
        }

    }


    /**
     * Sends the delete request for the given id, reusing the shared request handle.
     */
    protected void SyPlanDailyDelete(String Id) {
        ApiInputParams params = new ApiInputParams();
        if (mApiResponseBase != null) {
            mApiResponseBase.cancel();
        }
        mApiResponseBase = new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn abr) {
                if (abr != null && abr.getStatusCode() == 1 && completed) {
                    if (GB_RiJiHua_DetailActivity.this != null) {
                        UiHelper.showToast(GB_RiJiHua_DetailActivity.this, "操作成功");
                    }
                    // After a successful delete, a toast is shown and a broadcast is sent through
                    // BrokerBroadcast; this screen is not closed here.
                    BrokerBroadcast.broadcastIntoSixin("");
                } else {
                    if (GB_RiJiHua_DetailActivity.this != null && abr != null) {
                        UiHelper.showToast(GB_RiJiHua_DetailActivity.this, abr.getContent());
                    }
                }
            }
        };
        params.put("Id", Id);
        OpenApi.SyPlanDailyDelete(params, false, mApiResponseBase);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Kept as a field because the button listeners created in showhit dismiss it; it is assigned
     * before show(), so it is set by the time any button can be clicked.
     */
    private SyMessageDialog dlg;

    /**
     * Builds the confirmation dialog from panel_logout_hint with 10dp padding on every side, and
     * wires its cancel and OK buttons.
     */
    private void showhit(){
        View view = this.getLayoutInflater().inflate(R.layout.panel_logout_hint,null);
        int pd = LocalDisplay.dp2px(10);
        view.setPadding(pd,pd,pd,pd);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }

        });
        TextView tv_Ok = (TextView) view.findViewById(R.id.tv_Ok);
        tv_Ok.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v) {
                // The delete is requested before the dismissal, and its result arrives
                // asynchronously through the shared handle.
                SyPlanDailyDelete(getIntent().getStringExtra("Id"));
                dlg.dismiss();
            }

        });
        dlg = new SyMessageDialog(this, 0);
        dlg.setWidthRatio(0.65f);
        dlg.setCustomView(view);
        Window win = dlg.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setAttributes(lp);
        dlg.show();
    }
}
