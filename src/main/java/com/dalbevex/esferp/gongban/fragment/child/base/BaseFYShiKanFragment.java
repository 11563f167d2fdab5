/*
 * Shows a pull-to-refresh, paged list of history records, with popups for choosing a process
 * category and a process name. The PtrlListContent built in onCreateView asks for each page
 * through getPage, which calls getPageData. getPageData sends the page index, the list type and
 * optional Id and status filters to OpenApi.GetDemandHistoryList, and its callback fills
 * GB_FY_DongTai_ListAdapter and reports the page position back. Only one list request is live at a
 * time, since mLastCb is cancelled before a new one starts. The two popups read syGetProcessType,
 * which getData fills, and picking an entry reloads page one, as does an ACTION_SP_REFRESH
 * broadcast.
 */
package com.dalbevex.esferp.gongban.fragment.child.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.GB_DongTai_ListVm;
import com.dalbevex.api.bean.SyAreaVm;
import com.dalbevex.api.bean.SyCityVm;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.api.bean.SyExamList;
import com.dalbevex.api.bean.SyGetProcessType;
import com.dalbevex.api.bean.SyPorcessTypeVm;
import com.dalbevex.api.bean.SySecondAreaVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.config.CityArea;
import com.dalbevex.esferp.db.UnReadRelatedMeDao;
import com.dalbevex.esferp.gongban.activity.GB_FY_DongTaiLog_Activity;
import com.dalbevex.esferp.gongban.activity.XbShenPiDetails1Activity;
import com.dalbevex.esferp.gongban.adapter.GB_FY_DongTai_ListAdapter;
import com.dalbevex.esferp.gongban.fragment.BaseTitlebarFragment;
import com.dalbevex.esferp.ui.view.PtrlListContent;
import com.dalbevex.esferp.util.ConstDefine;
import com.dalbevex.esferp.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 需求单的滚动分页
 */
public class BaseFYShiKanFragment extends BaseTitlebarFragment implements View.OnClickListener {

    /**
     * Owns the list view, the loading and empty states, and paging; every reload in this class
     * goes through its loadInitialPage.
     */
    public PtrlListContent mPtrlContent;

    private SyCityVm mBaoBeiCity;// 报备的城市选择

    /**
     * Category picked in the category popup, also used to highlight that entry when the popup is
     * rebuilt.
     */
    private SyPorcessTypeVm mSort;


    // 筛选数据对象
    protected SyDictVm mStatus = ConstDefine.BuXian;
    protected String mPhone;

    protected Calendar mStartDate;
    protected Calendar mEndDate;
    protected String mXiaoQu;

    private ListView mListView;
    // 数据适配器
    private GB_FY_DongTai_ListAdapter mAdapter;

    /**
     * The list request in flight, or null once a completed response has been handled; getPageData
     * cancels it before issuing another.
     */
    private ApiResponseBase mLastCb;
    /**
     * Shared by both selectors, so only the most recently shown popup is reachable through this
     * field.
     */
    private PopupWindow mPopupWindow;

    /**
     * Holds the parent list (categories) and sub list (names) that the two popups render; it is
     * null until getData receives a successful response.
     */
    private SyGetProcessType syGetProcessType;//里面包含了所有审批的分类



    private UnReadRelatedMeDao dao;

    // 选择日期的格式化
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    // 判断当前界面
    protected int type = 0;


    /***
     * filter部分
     */
    private View headerFilter;
    private CheckBox cheLeiXing, cheName, cheDate;
    protected SyCityVm selectCityVm;
    protected SySecondAreaVm selectSecondAreaVm;
    protected SyAreaVm selectAreaVm;
    /**
     * Pending request for the filter data, cancelled when getData runs again.
     */
    private ApiResponseBase mType;
    private SyPorcessTypeVm mName;
    private String date = null;

    /**
     * Id of the chosen category, written by the category popup; picking a new category clears
     * Nameid.
     */
    private String Typeid = null;
    private String Nameid = null;
    private String Uid;

    /**
     * Kept so unregistBroadcast can remove the same instance that registBroadcast added.
     */
    private BroadcastReceiver mReceiver;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requests page one and then switches the content area to its loading state until the
        // first response arrives.
        mPtrlContent.loadInitialPage(true);
        mPtrlContent.showLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);

        // Current city from the CityArea singleton, read each time the view is created.
        mBaoBeiCity = CityArea.getInstance().getCurrentCityArea(); // 设置报备默认城市


        mPtrlContent = new PtrlListContent(getActivity()) {

            // Each page request from the list control, whether first page or next page, is
            // forwarded to getPageData.
            @Override
            protected void getPage(int pageIndex, boolean isNext) {
                BaseFYShiKanFragment.this.getPageData(pageIndex, isNext);
            }
        };

        mPtrlContent.setHint("抱歉，没有相关的信息！");
        mPtrlContent.setHintdrawtop(R.drawable.empty_order);

        layout.addView(mPtrlContent.getView(),
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // Must come after mPtrlContent exists, because initView takes its ListView.
        initView();

        // Registered here and removed in onDestroy.
        registBroadcast();// 监听更新的广播

        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        unregistBroadcast();
        super.onDestroy();
    }

    /**
     * 初始化view
     */
    @Override
    protected void initView() {

        dao = new UnReadRelatedMeDao();


        mAdapter = new GB_FY_DongTai_ListAdapter(getActivity());
        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);


        mListView.setDividerHeight(LocalDisplay.dp2px(0));
        mListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        // Reads through the ListView rather than the adapter, so positions that
                        // include header views still map to the right row.
                        Object object = mListView.getItemAtPosition(position);

                        // Only SyExamList rows open the detail screen, which receives the row id,
                        // prna, this fragment's type and the row's sta.
                        if (object != null && object instanceof SyExamList) {
                            SyExamList SyExamList = (SyExamList) object;
                            String id2 = SyExamList.getId();

                            String prna = SyExamList.getPrna();
                            int sta = SyExamList.getSta();
                            XbShenPiDetails1Activity.show(getActivity(), id2, prna, type, sta);
                        }

                    }
                });

    }

    /**
     * 获取数据
     */
    protected void getPageData(final int pageIndex,
                               final boolean isLoadMore) {
        // Cp carries the 1-based page number; page 1 is treated as a fresh load in the callback.
        ApiInputParams iParams = new ApiInputParams("Cp", pageIndex);
        if (mLastCb != null) {
            mLastCb.cancel();
        }

        // The Id stored on GB_FY_DongTaiLog_Activity's static field narrows the query only when it
        // is non-empty.
        if (!StringUtils.isEmpty(GB_FY_DongTaiLog_Activity.Id)) {
            iParams.put("Id", GB_FY_DongTaiLog_Activity.Id);
        }
        // The list this is (1 survey, 2 viewing), so Type below is read as its state.
        iParams.put("Lt", type);

        // The callback may run with completed false before the final call with completed true;
        // only the completed call finishes paging and clears mLastCb.
        mLastCb = new ApiResponseBase() {

            @Override
            public void onResponse(boolean completed, ApiBaseReturn abr) {

                GB_DongTai_ListVm gbxikecheng_listmain = null;
                if (abr != null && abr.getStatusCode() == 1) {
                    gbxikecheng_listmain = abr.fromExtend(GB_DongTai_ListVm.class);

                    // Page 1 empties the adapter on every successful response, so a partial and
                    // then a completed response for page 1 leave one copy of the rows, not two.
                    if (pageIndex == 1) {
                        mAdapter.clearList();
                        mAdapter.notifyDataSetChanged();
                    }
                }

                if (gbxikecheng_listmain != null) {

                    // For later pages, rows are appended only from the completed response, so
                    // partial responses never add duplicates.
                    if (pageIndex == 1 || completed) {
                        if (gbxikecheng_listmain != null && gbxikecheng_listmain.getList() != null && gbxikecheng_listmain.getList().size() > 0) {
                            mAdapter.addXiKeList(gbxikecheng_listmain.getList(), -1);
                            mAdapter.notifyDataSetChanged();
                            mPtrlContent.showContent();
                        }
                    }
                    if (completed) {
                        // Passes the returned current page and page count so the list control
                        // knows whether another page exists, e.g. Cp 2 of Pc 3 still allows
                        // loading page 3.
                        mPtrlContent.loadComplete(gbxikecheng_listmain.getCp(),
                                gbxikecheng_listmain.getPc());
                        mLastCb = null;
                    }


                } else {

                    // A failed or unparsable response still ends the load, without page numbers,
                    // so the list leaves its loading state.
                    if (completed) {

                        mPtrlContent.loadComplete();
                        mLastCb = null;
                    }

                }
                // Runs after both branches, so an empty adapter after any completed load shows the
                // not-found hint.
                if (completed && mAdapter.getCount() == 0) {
                    mPtrlContent.setHint("抱歉，没有找到相关信息!");

                }
            }
        };
        mLastCb.setToast(false);

        // Type is sent only for a real choice: the BuXian sentinel, matched by reference, and a
        // key of -1 both leave it out.
        if (mStatus != null && mStatus != ConstDefine.BuXian && mStatus.getKey() != -1) {
            iParams.put("Type", mStatus.getKey());
        }

        // isLoadMore is forwarded to the API call unchanged.
        OpenApi.GetDemandHistoryList(iParams, isLoadMore, mLastCb);
    }


    //获取顶部筛选的数据
    private void getData(String s) {
        ApiInputParams param = new ApiInputParams();
        if (mType != null) {
            mType.cancel();
        }
        mType = new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn abr) {
                // Cleared before parsing, so a failed response leaves both popups with no data
                // source.
                syGetProcessType = null;
                if (abr != null && abr.getStatusCode() == 1) {
                    syGetProcessType = abr.fromExtend(SyGetProcessType.class);

                }

            }
        };
        mType.setToast(false);

        // Without an id the filter data request goes out with no parameters.
        if (s != null)
            param.put("Id", s);

        OpenApi.SyGetProcessType(param, true, mType);
    }

    @Override
    public void onClick(View v) {

        // Only the category and name checkboxes open popups here; any other view is ignored.
        if (v == cheLeiXing) {
            showSortSelector();
        } else if (v == cheName) {
            showNameSelector();
        }
    }

    /*
     * 分类选择
     */
    private void showSortSelector() {

        // 构建pop layout
        View layout = LayoutInflater.from(getActivity()).inflate(
                R.layout.filter_temp, null);
        // The popup fills the screen, so a tap on its backdrop outside the item list dismisses it.
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mPopupWindow.dismiss();
            }
        });
        LinearLayout layout1 = (LinearLayout) layout
                .findViewById(R.id.ll_filter_item_holder);

        View.OnClickListener l = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each row's TextView carries its SyPorcessTypeVm as a tag; rows without one are
                // ignored.
                Object object = v.getTag();
                if (object == null || !(object instanceof SyPorcessTypeVm))
                    return;
                mSort = (SyPorcessTypeVm) object;

                Typeid = mSort.getId();
                cheLeiXing.setText(mSort.getPna());

                // Clears the name choice and restores its label, so a name picked under the
                // previous category is not kept.
                Nameid = null;
                cheName.setText("审批名称");

                mPopupWindow.dismiss();

                // 类别改变以后刷新listview
                mPtrlContent.loadInitialPage(true);
            }
        };
        int top = LocalDisplay.dp2px(12);
        // Needs syGetProcessType loaded by a successful getData response before this popup opens.
        List<SyPorcessTypeVm> types = syGetProcessType.getParent();


        for (int i = 0; i < types.size(); i++) {
            SyPorcessTypeVm Type = types.get(i);
            View view = LayoutInflater.from(getActivity()).inflate(
                    R.layout.panel_sort_item, null);
            LinearLayout l_title = (LinearLayout) view
                    .findViewById(R.id.ll_title);
            TextView tvTitle = (TextView) view.findViewById(R.id.text_title);
            ImageView imCheck = (ImageView) view.findViewById(R.id.im_title);
            tvTitle.setTag(Type);
            tvTitle.setOnClickListener(l);

            tvTitle.setText(Type.getPna());

            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            // The entry equal to the current category is drawn in red with its check icon shown;
            // the others use the normal text color.
            if (Type.equals(mSort)) {
                tvTitle.setTextColor(getResources().getColor(
                        R.color.app_redff4a4a));
                imCheck.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setTextColor(getResources().getColor(
                        R.color.content_text_color));
            }
            layout1.addView(view, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

        }


        // Focusable, full-size window; the background drawable holds no bitmap but lets touches
        // outside the window dismiss it together with setOutsideTouchable.
        mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);

        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow
                .setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // On N and later the popup is placed at the screen y of headerFilter's bottom edge instead
        // of as a drop-down, e.g. a header at y 200 with height 48 puts the popup at y 248.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mPopupWindow.showAsDropDown(headerFilter, 0, 0);
        } else {
            int[] loc = new int[2];
            headerFilter.getLocationOnScreen(loc);
            mPopupWindow.showAtLocation(headerFilter, Gravity.NO_GRAVITY, 0,
                    loc[1] + headerFilter.getHeight());
        }


        // The dismiss listener does nothing, so closing without choosing keeps the current
        // filters.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * 审批名称选择
     */
    private void showNameSelector() {

        // 构建pop layout
        View layout = LayoutInflater.from(getActivity()).inflate(
                R.layout.filter_temp, null);
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mPopupWindow.dismiss();
            }
        });
        LinearLayout layout1 = (LinearLayout) layout
                .findViewById(R.id.ll_filter_item_holder);

        View.OnClickListener l = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Object object = v.getTag();
                if (object == null || !(object instanceof SyPorcessTypeVm))
                    return;
                // Picking a name keeps the chosen category and stores only the name's id and
                // label.
                mName = (SyPorcessTypeVm) object;
                Nameid = mName.getId();
                cheName.setText(mName.getPna());
                mPopupWindow.dismiss();

                // 类别改变以后刷新listview
                mPtrlContent.loadInitialPage(true);
            }
        };
        int top = LocalDisplay.dp2px(12);
        // Names come from the sub list of the same process-type data, which must already be
        // loaded.
        List<SyPorcessTypeVm> types = syGetProcessType.getSub();


        for (int i = 0; i < types.size(); i++) {
            SyPorcessTypeVm Type = types.get(i);
            View view = LayoutInflater.from(getActivity()).inflate(
                    R.layout.panel_sort_item, null);
            LinearLayout l_title = (LinearLayout) view
                    .findViewById(R.id.ll_title);
            TextView tvTitle = (TextView) view.findViewById(R.id.text_title);
            ImageView imCheck = (ImageView) view.findViewById(R.id.im_title);
            tvTitle.setTag(Type);
            tvTitle.setOnClickListener(l);

            tvTitle.setText(Type.getPna());

            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            // Highlights the entry equal to the currently chosen name.
            if (Type.equals(mName)) {
                tvTitle.setTextColor(getResources().getColor(
                        R.color.app_redff4a4a));
                imCheck.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setTextColor(getResources().getColor(
                        R.color.content_text_color));
            }
            layout1.addView(view, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

        }


        mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);

        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow
                .setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mPopupWindow.showAsDropDown(headerFilter, 0, 0);
        } else {
            int[] loc = new int[2];
            headerFilter.getLocationOnScreen(loc);
            mPopupWindow.showAtLocation(headerFilter, Gravity.NO_GRAVITY, 0,
                    loc[1] + headerFilter.getHeight());
        }


        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
    }

    /*
     * 刷新所有的筛选按钮状态
     */
    private void updateAllFilterBtn() {

        cheLeiXing.setChecked(true);

    }

    private void registBroadcast() {
        // Removes any earlier receiver first, so creating the view again does not leave two
        // receivers both reloading the list.
        unregistBroadcast();
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if (BrokerBroadcast.ACTION_SP_REFRESH.equals(action)) {
                    // A refresh broadcast reloads from page 1 with the current filters.
                    mPtrlContent.loadInitialPage(true);
                }
            }
        };
        BrokerBroadcast.registBroadcastReceiver(
                new String[]{BrokerBroadcast.ACTION_SP_REFRESH},
                mReceiver);
    }

    private void unregistBroadcast() {
        // mReceiver is not cleared afterwards, so a later call passes the same receiver again.
        if (mReceiver != null)
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
    }
}
