/*
 * Shows the approval step timeline for the record whose Id is held by the hosting
 * XbShenPiDetails1Activity. getContentView wraps the layout in a pull-to-refresh PtrScrollContent,
 * and its getPage callback calls getPageData. getPageData fetches the step lines, broadcasts the
 * isOpt flag and passes the list to addLog, which rebuilds one row per step. Loads start in
 * onStart and again when the remind or login broadcast arrives; that receiver is registered in
 * onCreate and unregistered in onDestroy. initView looks up ids in the view that getContentView
 * builds, so it depends on getContentView having run first.
 */
package com.dalbevex.esferp.gongban.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyStepLine;
import com.dalbevex.api.bean.SyStepLineListVm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.gongban.activity.XbShenPiDetails1Activity;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.view.PtrScrollContent;

/**
 * 审批处理
 */
public class XbShenPiZhuangTaiFragment extends BaseTitlebarFragment {
    /**
     * Holds the callback of the latest request, so the next load can cancel it before creating a
     * new one.
     */
    private ApiResponseBase mApiResponseBase;//审批详情信息
    private View basis;
    private PopupWindow mPopupWindow;
    private View view;
    private PtrScrollContent mPtrScroll;
    private LinearLayout llTitle;
    private LinearLayout llBasis;
    private RelativeLayout rl1;
    /**
     * Kept in a field so unregistBroadcast removes exactly the receiver that registBroadcast
     * created.
     */
    private BroadcastReceiver mReceiver;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // Reloads the first page each time the fragment starts; the first argument is whatever
        // BrokerApplication.checkLoginAndNetwork(false) returns.
        mPtrScroll.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false);
    }

    @Override
    protected boolean isTitlebarShow() {
        return false;
    }

    @Override
    protected View getContentView() {
        basis = LayoutInflater.from(getActivity()).inflate(R.layout.xb_shenpi_chuli, null);
        // Every page request, whether initial or from a pull, is routed to getPageData, so all
        // loads share one fetch path.
        mPtrScroll = new PtrScrollContent(getActivity(),basis) {
            @Override
            protected void getPage(int page, boolean reload) {
                getPageData(page,reload);
            }
        };
        mPtrScroll.getmScrollView().setBackgroundColor(Color.parseColor("#ffffff"));
        // The wrapper view is what initView searches, and it is also the view returned to the base
        // fragment.
        view= mPtrScroll.getView();
        return view;
    }

    @Override
    protected void initView() {
        // This container is what addLog clears and refills with the timeline.
        llBasis=(LinearLayout)view.findViewById(R.id.ll_tuijian_biaoti);
        rl1=(RelativeLayout)view.findViewById(R.id.rl1);
            rl1.setVisibility(View.GONE);
        llTitle=(LinearLayout)view.findViewById(R.id.rl2);
        llTitle.setVisibility(View.GONE);
        view.findViewById(R.id.view).setVisibility(View.GONE);
    }

    /**
     * 下拉 加载详情信息
     */
    protected void getPageData(int mPage,boolean reload) {
        ApiInputParams params = new ApiInputParams();
        //tiem id参数
        final String id = ((XbShenPiDetails1Activity) getActivity()).Id;
        params.put("Id", id);
        if(mApiResponseBase!=null)
        {
            mApiResponseBase.cancel();
        }
        mApiResponseBase = new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn abr) {
                if (!completed) {
                    return;
                }
                // Only status code 1 counts as success; a null response or any other code just
                // ends the refresh and leaves the existing rows.
                if (abr != null && abr.getStatusCode() == 1) {
                    SyStepLineListVm mSyStepLineListVm = abr.fromExtend(SyStepLineListVm.class);
                    if (mSyStepLineListVm != null) {
                        // Broadcasts the isOpt flag for this record before the rows are drawn.
                        BrokerBroadcast.broaIsChuLi(id, mSyStepLineListVm.isOpt());
                        // addLog returns early for an empty list, so an empty success keeps the
                        // previously drawn rows.
                        addLog(mSyStepLineListVm);

                        mPtrScroll.loadComplete();
                    } else {
                        // A success response without the extend payload just ends the load.
                        mPtrScroll.loadComplete();
                    }
                } else if (completed) {
                    mPtrScroll.loadComplete();
                }
            }

        };
        // The reload flag from the scroll container is passed through unchanged to the API call.
        OpenApi.getMySyGetStepLine(params, reload, mApiResponseBase);
    }
    /**
     * 添加流程记录
     *
     * @param mSyStepLineListVm
     */
    private void addLog(SyStepLineListVm mSyStepLineListVm) {
        // Returns without changes when the list is empty or the fragment has no activity, for
        // example after it has been detached.
        if(mSyStepLineListVm==null|| mSyStepLineListVm.getList().size()<=0||getActivity()==null)
        {
            return;
        }
        // Clears the old rows so repeated loads replace the timeline instead of stacking copies.
        llBasis.removeAllViews();
        LinearLayout mLinearLayout = new LinearLayout(getActivity());
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        // tag carries the previous row's state into the next row's top connector: 1 after status 0
        // or 1, 2 after status 2. For example, if row 0 has status 2, row 1's top line gets
        // daishou2 and tag goes back to 0.
        int tag = 0;
        for (int i = 0; i < mSyStepLineListVm.getList().size(); i++) {
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.xb_shenpi_dispose_item, null);

            View imageXia = inflate.findViewById(R.id.im_xia_line);
            View imageTou = inflate.findViewById(R.id.im_tou_line);
            View imageShang = inflate.findViewById(R.id.im_shang_line);
            ImageView image = (ImageView) inflate.findViewById(R.id.im_icon);
            LinearLayout ll_liucheng_content = (LinearLayout) inflate.findViewById(R.id.ll_liucheng_content);
            TextView status = (TextView) inflate.findViewById(R.id.tv_status);
            TextView people = (TextView) inflate.findViewById(R.id.tv_chuliren);
            TextView time = (TextView) inflate.findViewById(R.id.tv_shijian);
            TextView idea = (TextView) inflate.findViewById(R.id.tv_idea);
            TextView tvChuLi = (TextView) inflate.findViewById(R.id.tvChuLi);
            SyStepLine syStepLine = (SyStepLine) mSyStepLineListVm.getList().get(i);
            if (i == 0) {
                // INVISIBLE rather than GONE keeps the connector's space, so the first row's icon
                // lines up with the rows below.
                imageTou.setVisibility(View.INVISIBLE);
            } else {
                imageTou.setVisibility(View.VISIBLE);
            }
            if (tag == 1) {
                imageTou.setBackgroundColor(getResources().getColor(R.color.app_titlebar_bg1));
                tag = 0;
            } else if (tag == 2) {
                imageTou.setBackgroundColor(getResources().getColor(R.color.daishou2));
                tag = 0;
            }

            status.setText(syStepLine.getSna());
            // Rows flagged isNr are drawn in gray with the false icon, with no operator details
            // and no lower line.
            if (syStepLine.isNr()) {
                status.setTextColor(Color.parseColor("#333333"));
                UiHelper.setImage(R.mipmap.ic_liucheng_false, image, null);
                imageXia.setVisibility(View.GONE);
                ll_liucheng_content.setVisibility(View.GONE);
            } else {
                if (syStepLine.getSta() == 2) {
                    status.setTextColor(Color.parseColor("#FB8A8A"));
                    UiHelper.setImage(R.mipmap.ic_liucheng_red, image, null);

                    people.setText("操作人：" + syStepLine.getUna());
                    time.setText(syStepLine.getUt());
                    imageShang.setBackgroundColor(getResources().getColor(R.color.daishou2));
                    imageXia.setBackgroundColor(getResources().getColor(R.color.daishou2));
                    tag = 2;
                } else if (syStepLine.getSta() == 1 || syStepLine.getSta() == 0) {

                    people.setText("操作人：" + syStepLine.getUna());
                    time.setText(syStepLine.getUt());
                    imageShang.setBackgroundColor(getResources().getColor(R.color.app_titlebar_bg1));
                    imageXia.setBackgroundColor(getResources().getColor(R.color.app_titlebar_bg1));
                    tag = 1;
                } else if (syStepLine.getSta() == 3) {
                    ll_liucheng_content.setVisibility(View.GONE);
                    imageShang.setVisibility(View.GONE);
                    imageXia.setVisibility(View.GONE);
                }
            }

            // The opinion is shown only for isIss rows with a non-empty remark. Otherwise the
            // opinion and the lower connector are both hidden.
            if (syStepLine.isIss()) {
                idea.setText("审批意见：" + syStepLine.getRe());
                if (syStepLine.getRe() == null || "".equals(syStepLine.getRe())) {
                    idea.setVisibility(View.GONE);
                    imageXia.setVisibility(View.GONE);
                }
            } else {
                idea.setVisibility(View.GONE);
                imageXia.setVisibility(View.GONE);
            }

            // The last row hides both connectors below it, so the timeline ends at its icon.
            if (mSyStepLineListVm.getList().size() - 1 == i) {
                imageShang.setVisibility(View.GONE);
                imageXia.setVisibility(View.GONE);
            }
            tvChuLi.setVisibility(View.GONE);
            mLinearLayout.addView(inflate);
        }
        // All rows go into one vertical LinearLayout, which is added to llBasis in a single call.
        llBasis.addView(mLinearLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This must follow addView: before it, getLayoutParams is null. addView sets
        // LinearLayout.LayoutParams here because llBasis is a LinearLayout.
        setMargin(mLinearLayout);
    }
    private void setMargin(View textView) {
        // Adds a 15dp top margin to the timeline block.
        setMargin(textView, 0, LocalDisplay.dp2px(15), 0, 0);
    }
    private void setMargin(View textView, int l, int t, int r, int b) {
        // The cast needs a LinearLayout parent. The margins are changed on the existing params
        // object in place, and no new params are set.
        LinearLayout.LayoutParams LayoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        LayoutParams.setMargins(l, t, r, b);
    }
    private void registBroadcast() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                //刷新关联我的页面
                if (BrokerBroadcast.ACTION_RELATEDME_REMIND.equals(action)) {
                    // Both actions reload from the first page.
                    mPtrScroll.loadInitialPage(true);
                }else if (BrokerBroadcast.ACTION_LOGIN.equals(action)) {
                    mPtrScroll.loadInitialPage(true);
                }
            }
        };
        BrokerBroadcast.registBroadcastReceiver(new String[]{BrokerBroadcast.ACTION_RELATEDME_REMIND, BrokerBroadcast.ACTION_LOGIN}, mReceiver);
    }
    private void unregistBroadcast() {
        if (mReceiver != null)
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
    }
}
