/*
 * Shows the approval-step timeline for the order whose id is in XbDingDanDetailsActivity.GUid.
 * PtrScrollContent drives loading: onStart asks it for a first page, its getPage override calls
 * getData, and getData requests OpenApi.SyGetStepLine. On status 1 the SyStepLineVm is kept in Vm
 * and addLog rebuilds one row per step inside llBasis. A broadcast receiver, registered in
 * onCreate and removed in onDestroy, reloads the page on two app actions. mPtrScroll and view are
 * assigned only in getContentView, so onStart, initView and the receiver all rely on it having run
 * first.
 */
package com.dalbevex.esferp.gongban.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyStepLine;
import com.dalbevex.api.bean.SyStepLineVm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.gongban.activity.XbDingDanDetailsActivity;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.view.PtrScrollContent;
import com.dalbevex.esferp.util.StringUtils;

public class XbJYDingDanShenPiFragment extends BaseTitlebarFragment{

    private PopupWindow mPopupWindow;
    private BroadcastReceiver mReceiver;
    private PtrScrollContent mPtrScroll;
    private View basis;
    private RelativeLayout rl1;
    private TextView tvTitle;
    private TextView tvTitle1;
    private ApiResponseBase mApiResponseBase;
    private LinearLayout llBasis;
    private SyStepLineVm Vm;
    /**
     * Time in milliseconds of the last throttled addLog call. Starting at 0 makes the first
     * successful response always pass the 2000 ms check, since currentTimeMillis is far larger.
     */
    private long exitTime=0;
	private boolean isOne=true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy ties the receiver to the fragment's
        // whole life, not just to its visible period.
        registBroadcast();
    }

    @Override
    public void onDestroy() {
        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, passing the result of checkLoginAndNetwork(false) as the first
        // argument to loadInitialPage.
        mPtrScroll.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false);
    }

    private View view;

    @Override
    protected View getContentView() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with a null parent, so the layout root's own layout attributes are not applied;
        // PtrScrollContent wraps it.
        basis = inflater.inflate(R.layout.xb_shenpi_chuli, null);
        mPtrScroll = new PtrScrollContent(getActivity(), basis) {
            @Override
            protected void getPage(int currentIndex, boolean isRefresh) {
                // currentIndex is passed on, but getData sends only the Id, so every page request
                // fetches the whole step list.
                getData(currentIndex, isRefresh);
            }
        };
        ScrollView mScrollView = mPtrScroll.getmScrollView();
        if (mScrollView != null) {
            mScrollView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        view = mPtrScroll.getView();
        return view;
    }

    @Override
    protected void initView() {
        // Reads from view, which getContentView sets, so this must run after getContentView.
        llBasis = (LinearLayout)view.findViewById(R.id.ll_tuijian_biaoti);
        
        rl1 = (RelativeLayout)view.findViewById(R.id.rl1);
        if(rl1!=null){
            rl1.setVisibility(View.GONE);
        }

        tvTitle = (TextView)view.findViewById(R.id.tvTitle);
        // Fixed label; tvTitle1 beside it is made visible here and filled with Vm.getCsn() in
        // addLog.
        tvTitle.setText("当前审批环节:");
        
        tvTitle1 = (TextView)view.findViewById(R.id.tvTitle1);
        tvTitle1.setVisibility(View.VISIBLE);
    }


    protected void getData(int currentIndex, final boolean isRefresh) {
        ApiInputParams params = new ApiInputParams();
        params.put("Id", XbDingDanDetailsActivity.GUid);
        if(mApiResponseBase!=null){
            mApiResponseBase.cancel();
        }
        mApiResponseBase = new ApiResponseBase() {

            @Override
            public void onResponse(boolean completed, ApiBaseReturn response) {
                // Incomplete callbacks return without calling loadComplete.
                if (!completed) {
                    return;
                }

                // Only status 1 counts as success. A null response or any other status just ends
                // loading, so the previous Vm and rows stay on screen.
                if (response != null && response.getStatusCode() == 1) {
                    //成功
                    Vm = response.fromExtend(SyStepLineVm.class);
                    // For example, with exitTime 0 the first response runs addLog here and stamps
                    // the time. A second response within 2000 ms skips this block and reaches only
                    // the call below.
                    if(System.currentTimeMillis() - exitTime > 2000) {
                        addLog();
                        exitTime = System.currentTimeMillis();
                    }
                    // Runs on every success. addLog clears llBasis first, so running it twice
                    // leaves one copy of the rows.
                    addLog();
                    mPtrScroll.loadComplete();
                } else {
                    if (completed) {
                        mPtrScroll.loadComplete();
                    }
                }
            }
        };
        OpenApi.SyGetStepLine(params, isRefresh, mApiResponseBase);
    }

    private void addLog() {
        // Returns before touching any view when fromExtend produced no value model.
        if(Vm == null) {
            return;
        }

        tvTitle1.setText(Vm.getCsn());
        
        // Clearing first makes each call replace the rows instead of appending to them.
        llBasis.removeAllViews();
        isOne=false;
        // This runs after the clear. If the fragment is detached, the title is updated but the
        // list is left empty.
        if (getActivity() == null) {
            return;
        }
        LinearLayout ll = new LinearLayout(getActivity());
        ll.setOrientation(LinearLayout.VERTICAL);
        // Vm.getStep() is read without a null check. An empty list gives an empty container that
        // still gets the top margin.
        for(int i = 0;i < Vm.getStep().size();i++) {
            View agencyView = LayoutInflater.from(getActivity()).inflate(R.layout.xb_shenpi_dispose_item, null);
            View im_xia_line = agencyView.findViewById(R.id.im_xia_line);
            View touView = agencyView.findViewById(R.id.im_tou_line);
            View touView1 = agencyView.findViewById(R.id.im_tou_line1);
            ImageView imageView = (ImageView) agencyView.findViewById(R.id.im_icon);
            LinearLayout liucheng_content = (LinearLayout) agencyView.findViewById(R.id.ll_liucheng_content);
            TextView status = (TextView) agencyView.findViewById(R.id.tv_status);
            TextView chuliren = (TextView) agencyView.findViewById(R.id.tv_chuliren);
            TextView shijian = (TextView) agencyView.findViewById(R.id.tv_shijian);
            TextView idea = (TextView) agencyView.findViewById(R.id.tv_idea);
            TextView tvChuLi = (TextView) agencyView.findViewById(R.id.tvChuLi);

            tvChuLi.setVisibility(View.GONE);

            // isNr false takes the finished-step layout with touView1 shown. true takes the
            // pending layout with touView shown and most fields hidden.
            if (!Vm.getStep().get(i).isNr()) {
                touView.setVisibility(View.GONE);
                touView1.setVisibility(View.VISIBLE);

                //显示消息的标题和有权人
                String act;
                // getSta maps 0 to "submitted application", 1 to "approved" and 2 to "rejected";
                // any other value shows "completed". For example, sta 1 with sna "A" displays "A:
                // 通过".
                if(Vm.getStep().get(i).getSta()==0){
                	act="发起申请";
                }else if(Vm.getStep().get(i).getSta()==1){
                	act="通过";
                }else if(Vm.getStep().get(i).getSta()==2){
                	act="拒绝";
                }else{
                	act="已完成";
                }
                status.setText(Vm.getStep().get(i).getSna()+": "+act);
                // Empty una, ut and re values are each shown as "-".
                chuliren.setText("审批人: "+(StringUtils.isEmpty(Vm.getStep().get(i).getUna())?"-":Vm.getStep().get(i).getUna()));
                shijian.setText((StringUtils.isEmpty(Vm.getStep().get(i).getUt())?"-":Vm.getStep().get(i).getUt()));
                String huijian=StringUtils.isEmpty(Vm.getStep().get(i).getRe())?"-":Vm.getStep().get(i).getRe();
                // When isIss is false the idea text is left as inflated.
                if(Vm.getStep().get(i).isIss()){
	                idea.setText("意见: "+huijian);
                }
            }else{

                touView.setVisibility(View.VISIBLE);
                touView1.setVisibility(View.GONE);

                //未完成
                status.setText(Vm.getStep().get(i).getSna());
                // Pending rows get an explicit dark grey; finished rows keep the layout's text
                // colour.
                status.setTextColor(Color.parseColor("#333333"));
                chuliren.setText("审批人: "+(StringUtils.isEmpty(Vm.getStep().get(i).getUna())?"-":Vm.getStep().get(i).getUna()));
                shijian.setVisibility(View.GONE);
                idea.setVisibility(View.GONE);
                im_xia_line.setVisibility(View.GONE);
                String wa=StringUtils.isEmpty(Vm.getStep().get(i).getWa())?"-":Vm.getStep().get(i).getWa();
                // idea was hidden above, so the wa text set here stays invisible unless something
                // shows the view again.
                if(Vm.getStep().get(i).isIss()){	
                	idea.setText(wa);
                }
                // Only pending rows swap the icon; finished rows keep the layout's default image.
                UiHelper.setImage(R.mipmap.ic_liucheng_false, imageView, null);
            }

            ll.addView(agencyView);
        }
        // Adding through LinearLayout with width and height gives ll LinearLayout.LayoutParams,
        // which the setMargin cast below requires.
        llBasis.addView(ll, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setMargin(ll);
    }
    private void setMargin(View view) {
        // 15 dp top margin converted to pixels; the other sides are 0.
        setMargin(view, 0, LocalDisplay.dp2px(15), 0, 0);
    }
    private void setMargin(View view, int left, int top, int right, int bottom) {
        // The view must already be attached to a LinearLayout, or this cast fails or returns null.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
    }


    private void registBroadcast() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Both actions trigger the same full reload.
                if (BrokerBroadcast.ACTION_RELATEDME_REMIND.equals(action)) {
                    mPtrScroll.loadInitialPage(true);
                } else if (BrokerBroadcast.ACTION_LOGIN.equals(action)) {
                    mPtrScroll.loadInitialPage(true);
                }
            }
        };
        BrokerBroadcast.registBroadcastReceiver(new String[]{
                BrokerBroadcast.ACTION_RELATEDME_REMIND,
                BrokerBroadcast.ACTION_LOGIN
        }, mReceiver);
    }
    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }

    @Override
    protected boolean isTitlebarShow() {
        return false;
    }
}
