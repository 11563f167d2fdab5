/*
 * Displays one approval item's form as a pull-to-refresh list of rows plus a photo strip. The
 * scroll container calls getData, which asks OpenApi for the item's form using the host activity's
 * Id. A successful reply is stored in mNewHouseDemand and handed to the Handler, whose message 0
 * runs updateBasis to rebuild every row. A broadcast receiver registered in onCreate and removed
 * in onDestroy reloads the first page on login or on a new remind, and onStart loads it again on
 * every start.
 */
package com.dalbevex.esferp.gongban.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyFormView;
import com.dalbevex.api.bean.SyViewApplyInfo;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.gongban.activity.XbShenPiDetails1Activity;
import com.dalbevex.esferp.gongban.view.XbLineModelView1;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.view.PtrScrollContent;
import com.dalbevex.esferp.util.PhotoSelectorView1;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the approval form of the item whose Id is held by its XbShenPiDetails1Activity. The whole
 * form is rebuilt from each successful response.
 */
public class XbShenPiBiaoDanFragment extends BaseTitlebarFragment implements PhotoSelectorView1.OnSelectedPhotoChangeListener, UiHelper.TakePhotoListener {
    /**
     * Set only by onBeforeTakePhoto from the photo selector before a capture; nothing else in this
     * class reads them.
     */
    private boolean isThumb;
    private File hdFile;
    /**
     * Replaced on every updateBasis, so a reference kept from an earlier response points at a view
     * that is no longer in the form.
     */
    public PhotoSelectorView1 RcPsView;
    private LinearLayout content;
    private View view;
    /**
     * The one request in flight; getData cancels it before issuing a new one so a stale reply
     * cannot overwrite a newer form.
     */
    private ApiResponseBase mApiResponseBase;
    /**
     * Last successfully parsed form; updateBasis reads it on the handler's thread.
     */
    private SyViewApplyInfo mNewHouseDemand;
    private String Type="";
    private PtrScrollContent mPtrScroll;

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
        // Reloads the first page on every start, passing the result of the login-and-network check
        // to the scroll container.
        mPtrScroll.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false);
    }

    @Override
    public void onSelectedPhotoChange() {

    }

    @Override
    public void onBeforeTakePhoto(boolean isThumb, File hdFile) {
        this.isThumb = isThumb;
        this.hdFile = hdFile;
    }

    @Override
    protected boolean isTitlebarShow() {
        // Returning false hides the base class's title bar, so the form fills the fragment.
        return false;
    }


    @Override
    protected View getContentView() {
        // content is the row container that updateBasis clears and refills; the scroll container
        // below wraps it.
        content = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.xb_linearlayout_moban, null);
        content.setPadding(LocalDisplay.dp2px(23), LocalDisplay.dp2px(12),
                LocalDisplay.dp2px(22), LocalDisplay.dp2px(14));

        // Each page request from the pull-to-refresh container is forwarded to getData, which
        // ignores the page number because the form is a single page.
        mPtrScroll = new PtrScrollContent(getActivity(), content) {
            @Override
            protected void getPage(int page, boolean force) {
                XbShenPiBiaoDanFragment.this.getData(page, force);
            }
        };
        mPtrScroll.getmScrollView().setBackgroundColor(Color.parseColor("#ffffff"));
        mPtrScroll.setHint("抱歉，没有找到相关的表单信息！");

        view = mPtrScroll.getView();
        return view;
    }

    @Override
    protected void initView() {

    }

    /*
     * 获取审批表单数据
     * */
    protected void getData(int page, final boolean force) {
        ApiInputParams params = new ApiInputParams();
        // The host must be an XbShenPiDetails1Activity or this cast throws ClassCastException; its
        // Id selects which form is fetched.
        params.put("Id", ((XbShenPiDetails1Activity) getActivity()).Id);

        if (mApiResponseBase != null) {
            mApiResponseBase.cancel();
        }

        mApiResponseBase = new ApiResponseBase() {

            @Override
            public void onResponse(boolean completed, ApiBaseReturn abr) {
                // Responses with completed false are dropped without touching the form or the loading
                // state.
                if (!completed) {
                    return;
                }
                // Only status code 1 counts as success; any other code or a null reply just ends
                // the loading indicator and leaves the current rows in place.
                if (abr != null && abr.getStatusCode() == 1) {
                    XbShenPiBiaoDanFragment.this.mNewHouseDemand = abr.fromExtend(SyViewApplyInfo.class);
                    // The rebuild is posted through the handler rather than done inline, so it
                    // runs on the handler's looper thread after this callback returns.
                    Message ms = new Message();
                    ms.what = 0;
                    XbShenPiBiaoDanFragment.this.handler.sendMessage(ms);
                    XbShenPiBiaoDanFragment.this.mPtrScroll.loadComplete();
                } else if (completed) {

                    XbShenPiBiaoDanFragment.this.mPtrScroll.loadComplete();

                }
            }
        };
        OpenApi.getSyViewApplyInfo(params, force, mApiResponseBase);
    }

    private void updateBasis() {
        // Without data, or once the fragment is detached from its activity, nothing is built and
        // the container shows its empty-form hint instead.
        if (mNewHouseDemand != null && getActivity() != null) {
            content.removeAllViews();
            // A new photo strip is created for each rebuild with 9 as its constructor argument,
            // and this fragment listens for its photo changes and for the start of a capture.
            RcPsView = new PhotoSelectorView1(getActivity(), 9);
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            RcPsView.setOnSelectedPhotoChangeListener(this);
            RcPsView.setTakePhotoListener(this);
            // Example: the entries [title "Basic", field ("Amount", "100"), FILES_KEY with two
            // files] yield a title row, a key/value row, the photo strip, then the grey divider.
            for (SyFormView syFormView : mNewHouseDemand.getList()) {
                if (syFormView!=null && !"FILES_KEY".equals(syFormView.getKey())) {
                    // Title entries use row style 2 and show only the key; other entries use style
                    // 1 and show key and value.
                    if (syFormView.isTit()){
                        XbLineModelView1 xlmv = new XbLineModelView1(getActivity(), 2);
                        xlmv.bindContent(syFormView.getKey());
                        content.addView(xlmv.getView());
                    }else {
                        XbLineModelView1 xlmv = new XbLineModelView1(getActivity(), 1);
                        xlmv.bindContent(syFormView.getKey(),syFormView.getVal());
                        content.addView(xlmv.getView());
                    }
                }else if (syFormView!=null) {
                    // The photos are filled in through post, so this runs after the strip's view
                    // is added below and the container has processed its pending work; an entry
                    // with no files leaves the strip empty.
                    content.post(new Runnable() {
                        @Override
                        public void run() {
                            if (syFormView.getFiles().length>0){
                                List<File> listpath = new ArrayList<>();
                                if (listpath.size()>0){
                                    listpath.clear();
                                }
                                for (int k=0;syFormView.getFiles().length>k;k++){
                                    // Each attachment's URL is wrapped as a File path for the
                                    // selector, keeping the server's order.
                                    listpath.add(new File(syFormView.getFiles()[k].getUrl()));
                                }
                                RcPsView.setSelectedPhotoList(listpath, 1, false);
                            }

                        }
                    });
                    content.addView(RcPsView.getView(), mLayoutParams);

                }
            }


            // A 1dp grey divider always closes the form, even when the list has no entries.
            View view=new View(getActivity());
            view.setBackgroundColor(Color.parseColor("#999999"));
            content.addView(view, LinearLayout.LayoutParams.MATCH_PARENT,LocalDisplay.dp2px(1));
        }else {
            mPtrScroll.showHint();
        }
    }

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0 is handled; getData sends it after a successful response.
            switch (msg.what) {
                case 0:
                    updateBasis();
                    break;

            }
        }
    };
    private BroadcastReceiver mReceiver;

    private void registBroadcast() {
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BrokerBroadcast.ACTION_RELATEDME_REMIND.equals(action)) {//与我相关的有新提醒

                    // Both actions force a reload of the first page through the same path as
                    // pull-to-refresh.
                    mPtrScroll.loadInitialPage(true);
                } else if (BrokerBroadcast.ACTION_LOGIN.equals(action)) {//登录广播

                    mPtrScroll.loadInitialPage(true);
                }
            }
        };
        // One receiver covers both actions; unregistBroadcast removes it and skips the call when
        // registration never ran.
        BrokerBroadcast.registBroadcastReceiver(new String[]{BrokerBroadcast.ACTION_RELATEDME_REMIND, BrokerBroadcast.ACTION_LOGIN}, mReceiver);
    }

    private void unregistBroadcast() {
        if (mReceiver != null)
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
    }

}
