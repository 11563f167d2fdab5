/*
 * Lets the user search for a person, pick one as recipient, and returns the choice by broadcast.
 * getContentView stacks a search header over a PtrlListContent whose page requests go to
 * getPageData. onStart loads the first page, and every edit of the search text stores it in Na and
 * reloads. getPageData cancels any request still running, asks OpenApi.getCustomerList for page Cp
 * filtered by Na, and fills XbSubRenYuanListAdapter. Tapping a row highlights it, broadcasts the
 * chosen SyListContentVm with the caller's TypeNum, and finishes.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyCustomerList;
import com.dalbevex.api.bean.SyListContentVm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.gongban.adapter.XbSubRenYuanListAdapter;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.view.CleanableEditText;
import com.dalbevex.esferp.ui.view.PtrlListContent;
import com.dalbevex.esferp.util.StringUtils;

public class XbShenQingAddRenActivity extends BaseBackActivity implements View.OnClickListener {

    private String Na;
    private View header;
    private PtrlListContent mPtrlContent;

    private ListView mListView;
    private XbSubRenYuanListAdapter mAdapter;
    private ApiResponseBase mLastApiResponseBase;
    private CleanableEditText mEdtSearch;
    private TextView tv1 = null;
    private TextView tv2 = null;
    private ImageView im = null;

    /**
     * s replaces the default title when it is non-empty. p comes back as TypeNum in the broadcast,
     * defaulting to 1 if it is missing.
     */
    public static void show(Activity activity,String s,int p){
        Intent intent = new Intent(activity,XbShenQingAddRenActivity.class);
        intent.putExtra("Title",s);
        intent.putExtra("TypeNum",p);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * initView is called here, after header and mPtrlContent exist, because it looks up the search
     * box in header and takes the list view from mPtrlContent.
     */
    @Override
    protected View getContentView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        header = getLayoutInflater().inflate(R.layout.xb_subjihua_search_button,null);

        root.addView(header,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

        mPtrlContent = new PtrlListContent(this) {
            @Override
            protected void getPage(int pageIndex, boolean fromPull) {
                getPageData(pageIndex, fromPull);
            }
        };

        mPtrlContent.setHint("抱歉，没有找到相关带看信息!");
        mPtrlContent.setHintdrawtop(R.mipmap.empty_keyuan);

        root.addView(mPtrlContent.getView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        initView();

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Running in onStart reloads the first page each time the screen comes back to the front.
        mPtrlContent.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false);
    }

    @Override
    protected void initView() {

        setTitle("添加接收人");

        if(!StringUtils.isEmpty(getIntent().getStringExtra("Title"))) {
            setTitle(getIntent().getStringExtra("Title"));
        }

        mBtnRight.setVisibility(View.GONE);

        mEdtSearch = (CleanableEditText)header.findViewById(R.id.tv_search);
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Na is set before the reload so getPageData sends the new filter. Each keystroke
                // starts a reload, and the previous request is cancelled there.
                Na = mEdtSearch.getText().toString();
                mPtrlContent.loadInitialPage(true);
            }
        });

        mAdapter = new XbSubRenYuanListAdapter(true);

        mListView =  mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object obj = mListView.getItemAtPosition(position);
                if (obj != null && obj instanceof SyListContentVm) {
                    SyListContentVm vm = (SyListContentVm) obj;
                    // tv1, tv2 and im hold the previously picked row's views. That row is set back
                    // to grey before the tapped row turns red, so only one row shows as picked.
                    if (tv1!=null&&tv2!=null&&im!=null){
                        tv1.setTextColor(Color.parseColor("#333333"));
                        tv2.setTextColor(Color.parseColor("#333333"));
                        im.setVisibility(View.GONE);
                    }

                    tv1 = (TextView)view.findViewById(R.id.tvName);
                    tv2 = (TextView)view.findViewById(R.id.tvBuMen);
                    im = (ImageView)view.findViewById(R.id.imgTick);

                    tv1.setTextColor(Color.parseColor("#ff4a4a"));
                    tv2.setTextColor(Color.parseColor("#ff4a4a"));
                    im.setVisibility(View.VISIBLE);

                    mAdapter.notifyDataSetChanged();

                    // TypeNum is passed as both the first and the third argument of the broadcast.
                    BrokerBroadcast.broadcastCanYuRenEdit(getIntent().getIntExtra("TypeNum",1),vm,getIntent().getIntExtra("TypeNum",1));
                    finish();
                }
            }
        });
    }

    protected void getPageData(final int pageIndex, final boolean fromPull) {
        Log.i("TAG","pageIndex"+pageIndex);
        ApiInputParams params = new ApiInputParams();
        // Cancelling the previous request keeps a reply for an older search or page from filling
        // the list after a newer one was asked for.
        if(mLastApiResponseBase != null) {
            mLastApiResponseBase.cancel();
        }
        params.put("Cp", pageIndex);
        params.put("Na",Na);

        mLastApiResponseBase = new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn apiBaseReturn) {
                SyCustomerList list = null;
                if(apiBaseReturn != null && apiBaseReturn.getStatusCode() == 1) {
                    list = apiBaseReturn.fromExtend(SyCustomerList.class);

                    // Old rows are cleared only when page 1 comes back with status 1. A failed
                    // reload leaves the previous rows visible.
                    if(pageIndex == 1){
                        mAdapter.clearDemandList();
                        mAdapter.notifyDataSetChanged();
                    }

                }

                if(list != null) {
                    // onResponse can run more than once per request. Later pages append rows only
                    // on the completed call so they are not added twice; page 1 is cleared first
                    // each time.
                    if(pageIndex == 1 || completed) {
                        if (list != null && list.getList() != null && list.getList().size() > 0) {
                            mAdapter.addDemandList(list.getList());
                            mAdapter.notifyDataSetChanged();
                            mPtrlContent.showContent();
                        }
                    }

                    if(completed) {
                        // The list's own Cp and Pc are handed to loadComplete, and clearing
                        // mLastApiResponseBase means the next request has nothing to cancel.
                        mPtrlContent.loadComplete(list.getCp(), list.getPc());
                        mLastApiResponseBase = null;
                    }
                } else if(completed){
                    mPtrlContent.loadComplete();
                    mLastApiResponseBase = null;
                }

                // Once a completed load leaves the adapter empty, this hint replaces the one set
                // in getContentView.
                if(completed && mAdapter.getCount() == 0) {
                    mPtrlContent.setHint("抱歉，没有找到相关客人信息!");
                }
            }
        };

        mLastApiResponseBase.setToast(false);
        OpenApi.getCustomerList(params, fromPull, mLastApiResponseBase);
    }


    @Override
    public void onClick(View v) {

    }
}
