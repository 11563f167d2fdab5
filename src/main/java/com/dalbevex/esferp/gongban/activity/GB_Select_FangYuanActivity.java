/*
 * Shows a searchable, paged list from which the user picks one item; the pick is broadcast and the
 * screen closes. getContentView stacks a search header above a PtrlListContent, whose getPage
 * callback drives getPageData, and onStart loads the first page each time the screen starts.
 * Typing stores the text in Na and reloads from the first page, so every page request carries the
 * current filter along with the Id and Pt extras. getPageData keeps one pending request in
 * mLastApiResponseBase and cancels the previous one, so a stale page cannot land in the adapter.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.GB_JiHua_ListVm;
import com.dalbevex.api.bean.SyJiHuaListItem;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.gongban.adapter.GB_Select_FangYuanListAdapter;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.view.CleanableEditText;
import com.dalbevex.esferp.ui.view.PtrlListContent;
import com.dalbevex.esferp.util.SenLeiUtil;
import com.dalbevex.esferp.util.StringUtils;

/**
 * 选择房源
 */
public class GB_Select_FangYuanActivity extends BaseBackActivity implements OnClickListener {

    private PtrlListContent mPtrlContent;
    private ListView mListView;
    private ApiResponseBase mLastApiResponseBase;
    private CleanableEditText mEdtSearch;
    private GB_Select_FangYuanListAdapter mAdapter;

    /**
     * When the Pt extra is missing, page requests send 5 while the selection broadcast sends 4.
     */
    public static void show(Activity context, String title, String id, int pt) {
        Intent it = new Intent(context, GB_Select_FangYuanActivity.class);
        it.putExtra("Title", title);
        it.putExtra("Id", id);
        it.putExtra("Pt", pt);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected View getContentView() {
        LinearLayout lr = new LinearLayout(this);
        lr.setOrientation(LinearLayout.VERTICAL);

        // The header must be inflated before initView runs, because initView looks up the search
        // field inside it.
        header = this.getLayoutInflater().inflate(R.layout.xb_subjihua_search_button, (ViewGroup) null);
        lr.addView(header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Routes the list's paging callback to getPageData with the same page index and refresh
        // flag.
        mPtrlContent = new PtrlListContent(this) {
            @Override
            protected void getPage(int pageIndex, boolean refresh) {
                getPageData(pageIndex, refresh);
            }
        };
        mPtrlContent.setHint("抱歉，没有找到相关带看信息!");
        mPtrlContent.setHintdrawtop(R.mipmap.empty_keyuan);
        lr.addView(mPtrlContent.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // initView needs both header and mPtrlContent, so it runs only after both exist.
        initView();

        return lr;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because this runs on every onStart, returning to the screen reloads the first page.
        mPtrlContent.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false);
    }

    private View header;

    @Override
    protected void initView() {
        setTitle("添加接收人");
        // A non-empty Title extra replaces the default title.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("Title"))) {
            setTitle(getIntent().getStringExtra("Title"));
        }
        mBtnRight.setVisibility(View.GONE);
        mEdtSearch = (CleanableEditText) header.findViewById(R.id.tv_search);
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Na is updated before the reload, so the first page request already uses the new
                // text; each edit starts a reload that cancels the previous request.
                Na = mEdtSearch.getText().toString();
                mPtrlContent.loadInitialPage(true);
            }
        });
        mAdapter = new GB_Select_FangYuanListAdapter(true);

        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // getItemAtPosition is used rather than the adapter directly, so positions that
                // include list header rows map to the right item.
                Object obj = mListView.getItemAtPosition(position);
                if (obj != null && obj instanceof SyJiHuaListItem) {
                    SyJiHuaListItem mSyJiHuItem = (SyJiHuaListItem) obj;
                    mSyJiHuItem.getTitle();
                    // Every "&nbsp;" in the title becomes a space before the item is broadcast, so
                    // "A&nbsp;B" becomes "A B"; the count only decides whether replace runs.
                    int item=SenLeiUtil.countStr(mSyJiHuItem.getTitle(),"&nbsp;");
                    if(item>0){
                        mSyJiHuItem.setTitle(mSyJiHuItem.getTitle().toString().replace("&nbsp;"," "));
                    }
                    // tv1, tv2 and im hold the previously highlighted row's views; that row
                    // returns to #333333 with its tick hidden before the new row is highlighted in
                    // #ff4a4a.
                    if(tv1!=null&&tv2!=null&&im!=null){
                        tv1.setTextColor(Color.parseColor("#333333"));
                        tv2.setTextColor(Color.parseColor("#333333"));
                        im.setVisibility(View.GONE);
                    }
                    tv1 = (TextView) view.findViewById(R.id.tvName);
                    tv2 = (TextView) view.findViewById(R.id.tvBuMen);
                    im = (ImageView) view.findViewById(R.id.imgTick);
                    tv1.setTextColor(Color.parseColor("#ff4a4a"));
                    tv2.setTextColor(Color.parseColor("#ff4a4a"));
                    im.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                    // The Pt value is passed both as the first and the last argument of the
                    // broadcast.
                    BrokerBroadcast.broadcastCanYuRenEdit(getIntent().getIntExtra("Pt", 4), mSyJiHuItem, getIntent().getIntExtra("Pt", 4));
                    finish();
                }
            }
        });
    }

    /**
     * Null until the first text change; the value is sent as "Na" exactly as typed.
     */
    private String Na;
    private TextView tv1 = null;
    private TextView tv2 = null;
    private ImageView im = null;

    protected void getPageData(final int pageIndex, boolean refresh) {
        Log.i("TAG", "pageIndex" + pageIndex);
        ApiInputParams params = new ApiInputParams();
        if (mLastApiResponseBase != null) {
            mLastApiResponseBase.cancel();
        }
        // "Cp" carries the 1-based page index that the list content supplies.
        params.put("Cp", pageIndex);
        params.put("Na", Na);
        params.put("Id", getIntent().getStringExtra("Id"));
        params.put("Pt", getIntent().getIntExtra("Pt", 5));
        mLastApiResponseBase = new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn abr) {
                GB_JiHua_ListVm vm = null;
                if (abr != null && abr.getStatusCode() == 1) {
                    vm = abr.fromExtend(GB_JiHua_ListVm.class);
                    // The adapter is cleared for page 1 only once a status-1 response arrives, so
                    // a failed refresh keeps the old rows.
                    if (pageIndex == 1) {
                        mAdapter.clearDemandList();
                        mAdapter.notifyDataSetChanged();
                    }
                }
                if (vm != null) {
                    // Rows are appended for page 1 on any response, but for later pages only when
                    // the response is completed.
                    if (pageIndex == 1 || completed) {
                        if (vm != null && vm.getList() != null && vm.getList().size() > 0) {
                            mAdapter.addDemandList(vm.getList());
                            mAdapter.notifyDataSetChanged();
                            mPtrlContent.showContent();
                        }
                    }
                    if (completed) {
                        // Passes the response's current page (Cp) and page count (Pc) to the list
                        // content.
                        mPtrlContent.loadComplete(vm.getCp(), vm.getPc());
                        // Clearing the handle after completion leaves the next getPageData call
                        // nothing to cancel.
                        mLastApiResponseBase = null;
                    }
                } else {
                    if (completed) {
                        mPtrlContent.loadComplete();
                        mLastApiResponseBase = null;
                    }
                }
                // Once a completed load leaves the adapter empty, the hint set in getContentView
                // is replaced with a customer-specific message.
                if (completed && mAdapter.getCount() == 0) {
                    mPtrlContent.setHint("抱歉，没有找到相关客人信息!");
                }
            }
        };
        mLastApiResponseBase.setToast(false);
        OpenApi.SyGetDailyCustDemand(params, refresh, mLastApiResponseBase);
    }

    @Override
    public void onClick(View v) {
    }
}
