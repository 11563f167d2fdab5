/*
 * A bottom-anchored action sheet, shown as a DialogFragment, acts on one transaction record.
 * Callers pass the record through ChuLiDialog(vm) and the anchor through setAnchor, then call
 * showDlg. onCreateDialog inflates the views and applies the record's permission flags through
 * initView and setQuanXian, then sizes the window with positionDlg. Taps go through onClick to
 * confirm dialogs (showTip, showSuoDingTip), which call shenQing or SuoDing, or to the approval
 * dialog built by showChangePasswordDlg. Each request's response broadcasts a refresh on success,
 * shows the result and dismisses mDlg, while the shared fields exitTime and fangwen throttle
 * repeated confirms.
 */
package com.dalbevex.esferp.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyViewTransactionVm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.gongban.activity.FaGuangBoActivity;
import com.dalbevex.esferp.gongban.activity.XbDingDanDetailsActivity;
import com.dalbevex.esferp.gongban.activity.XbJYEditXinXiActivity;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.util.StringUtils;

/**
 * 描    述: 底部显示的筛选对话框,它的依附于底部的视图
 */
public class ChuLiDialog extends DialogFragment implements View.OnClickListener {
	/**
	 * May be null. Every action that reads it checks for null first.
	 */
	private SyViewTransactionVm JYVm;
    /**
     * 底部显示框的父容器
     */
    private LinearLayout llHolder;
    /**
     * Collapsible group whose visibility tvKaoQinTitle toggles in onClick.
     */
    private LinearLayout llKaoQin;
    /**
     * Collapsible groups toggled in onClick by tv_hetong, tvShouHou and tv_jiaoyi respectively.
     */
    private LinearLayout ll_HeTong;
    private LinearLayout ll_ShouHou;
    private LinearLayout ll_JiaoYi;
    /**
     * 底部显示的视图容器
     */
    private View mView;

    /**
     * 对话框的弹出点位置的定位
     */
    private int xoff;
    /**
     * positionDlg adds yoff to the anchor's bottom edge, while xoff goes straight into the
     * window's x.
     */
    private int yoff;

    /**
     * 锚定的视图
     */
    private View anchorView;

    /**
     * Value that notifyChuLi hands to the listener, starting as null.
     */
    private String strCL;
    private TextView tvLeave;
    private TextView tvOvertime;
    private TextView tvOut;     //意向金锁定
    private TextView  yx_ShenPi; //意向金审批
    private TextView tv_shenqing_hetong; //合同申请
    private TextView tv_suoding_hetong;  //合同锁定
    private TextView tv_shenpi_hetong;  //合同审批
    private TextView tv_shenqing_shouhou; //售后申请
    private TextView tv_suoding_shouhou;  //售后锁定
    private TextView tv_shenpi_shouhou;  //售后审批
    private TextView tv_jiedan;  //接单
    private TextView tv_zuofei;  //作废
    private TextView tv_shanchu;  //删除
    private TextView tv_dongjie;  //冻结解冻
    private TextView tvKaoQinTitle;
    private TextView tvEdit;
    private TextView tvGenJin;

    private TextView tv_hetong;
    private TextView tvShouHou;
    private TextView tv_jiaoyi;

    /**
     * Built in onCreateDialog. The network callbacks, the follow-up and edit actions and the
     * root-view tap all dismiss it, so they rely on onCreateDialog having run.
     */
    private Dialog mDlg;

    /**
     * Receiver for notifyChuLi; it may stay null, and notifyChuLi checks for that.
     */
    private chuLiListener mListener;
    /**
     * The approval dialog is kept in a field because its confirm callback and the later network
     * response reuse the same instance, first to show progress and then to show the result.
     */
    private SyMessageDialog dlg;
    /**
     * Time of the last accepted confirm tap. A new confirm passes only more than 2000 ms later:
     * with an accept at 10000 ms, a tap at 11500 (diff 1500) is dropped and one at 12100 (diff
     * 2100) goes through.
     */
    private long exitTime = 0;
    /**
     * Set to false while a shenQing or SuoDing request is in flight and back to true in its
     * response, so a second request of those two kinds cannot start meanwhile.
     */
    private boolean fangwen=true;
    /**
     * Approval choice sent as "Res": 1 after tapping the first option, 2 after the second. It
     * starts at 1 and is not reset when the approval dialog is opened again on the same instance.
     */
    private int Res=1;



    /**
     * A plain method, not a constructor, despite its name. It must be called before the dialog is
     * created, because initView passes JYVm to setQuanXian; if it is never called, JYVm stays
     * null, every action view keeps its layout state and the record actions do nothing.
     */
    public void ChuLiDialog(SyViewTransactionVm jyVm){
    	JYVm=jyVm;
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
    	BrokerApplication.updateLocation();
        initView();
        
        
        // Created after initView, because setContentView needs mView; positionDlg then runs on
        // this dialog's window.
        mDlg = new Dialog(getActivity(), R.style.CustomDialog);
        mDlg.setContentView(mView);
        mDlg.setCanceledOnTouchOutside(true);

        // Does nothing unless setAnchor supplied an anchor, leaving the style's default placement.
        positionDlg();

        return mDlg;
    }

    private void initView() {
        // filter_temp is the outer wrapper and xb_jydingdan_chuli is added into its holder below;
        // every findViewById afterwards searches the combined tree through mView.
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.filter_temp, null);
        // A tap that reaches the root view without being consumed by a child closes the sheet;
        // mDlg is set by then because taps only arrive after onCreateDialog.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDlg.dismiss();
            }
        });
        llHolder = (LinearLayout) mView.findViewById(R.id.ll_filter_item_holder);
        View view = getActivity().getLayoutInflater().inflate(R.layout.xb_jydingdan_chuli, null);
        // Added with explicit params (full width, wrap height), since the inflate above had no
        // parent to supply any.
        llHolder.addView(view,LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        
        tvKaoQinTitle = (TextView) mView.findViewById(R.id.tvKaoQinTitle);
        tvKaoQinTitle.setOnClickListener(this);
        tvLeave = (TextView) mView.findViewById(R.id.tvLeave);
        tvLeave.setOnClickListener(this);
        
        tvEdit = (TextView) mView.findViewById(R.id.tvBianJiTitle);
        tvEdit.setOnClickListener(this);
        tvOvertime = (TextView) mView.findViewById(R.id.tvOvertime);
        tvOvertime.setOnClickListener(this);
        tvOut = (TextView) mView.findViewById(R.id.tvOut);
        tvOut.setOnClickListener(this);
        yx_ShenPi =  (TextView) mView.findViewById(R.id.yx_ShenPi);
        yx_ShenPi.setOnClickListener(this);
        

        llKaoQin=(LinearLayout) mView.findViewById(R.id.llKaoQin);
        
        
        
        ll_HeTong=(LinearLayout) mView.findViewById(R.id.ll_HeTong);
        tv_hetong=(TextView) mView.findViewById(R.id.tv_hetong);
        tv_hetong.setOnClickListener(this);
        tv_shenqing_hetong=(TextView) mView.findViewById(R.id.tv_shenqing_hetong);
        tv_shenqing_hetong.setOnClickListener(this);
        tv_suoding_hetong=(TextView) mView.findViewById(R.id.tv_suoding_hetong);
        tv_suoding_hetong.setOnClickListener(this);
        tv_shenpi_hetong=(TextView) mView.findViewById(R.id.tv_shenpi_hetong);
        tv_shenpi_hetong.setOnClickListener(this);
        
        
        ll_ShouHou=(LinearLayout) mView.findViewById(R.id.ll_ShouHou);
        tvShouHou=(TextView) mView.findViewById(R.id.tvShouHou);
        tvShouHou.setOnClickListener(this);
        tv_shenqing_shouhou=(TextView) mView.findViewById(R.id.tv_shenqing_shouhou);
        tv_shenqing_shouhou.setOnClickListener(this);
        tv_suoding_shouhou=(TextView) mView.findViewById(R.id.tv_suoding_shouhou);
        tv_suoding_shouhou.setOnClickListener(this);
        tv_shenpi_shouhou=(TextView) mView.findViewById(R.id.tv_shenpi_shouhou);
        tv_shenpi_shouhou.setOnClickListener(this);
        
        
        ll_JiaoYi=(LinearLayout) mView.findViewById(R.id.ll_JiaoYi);
        tv_jiaoyi=(TextView) mView.findViewById(R.id.tv_jiaoyi);
        tv_jiaoyi.setOnClickListener(this);
        tv_jiedan =  (TextView) mView.findViewById(R.id.tv_jiedan);
        tv_jiedan.setOnClickListener(this);
        tv_dongjie =  (TextView) mView.findViewById(R.id.tv_dongjie);
        tv_dongjie.setOnClickListener(this);
        tv_zuofei =  (TextView) mView.findViewById(R.id.tv_zuofei);
        tv_zuofei.setOnClickListener(this);
        tv_shanchu =  (TextView) mView.findViewById(R.id.tv_shanchu);
        tv_shanchu.setOnClickListener(this);
        tvGenJin = (TextView) mView.findViewById(R.id.tvGenJin);//跟进
        // GUid is read once here at view creation; if it is empty then, tapping tvGenJin does
        // nothing for this dialog's lifetime.
        if (!StringUtils.isEmpty(XbDingDanDetailsActivity.GUid)) {//有GUid时才可跟进
			tvGenJin.setOnClickListener(this);
		}
        // Must run after every view above is found, since setQuanXian dereferences them.
        setQuanXian(JYVm);
       
    }
    /**
     * Each permission flag from getFunc enables or disables one action view. For the three lock
     * actions, a set flag leaves enablement alone and only chooses the label (lock or unlock) from
     * the record's current isLk state, while a cleared flag disables the view. If the record or
     * its getFunc is null, nothing changes.
     */
    private void setQuanXian(SyViewTransactionVm JYVm){
    	if (JYVm!=null&&(JYVm!=null&&JYVm.getFunc()!=null)) {
			//意向申请权限
    		if (JYVm.getFunc().isYX_A()){
    			tvLeave.setEnabled(true);
    		}else{
    			tvLeave.setEnabled(false);	
    		}
    		//意向撤销权限
    		if (JYVm.getFunc().isYX_CX_A()){
    			tvOvertime.setEnabled(true);	
    		}else{
    			tvOvertime.setEnabled(false);
    		}
    		//意向金锁定
    		if(JYVm.getFunc().isYX_L()){
                //判断意向金是否锁定
                if(JYVm.getIntent()!=null&&JYVm.getIntent().isLk()){
                    // The label matters beyond display, because onClick passes this text to
                    // showSuoDingTip as the confirm title and message.
                    tvOut.setText("取消意向金锁定");
                }else{
                    tvOut.setText("意向金锁定");
                }

    			
    		}else{
    			tvOut.setEnabled(false);
    		}
    		//意向金审批
    		if (JYVm.getFunc().isYX_D()){
    			yx_ShenPi.setEnabled(true);
    		}else{
    			yx_ShenPi.setEnabled(false);
    		}
    		//合同申请
    		 if (JYVm.getFunc().isHT_A()){
    			 tv_shenqing_hetong.setEnabled(true);
    		 }else{
    			 tv_shenqing_hetong.setEnabled(false);
    		 }
    		 //合同锁定
    		 if (JYVm.getFunc().isHT_L()) {
                 //判断合同是否锁定
                 if(JYVm.getContract()!=null&&JYVm.getContract().isLk()){
                     tv_suoding_hetong.setText("取消合同锁定");
                 }else{
                     tv_suoding_hetong.setText("合同锁定");
                 }
			}else{
    			tv_suoding_hetong.setEnabled(false);
    		}
    		 //合同审批
    		 if (JYVm.getFunc().isHT_D()){
    			 tv_shenpi_hetong.setEnabled(true);
    		 }else{
    			 tv_shenpi_hetong.setEnabled(false);
    		 }
    		 //售后申请
     		 if (JYVm.getFunc().isSH_A()){
     			 tv_shenqing_shouhou.setEnabled(true);
     		 }else{
     			 tv_shenqing_shouhou.setEnabled(false);
     		 }
    		 //售后锁定
    		 if (JYVm.getFunc().isSH_L()) {
                 //判断售后锁定
                 if(JYVm.getAfterSale()!=null&&JYVm.getAfterSale().isLk()){
                     tv_suoding_shouhou.setText("取消售后锁定");
                 }else{
                     tv_suoding_shouhou.setText("售后锁定");
                 }

			}else{
    			tv_suoding_shouhou.setEnabled(false);
    		}
    		 //售后审批
    		 if (JYVm.getFunc().isSH_D()){
    			 tv_shenpi_shouhou.setEnabled(true);
    		 }else{
    			 tv_shenpi_shouhou.setEnabled(false);
    		 }
    		 //接单
    		 if (JYVm.getFunc().isJD_A()){
    			 // The void, delete and follow-up actions have no flag here and keep their layout
    			 // state.
    			 tv_jiedan.setEnabled(true);
    		 }else{
    			 tv_jiedan.setEnabled(false);
    		 }
    		
		}
    }
    
    
    
    /**
     * 设置对话框的位置
     */
    private void positionDlg() {
        // Skipped when no anchor was set or the dialog doesn't exist yet.
        if (mDlg == null || anchorView == null) {
            return;
        }

        int[] location = { 0, 0 };
        anchorView.getLocationOnScreen(location);
        // Screen y of the anchor's bottom edge plus yoff. Example: anchor at y=200 with height 100
        // and yoff=0 gives top=300.
        int top = location[1] + anchorView.getHeight() + yoff;

        DisplayMetrics wm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = mDlg.getWindow().getAttributes();
        lp.x = xoff;
        // If the window keeps a centered gravity, as a Dialog window has by default, a window of
        // height screenH-top starts at top/2, and shifting it down by top/2 puts its top edge at
        // top. With top=300 that is y=150.
        lp.y = top/2; //y的值与基准点的偏移量，为正，则向下偏移，为负，则向上偏移
        // Fills from the anchor to the screen bottom; on a 1920-pixel-tall screen with top=300 the
        // height is 1620.
        lp.height = wm.heightPixels - top;
        lp.width = wm.widthPixels;
        mDlg.getWindow().setAttributes(lp);
    }

    /**
     * Only takes effect if called before the dialog is created, since positionDlg runs once in
     * onCreateDialog.
     */
    public void setAnchor(View anchor, int xoff, int yoff) {
        anchorView = anchor;
        this.xoff = xoff;
        this.yoff = yoff;
    }

    public void setOnChuLiListener(chuLiListener l) {
        this.mListener = l;
    }

    /**
     * Forwards strCL to the listener, if one is set.
     */
    public void notifyChuLi() {
        if (this.mListener != null) {
            this.mListener.onChuLi(strCL);
        }
    }

    /**
     * Shown under the tag "chuLi".
     */
    public void showDlg(FragmentManager fm) {
        show(fm, "chuLi");
    }


	@Override
    public void onClick(View v) {
    	// Section titles swap the group's visibility and the arrow icon. setBounds is required
    	// because setCompoundDrawables draws nothing for a drawable without bounds.
    	if (v==tvKaoQinTitle) {
			if (llKaoQin.getVisibility()==View.GONE) {
				Drawable drawable=getResources().getDrawable(R.mipmap.next_dow);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tvKaoQinTitle.setCompoundDrawables(null, null, drawable, null);
				llKaoQin.setVisibility(View.VISIBLE);
			}else if(llKaoQin.getVisibility()==View.VISIBLE){
				Drawable drawable=getResources().getDrawable(R.drawable.next_sm);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tvKaoQinTitle.setCompoundDrawables(null, null, drawable, null);
				llKaoQin.setVisibility(View.GONE);
			}
		}
    	if (v==tvLeave) {
    		//意向申请
    		if(JYVm != null&&JYVm.getIntent() != null){
    			// Type 48 is sent with the intent record's id. The later showTip calls pair 49
    			// with the contract, 111 with the after-sale record and 112 to 114 with the getSys
    			// id.
    			showTip(tvLeave.getText().toString(),48,JYVm.getIntent().getId());
    		}
		}else if(v==tvOvertime){
		}else if(v==tvOut){ //意向金锁定
            if (JYVm != null&&JYVm.getIntent() != null) {
                // The request asks for the opposite of the current state: type 1 locks an unlocked
                // record and 0 unlocks a locked one, matching the Sta documentation on
                // showSuoDingTip.
                int type = 1;
                if (JYVm.getIntent().isLk()){//意向金是否锁定
                    type = 0;
                }
                // Sub 0 names the intent record; the contract and after-sale branches below pass 1
                // and 2.
                showSuoDingTip(tvOut.getText().toString(), type,0, JYVm.getIntent().getId());
            }
		}else if(v==yx_ShenPi){ //意向金审批
            // No record check happens here; showChangePasswordDlg checks for the matching record
            // only when the approval is submitted.
            showChangePasswordDlg(48, yx_ShenPi.getText().toString());
		}else if(v==tv_shenqing_hetong){ //合同申请
            if(JYVm != null&&JYVm.getContract() != null){
                showTip(tv_shenqing_hetong.getText().toString(),49,JYVm.getContract().getId());
            }
        }else if(v==tv_suoding_hetong){ //合同锁定
            if (JYVm != null&&JYVm.getContract() != null) {
                int type = 1;
                if (JYVm.getContract().isLk()){//合同是否锁定
                    type = 0;
                }
                showSuoDingTip(tv_suoding_hetong.getText().toString(), type,1, JYVm.getContract().getId());
            }
        }else if(v==tv_shenpi_hetong){ //合同审批
            showChangePasswordDlg(49, tv_shenpi_hetong.getText().toString());
        }else if(v==tv_shenqing_shouhou){ //售后申请
            if(JYVm != null&&JYVm.getAfterSale() != null){
                showTip(tv_shenqing_shouhou.getText().toString(),111,JYVm.getAfterSale().getId());
            }
        }else if(v==tv_suoding_shouhou){ //售后锁定
            if (JYVm != null&&JYVm.getAfterSale() != null) {
                int type = 1;
                if (JYVm.getAfterSale().isLk()){//售后是否锁定
                    type = 0;
                }
                showSuoDingTip(tv_suoding_shouhou.getText().toString(), type,2,JYVm.getAfterSale().getId());
            }
        }else if(v==tv_shenpi_shouhou){ //售后审批
            showChangePasswordDlg(111, tv_shenpi_shouhou.getText().toString());
        }else if(v==tv_jiedan){ //接单
           
            if(JYVm != null&&JYVm.getSys()!= null){
                showTip(tv_jiedan.getText().toString(),112,JYVm.getSys().getId());
            }
        }else if(v==tv_zuofei){ // 作废
            if(JYVm != null&&JYVm.getSys()!= null){
                showTip(tv_zuofei.getText().toString(),114,JYVm.getSys().getId());
            }
        }else if(v==tv_shanchu){ // 删除
            if(JYVm != null&&JYVm.getSys()!= null){
                showTip(tv_shanchu.getText().toString(),113,JYVm.getSys().getId());
            }
        }else if(v==tvGenJin){ // 跟进
            if(JYVm != null&&JYVm.getSys()!= null){
                // The sheet is dismissed even when there is no record to follow up.
                FaGuangBoActivity.followBaoBei(getActivity(), JYVm.getSys().getId());
            }
            mDlg.dismiss();
        }
        //编辑
        if (v==tvEdit) {
            if (JYVm!=null&&JYVm.getSys()!=null) {
                // Opens the editor for the getSys id with mode 1, then closes the sheet whether or
                // not a record exists.
                XbJYEditXinXiActivity.show(getActivity(), JYVm.getSys().getId(),1);
            }
            mDlg.dismiss();
        }else if (v==tv_hetong) {
			if (ll_HeTong.getVisibility()==View.GONE) {
				Drawable drawable=getResources().getDrawable(R.mipmap.next_dow);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tv_hetong.setCompoundDrawables(null, null, drawable, null);
				ll_HeTong.setVisibility(View.VISIBLE);
			}else{
				Drawable drawable=getResources().getDrawable(R.drawable.next_sm);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tv_hetong.setCompoundDrawables(null, null, drawable, null);
				ll_HeTong.setVisibility(View.GONE);
			}
		}else if (v==tv_hetong) {
			if (ll_HeTong.getVisibility()==View.GONE) {
				Drawable drawable=getResources().getDrawable(R.mipmap.next_dow);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tv_hetong.setCompoundDrawables(null, null, drawable, null);
				ll_HeTong.setVisibility(View.VISIBLE);
			}else{
				Drawable drawable=getResources().getDrawable(R.drawable.next_sm);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tv_hetong.setCompoundDrawables(null, null, drawable, null);
				ll_HeTong.setVisibility(View.GONE);
			}
		}else if (v==tvShouHou) {
			if (ll_ShouHou.getVisibility()==View.GONE) {
				Drawable drawable=getResources().getDrawable(R.mipmap.next_dow);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tvShouHou.setCompoundDrawables(null, null, drawable, null);
				ll_ShouHou.setVisibility(View.VISIBLE);
			}else{
				Drawable drawable=getResources().getDrawable(R.drawable.next_sm);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tvShouHou.setCompoundDrawables(null, null, drawable, null);
				ll_ShouHou.setVisibility(View.GONE);
			}
		}else if (v==tv_jiaoyi) {
			if (ll_JiaoYi.getVisibility()==View.GONE) {
				Drawable drawable=getResources().getDrawable(R.mipmap.next_dow);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tv_jiaoyi.setCompoundDrawables(null, null, drawable, null);
				ll_JiaoYi.setVisibility(View.VISIBLE);
			}else{
				Drawable drawable=getResources().getDrawable(R.drawable.next_sm);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tv_jiaoyi.setCompoundDrawables(null, null, drawable, null);
				ll_JiaoYi.setVisibility(View.GONE);
			}
		}
    }
    
    /**
     * 提示对话框
     */
    @SuppressLint("NewApi") 
	protected void showTip(String text,final int ctp,final String tid) {
        // This local dialog hides the field dlg, so the approval dialog held in the field is left
        // untouched.
        SyMessageDialog dlg = new SyMessageDialog(getActivity(), 2);
        dlg.setTitleText(text).setMessageText("您确定要发起" + text + "吗？")
                .setPositiveButton("确定", new SyMessageDialog.OnClickListener() {
            @Override
            public void onClick(SyMessageDialog dialog) {
               // A tap goes through only when both the 2-second throttle and the in-flight flag
               // allow it; otherwise nothing is sent.
               if ((System.currentTimeMillis() - exitTime) > 2000) {
                    exitTime = System.currentTimeMillis();
                    if(fangwen){
                        shenQing(ctp,tid);
                    }
                }
            }
        })
                .setNegativeButton("取消",null)
                .show();
    }
    /**
     * 请求网络
     */
    private void shenQing(int type,String qid){
        // Sends the record id and the action type code chosen in onClick.
        ApiInputParams input=new ApiInputParams();
        input.put("Id", qid);
        input.put("Type",type);
        // Cleared before the call and restored first thing in the response, so any outcome,
        // including a null reply, allows new requests again.
        fangwen=false;
        OpenApi.SyTradingFlowExam(input, new ApiResponseBase(false) {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
                fangwen = true;
				// Stays as the failure title when abr is null; with a non-success status the
				// server's title and content replace the defaults when present.
				String title = "操作失败";
				String content = null;
				if(abr != null){
					if(abr.getStatusCode() == 1){
						title = "操作成功";
                    //发送广播，刷新交易
                    BrokerBroadcast.broadcastJiaoYiShuaXin(true);
					}else{
						if(abr.getTitle() != null)
						title = abr.getTitle();
						if(abr.getContent() != null)
						content = abr.getContent();
					}
				}
                // getActivity returns null once the fragment has been detached before the reply
                // arrives; the result dialog is then skipped, but the sheet is still dismissed
                // below.
                if (getActivity() != null) {
                    SyMessageDialog dlg = new SyMessageDialog(getActivity(), 2);
                    dlg.setTitleText(title)
                            .setMessageText(content)
                            .setPositiveButton("确定", null)
                            .show();
                }
                // Dismissed on every outcome, so one action per opening of the sheet.
                mDlg.dismiss();
			}
		});
    }
    /**
     *  锁定提示对话框
     * @param Sta 是否锁定 1锁0 解
     * @param Sub 0 意向金1 合同2 售后
     */
    @SuppressLint("NewApi")
	protected void showSuoDingTip(String text, final int Sta, final int Sub, final String id) {
        // Same confirm flow as showTip, ending in SuoDing instead of shenQing.
        SyMessageDialog dlg = new SyMessageDialog(getActivity(), 2);
        dlg.setTitleText(text).setMessageText("您确定要发起" + text + "吗？")
                .setPositiveButton("确定", new SyMessageDialog.OnClickListener() {
                    @Override
                    public void onClick(SyMessageDialog dialog) {
                        if ((System.currentTimeMillis() - exitTime) > 2000) {
                            exitTime = System.currentTimeMillis();
                            if(fangwen){
                                //发送网络请求
                                SuoDing(Sta,Sub,id);
                            }
                        }
                    }
                })
                .setNegativeButton("取消",null)
                .show();
    }
    /**
     * Sends the id with the lock direction (Sta) and the record kind (Sub); the response is
     * handled like shenQing's.
     */
    private void SuoDing(int Sta,int Sub,String id){
        ApiInputParams input=new ApiInputParams();
        input.put("Id",id);       
        input.put("Sta",Sta);
        input.put("Sub",Sub);
        fangwen=false;
        OpenApi.SyTradingLocked(input, new ApiResponseBase(false) {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				fangwen = true;
				String title = "操作失败";
				String content = null;
				if(abr != null){
					if(abr.getStatusCode() == 1){
						title = "操作成功";
                    //发送广播，刷新交易
                    BrokerBroadcast.broadcastJiaoYiShuaXin(true);
					}else{
						if(abr.getTitle() != null)
						title = abr.getTitle();
						if(abr.getContent() != null)
						content = abr.getContent();
					}
				}
                if (getActivity() != null) {
                    SyMessageDialog dlg = new SyMessageDialog(getActivity(), 2);
                    dlg.setTitleText(title)
                            .setMessageText(content)
                            .setPositiveButton("确定", null)
                            .show();
                }
                mDlg.dismiss();
			}
		});
    }
    /**
     * 审批
     */
    private void showChangePasswordDlg(int sub, String strName) {
        //加载界面布局
        View view = getActivity().getLayoutInflater().inflate(R.layout.panel_change_daikanchuli, null);
        // Adds 10 dp of padding on each side around the approval view.
        int dp10 = LocalDisplay.dp2px(10);
        view.setPadding(dp10, dp10, dp10, dp10);
        final TextView t1 = (TextView) view.findViewById(R.id.dkcl_tv_1);
        t1.setText("同意");
        final View v1 = (View) view.findViewById(R.id.dkcl_v_1);
        final TextView t2 = (TextView) view.findViewById(R.id.dkcl_tv_2);
        t2.setText("拒绝");
        final View v2 = (View) view.findViewById(R.id.dkcl_v_2);
        LinearLayout layout1 = (LinearLayout) view.findViewById(R.id.dkcl_ll_1);
        LinearLayout layout2 = (LinearLayout) view.findViewById(R.id.dkcl_ll_2);
        Resources resource = (Resources) getActivity().getResources();
        final ColorStateList csl = resource.getColorStateList(R.color.app_gray);
        final ColorStateList cs2 = resource.getColorStateList(R.color.yellow);
        // Tapping the first option ("同意") highlights it in yellow, grays the second and records
        // Res=1; the second listener mirrors this with Res=2.
        layout1.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("ResourceAsColor")
			@Override
			public void onClick(View v) {
				t2.setTextColor(csl);
                v2.setBackgroundColor(getActivity().getResources().getColor(R.color.app_gray));
                t1.setTextColor(cs2);
                v1.setBackgroundColor(getActivity().getResources().getColor(R.color.yellow));
                Res=1;
			}
		});
        layout2.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("ResourceAsColor")
			@Override
			public void onClick(View v) {
				t1.setTextColor(csl);
                v1.setBackgroundColor(getActivity().getResources().getColor(R.color.app_gray));
                t2.setTextColor(cs2);
                v2.setBackgroundColor(getActivity().getResources().getColor(R.color.yellow));
                Res=2;
			}
		});
        final EditText edtPasswordConf = (EditText) view.findViewById(R.id.dkcl_ed);
        // Alert type 0 with the custom view; it is stored in the field because the callbacks below
        // rework this same instance.
        dlg = new SyMessageDialog(getActivity(), 0);
        dlg.setWidthRatio(0.85f);
        dlg.setTitleText(strName)
                .setCustomView(view)
                .setColseable(false)
                .setPositiveButton("确定", new SyMessageDialog.OnClickListener() {
					@Override
					public void onClick(final SyMessageDialog dialog) {
						// The dialog is switched in place to a progress state (alert type 6) with
						// its view and buttons removed before the request runs.
						dlg.setTitleText("正在提交修改")
						.setCustomView(null)
						.setPositiveButton(0,null)
						.setNegativeButton(0,null)
						.changeAlertType(6).show();
						ApiInputParams p = new ApiInputParams();
	                    // Comparing the string form amounts to sub==48; each call site in onClick
	                    // passes 48, 49 or 111, so exactly one of the three blocks sets the Id.
	                    if ("48".equals(""+sub)) {
	                    	// Without the matching record, a toast is shown and the dialog closed
	                    	// before any request.
	                    	if (JYVm==null||JYVm.getIntent()==null) {
								UiHelper.showToast(getActivity(), "你还没填写意向信息，请填写完再审批");
								dlg.dismiss();
								return;
							}
	                        p.put("Id", JYVm.getIntent().getId());
						}
	                    if ("49".equals(""+sub)) {
	                    	if (JYVm==null||JYVm.getContract()==null) {
								UiHelper.showToast(getActivity(), "你还没填写合同信息，请填写完再审批");
								dlg.dismiss();
								return;
							}
	                        p.put("Id", JYVm.getContract().getId());
						}
	                    if ("111".equals(""+sub)) {
	                    	if (JYVm==null||JYVm.getAfterSale()==null) {
								UiHelper.showToast(getActivity(), "你还没填写售后信息，请填写完再审批");
								dlg.dismiss();
								return;
							}
	                        p.put("Id", JYVm.getAfterSale().getId());
						}
	                    // Res is whichever option was tapped last, and Cn is the text typed into
	                    // the dialog's edit field.
	                    p.put("Res", Res);
	                    p.put("Sub", sub);
	                    p.put("Cn", edtPasswordConf.getText().toString());
	                    OpenApi.SyDisposeTrading(p, new ApiResponseBase(false) {
							@Override
							public void onResponse(boolean completed, ApiBaseReturn abr) {
								String title="操作失败";
								String content=null;
								// Alert type shown with the result: 4 unless the status is 1,
								// which switches it to 3.
								int type=4;
								if (abr!=null) {
									if (abr.getStatusCode()==1) {
										title="操作成功";
										type=3;
                                        //发送广播，刷新交易
                                        BrokerBroadcast.broadcastJiaoYiShuaXin(true);
									}else{
										if(abr.getTitle() != null)
											title = abr.getTitle();
											// On a non-success status, content is copied even when
											// null, leaving the message empty.
											content = abr.getContent();
									}
								}
								// The same dialog changes from progress to result, and then the
								// sheet closes.
								dlg.setTitleText(title)
	                            .setPositiveButton( "确定", null)
	                            .setNegativeButton(0,null)
	                            .changeAlertType(type).show();
								mDlg.dismiss();
							}
						});
					}
				})
                .setNegativeButton("取消", null);
        dlg.show();
    }

    /**
     * Callback that receives the strCL value through notifyChuLi.
     */
    public interface chuLiListener {
        void onChuLi(String chuli);
    }
}
