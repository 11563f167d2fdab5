/*
 * Shows a transaction's details for XbDingDanDetailsActivity.GUid as eight stacked section views
 * inside a pull-to-refresh scroll, with a row of eight labels that jump to each section. getData
 * shows a loading dialog and calls OpenApi.SyViewTransaction. On status 1, setView rebuilds all
 * sections, records each section's height except the last in an int field, and rebuilds the index.
 * The index click handler adds those heights together to get scroll offsets. The broadcast reload
 * and lifecycle wiring work as in the approval fragment, and mPtrScroll is created only in
 * getContentView.
 */
package com.dalbevex.esferp.gongban.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyViewTransactionVm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.dialog.SyDialogHelper;
import com.dalbevex.esferp.dialog.SyMessageDialog;
import com.dalbevex.esferp.gongban.activity.XbDingDanDetailsActivity;
import com.dalbevex.esferp.gongban.view.XbJYCanYuView;
import com.dalbevex.esferp.gongban.view.XbJYChaiFenView;
import com.dalbevex.esferp.gongban.view.XbJYDaiShouView;
import com.dalbevex.esferp.gongban.view.XbJYHeTongView;
import com.dalbevex.esferp.gongban.view.XbJYShouHouView;
import com.dalbevex.esferp.gongban.view.XbJYXiTongView;
import com.dalbevex.esferp.gongban.view.XbJYYeJiView;
import com.dalbevex.esferp.gongban.view.XbJYYiXiangJinView;
import com.dalbevex.esferp.ui.view.PtrScrollContent;

public class XbJYXinXiFragment extends BaseTitlebarFragment{

    private BroadcastReceiver mReceiver;

    private PtrScrollContent mPtrScroll;
    private ScrollView mScrollView;
    private View basis;
    private FrameLayout dingdan;
    private LinearLayout llxinxi;
    private LinearLayout content;
    private LinearLayout mLlIndexHolder;
    private XbJYXiTongView xiTongView;
    /**
     * Each int next to a section view holds that view's height in pixels. It starts at 0, is set
     * by a posted Runnable in setView, and is read by the index click handler.
     */
    private int xiTong;
    private XbJYYiXiangJinView yiXiangJinView;
    private int yiXiangJin;
    private XbJYHeTongView heTongView;
    private int heTong;
    private XbJYDaiShouView daiShouView;
    private int daiShou;
    private XbJYYeJiView yeJiView;
    private int yeJi;
    private XbJYCanYuView canYuView;
    private int canYu;
    private XbJYChaiFenView chaiFenView;
    private int chaiFen;
    /**
     * The last section has no height field because no index target lies below it.
     */
    private XbJYShouHouView shouHouView;

    private ApiResponseBase mApiResponseBase;
    private SyViewTransactionVm mNewHouseDemand;
    private LinearLayout llBasis;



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
        // Called on every start; the loading dialog therefore also appears each time the fragment
        // starts.
        mPtrScroll.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false);
    }

    @Override
    protected View getContentView() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());

		// The outer frame holds ll_xinxi, which receives the scroll view, and ll_index_holder,
		// which receives the index labels.
		dingdan = (FrameLayout)inflater.inflate(R.layout.xb_jy_dingdan_xinxi, null);
        llxinxi = (LinearLayout) dingdan.findViewById(R.id.ll_xinxi);
        mLlIndexHolder = (LinearLayout) dingdan.findViewById(R.id.ll_index_holder);
        
        // content is the scroll's child that setView fills with the section views.
        content = (LinearLayout) inflater.inflate(R.layout.xb_linearlayout_moban, null);
        mPtrScroll = new PtrScrollContent(getActivity(), content) {
            @Override
            protected void getPage(int currentIndex, boolean isRefresh) {
                getData(currentIndex, isRefresh);
            }
        };
        mScrollView = mPtrScroll.getmScrollView();
        // No null check here; the index click handler also uses mScrollView directly, so
        // PtrScrollContent must supply a scroll view.
        mScrollView.setBackgroundColor(Color.parseColor("#ffffff"));
        llxinxi.addView(mPtrScroll.getView());
        return dingdan;
    }

    private void initLetterIndex() {
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                // Clicks are ignored unless the view is a TextView tagged with an Integer, which
                // is how initLetterIndex builds each label.
                if (tag != null && tag instanceof Integer && v instanceof TextView) {

                    int id = (Integer) tag;
                    // Each case scrolls to the sum of the heights of all sections above the
                    // target. For example, with xiTong 400, yiXiangJin 250 and heTong 600, tag 3
                    // scrolls to 1250, the top of the daiShou section. Tag 0 uses fullScroll
                    // instead. Any tag above 7 does nothing.
                    switch (id){
                        case 0:{
                        	mScrollView.fullScroll(View.FOCUS_UP);
                            break;
                        }
                        case 1:{
                            mScrollView.smoothScrollTo(0, xiTong);
                            break;
                        }
                        case 2:{
                            mScrollView.smoothScrollTo(0, xiTong + yiXiangJin);
                            break;
                        }
                        case 3:{
                            mScrollView.smoothScrollTo(0, xiTong + yiXiangJin + heTong);
                            break;
                        }
                        case 4:{
                            mScrollView.smoothScrollTo(0, xiTong + yiXiangJin + heTong + daiShou);
                            break;
                        }
                        case 5:{
                            mScrollView.smoothScrollTo(0, xiTong + yiXiangJin + heTong + daiShou + yeJi);
                            break;
                        }
                        case 6:{
                            mScrollView.smoothScrollTo(0, xiTong + yiXiangJin + heTong + daiShou + yeJi + canYu);
                            break;
                        }
                        case 7:{
                        	mScrollView.smoothScrollTo(0, xiTong + yiXiangJin + heTong + daiShou + yeJi + canYu + chaiFen);
                            break;
                        }
                    }
                }
            }
        };


        // The eight labels at positions 0 to 7 match the switch cases, so their order must follow
        // the order in which setView adds the sections.
        int[] tags = {
                R.string.xb_jy_xinxi1,
                R.string.xb_jy_xinxi2,
                R.string.xb_jy_xinxi3,
                R.string.xb_jy_xinxi4,
                R.string.xb_jy_xinxi5,
                R.string.xb_jy_xinxi6,
                R.string.xb_jy_xinxi7,
                R.string.xb_jy_xinxi8,
        };

        // Cleared because setView calls this after every successful load; without the clear,
        // labels would pile up.
        mLlIndexHolder.removeAllViews();
        TextView inForm;
        for(int i = 0; i < tags.length; i++) {
            inForm = new TextView(getActivity());
            inForm.setText(tags[i]);
            inForm.setTextColor(getActivity().getResources().getColorStateList(R.color.textcolor1));
            inForm.setGravity(Gravity.CENTER);
            // Padding values are raw pixels, not dp.
            inForm.setPadding(35,5,5,5);
            // The position stored as the tag is the value the click handler switches on.
            inForm.setTag(i);
            inForm.setOnClickListener(l);
            mLlIndexHolder.addView(inForm);

        }
    }
    
    @Override
    protected void initView() {
    	
    }

    /**
     * Each call opens a new loading dialog, owned by the callback created below.
     */
    protected void getData(int currentIndex, final boolean isRefresh) {
        ApiInputParams params = new ApiInputParams();
        params.put("Id", XbDingDanDetailsActivity.GUid);
        if(mApiResponseBase!=null){
            mApiResponseBase.cancel();
        }


        final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(getActivity(), "正在获取数据，请您稍候!");
        mApiResponseBase = new ApiResponseBase() {

            @Override
            public void onResponse(boolean completed, ApiBaseReturn response) {
                // Dismissed before the completed check, so the dialog closes on incomplete
                // callbacks too. Any exception from dismiss, such as a dialog whose window is
                // gone, is swallowed.
                try {
                    dlg.dismiss();
                } catch (Exception e1) {

                }
                if (!completed) {
                    return;
                }


                // Only status 1 rebuilds the sections; any other result keeps the previous ones
                // and just ends loading.
                if (response != null && response.getStatusCode() == 1) {
                    //成功
                    mNewHouseDemand = response.fromExtend(SyViewTransactionVm.class);
                    setView(mNewHouseDemand);
                    mPtrScroll.loadComplete();

                } else {
                    if (completed) {
                        mPtrScroll.loadComplete();
                    }
                }
            }
        };
        OpenApi.SyViewTransaction(params, isRefresh, mApiResponseBase);
    }

    private void setView(SyViewTransactionVm vm) {

        // Cleared before the activity check, so a detached fragment is left with no sections and
        // an unchanged index.
        content.removeAllViews();

        if (getActivity() == null) {
            return;
        }
        //系统信息
        xiTongView = new XbJYXiTongView(getActivity());
        xiTongView.bindSaleDemand(vm.getSys());
        final View xitongview = xiTongView.getView();
        content.addView(xitongview);
        // getHeight is 0 straight after addView, so the read is posted to run later on the UI
        // thread. Until it runs, the field keeps the value from the previous load.
        xitongview.post(new Runnable() {
            @Override
            public void run() {
                xiTong = xitongview.getHeight();
            }
        });

        //意向金
        yiXiangJinView = new XbJYYiXiangJinView(getActivity());
        yiXiangJinView.bindSaleDemand(vm.getIntent());
        final View yixiangjinview = yiXiangJinView.getView();
        content.addView(yixiangjinview);
        yixiangjinview.post(new Runnable() {
            @Override
            public void run() {
                yiXiangJin = yixiangjinview.getHeight();
            }
        });

        //合同信息
        heTongView = new XbJYHeTongView(getActivity());
        heTongView.bindSaleDemand(vm.getContract());
        final View hetongview = heTongView.getView();
        content.addView(hetongview);
        hetongview.post(new Runnable() {
            @Override
            public void run() {
                heTong = hetongview.getHeight();
            }
        });

        //代收佣金
        daiShouView = new XbJYDaiShouView(getActivity());
        // The commission and performance sections receive the whole view model; the other sections
        // get one part of it each.
        daiShouView.bindSaleDemand(vm);
        final View daishouview = daiShouView.getView();
        content.addView(daishouview);
        daishouview.post(new Runnable() {
            @Override
            public void run() {
                daiShou = daishouview.getHeight();
            }
        });
        
        //业绩信息
        yeJiView = new XbJYYeJiView(getActivity());
        yeJiView.bindSaleDemand(vm);
        final View yejiview = yeJiView.getView();
        content.addView(yejiview);
		yejiview.post(new Runnable() {
			@Override
			public void run() {
				yeJi = yejiview.getHeight();
			}
		});
        
		//参与上家信息
        canYuView = new XbJYCanYuView(getActivity());
        canYuView.bindSaleDemand(vm.getJoins());
        final View caoyuview = canYuView.getView();
        content.addView(caoyuview);
        caoyuview.post(new Runnable() {
            @Override
            public void run() {
                canYu = caoyuview.getHeight();
            }
        });

        //拆分信息
        chaiFenView = new XbJYChaiFenView(getActivity());
        chaiFenView.bindSaleDemand(vm.getDist());
        final View chaifenview = chaiFenView.getView();
        content.addView(chaifenview);
        chaifenview.post(new Runnable() {
            @Override
            public void run() {
                chaiFen = chaifenview.getHeight();
            }
        });
        
        //售后信息
        shouHouView = new XbJYShouHouView(getActivity());
        // Last section; its height is never recorded because no offset is built past it.
        shouHouView.bindSaleDemand(vm.getAfterSale());
        final View shouhouview = shouHouView.getView();
        content.addView(shouhouview);
        
        // Reached only when an activity exists, after every section is added, so the index always
        // matches the freshly built layout.
        initLetterIndex();
    }
    private void registBroadcast() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BrokerBroadcast.ACTION_RELATEDME_REMIND.equals(action)) {
                    // Both actions trigger the same full reload, each with its own loading dialog.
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
