/*
 * Shows a pull-to-refresh, paged list of history entries for the Id held in
 * GB_FY_DongTaiLog_Activity, and opens XbShenPiDetails1Activity for a tapped row. onCreateView
 * builds a PtrlListContent whose getPage hook calls getPageData, and initView attaches the adapter
 * to its list. onActivityCreated then starts the first load. getPageData cancels any earlier page
 * request before it sends a new one. Popup selectors built from the parent and sub lists of
 * syGetProcessType record type and name choices and reload from page one. A broadcast receiver
 * reloads the list on ACTION_SP_REFRESH.
 */
package com.dalbevex.esferp.gongban.fragment.child.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Base list fragment that implements View.OnClickListener, so that the two filter checkboxes can
 * route their taps to onClick.
 */
public class BaseDongTaiLogFragment extends BaseTitlebarFragment implements View.OnClickListener {
    public PtrlListContent mPtrlContent;
    private ListView mListView;
    private GB_FY_DongTai_ListAdapter mAdapter;
    private UnReadRelatedMeDao dao;
    /**
     * Status filter; getPageData adds it as the "Type" parameter only when it differs from
     * ConstDefine.BuXian and its key is not -1.
     */
    protected SyDictVm mStatus = ConstDefine.BuXian;
    /**
     * Passed unchanged to XbShenPiDetails1Activity.show as the fourth argument for every tapped
     * row.
     */
    protected int type=0;
    private String date = null;
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    protected Calendar mStartDate;
    protected Calendar mEndDate;
    private PopupWindow mPopupWindow;
    private View headerFilter;
    private CheckBox cheLeiXing;
    private CheckBox cheName;
    protected SyCityVm selectCityVm;
    protected SySecondAreaVm selectSecondAreaVm;
    protected SyAreaVm selectAreaVm;
    protected String mPhone;
    protected String mXiaoQu;
    private CheckBox cheDate;
    private SyCityVm mBaoBeiCity;
    /**
     * Callback of the page request in flight, or null once a completed response has been handled;
     * getPageData cancels it before sending a new request.
     */
    private ApiResponseBase mLastCb;
    private SyPorcessTypeVm mSort;
    private String Uid;
    private ApiResponseBase mType;
    /**
     * Process types from getData: parent entries feed the type selector and sub entries feed the
     * name selector. It is reset to null at the start of each response and stays null when the
     * request fails.
     */
    private SyGetProcessType syGetProcessType;
    private SyPorcessTypeVm mName;
    /**
     * Ids picked in the type and name selectors; picking a type sets Nameid back to null.
     */
    private String Typeid = null;
    private String Nameid = null;
    private BroadcastReceiver mReceiver;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so mPtrlContent already exists here.
        // loadInitialPage goes through getPage into getPageData for the first page.
        mPtrlContent.loadInitialPage(true);
        mPtrlContent.showLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);

        mBaoBeiCity = CityArea.getInstance().getCurrentCityArea();
        // The anonymous subclass hands every page fetch to getPageData, so a subclass that
        // overrides getPageData changes what the list loads.
        mPtrlContent = new PtrlListContent(getActivity()) {
            @Override
            protected void getPage(int cp, boolean refresh) {
                getPageData(cp, refresh);
            }
        };
        mPtrlContent.setHint("抱歉，没有相关的信息！");

        mPtrlContent.setHintdrawtop(R.drawable.empty_order);
        layout.addView(mPtrlContent.getView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        initView();

        // Unregistering before registering means that a second onCreateView call does not leave
        // the earlier receiver registered alongside the new one.
        unregistBroadcast();
        registBroadcast();

        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Matches the registration made in onCreateView, so refresh broadcasts stop reaching this
        // fragment once it is destroyed.
        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // Must run after mPtrlContent is built in onCreateView, because the list view comes from
        // it.
        dao = new UnReadRelatedMeDao();

        mAdapter = new GB_FY_DongTai_ListAdapter(getActivity());
        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(LocalDisplay.dp2px(0));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object obj = mListView.getItemAtPosition(position);
               // Only SyExamList rows open details. The row's id, its getPrna text, this
               // fragment's type and the row's getSta value are passed to the details screen.
               if (obj != null && obj instanceof SyExamList){
                   SyExamList syExamList = (SyExamList) obj;
                   String Id = syExamList.getId();
                   String syTypeName = syExamList.getPrna();
                   int Type = syExamList.getSta();
                   XbShenPiDetails1Activity.show(getActivity(), Id, syTypeName, BaseDongTaiLogFragment.this.type,Type);

               }
            }
        });
    }


    //region 获取数据

    protected  void getPageData(final int pageIndex, final boolean isRefresh) {
        // Page numbers start at 1; a response for page 1 clears the adapter before new rows are
        // added.
        ApiInputParams params = new ApiInputParams("Cp", pageIndex);

        // Only one page request is kept: a pending request is cancelled so that its late response
        // cannot append stale rows.
        if (mLastCb != null)
            mLastCb.cancel();

        params.put("Id", GB_FY_DongTaiLog_Activity.Id);

        mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn abr) {

                GB_DongTai_ListVm vm = null;
                // A status code of 1 counts as success. Any other code, or a null return, leaves
                // vm null and takes the branch at 188.
                if (abr != null && abr.getStatusCode() == 1) {
                    vm = abr.fromExtend(GB_DongTai_ListVm.class);
                    if (pageIndex == 1) {
                        mAdapter.clearList();
                        mAdapter.notifyDataSetChanged();
                    }
                }

                if (vm != null) {
                    // Rows are appended only for page 1 or a completed response. For example, a
                    // non-completed callback for page 2 adds nothing, and the completed callback
                    // for the same page appends its list.
                    if ((pageIndex == 1 || completed) && vm != null && vm.getList() != null && vm.getList().size() > 0) {
                        mAdapter.addXiKeList(vm.getList(), -1);
                        mAdapter.notifyDataSetChanged();
                        mPtrlContent.showContent();
                    }

                    // The paging control receives the current page and the page count from the
                    // response, then the callback reference is dropped so the next call has
                    // nothing to cancel.
                    if (completed) {
                        mPtrlContent.loadComplete(vm.getCp(), vm.getPc());
                        mLastCb = null;
                    }
                } else if (completed) {
                    mPtrlContent.loadComplete();
                    mLastCb = null;
                }

                // After any completed response, an empty adapter shows the no-results hint,
                // whether the request failed or returned an empty list.
                if (completed && mAdapter.getCount() == 0) {
                    mPtrlContent.setHint("抱歉，没有找到相关信息!");
                }
            }
        };
        mLastCb.setToast(false);

            // The status filter is applied only when it is a real choice.
            if (mStatus != null && mStatus != ConstDefine.BuXian && mStatus.getKey() != -1) {
                params.put("Type", mStatus.getKey());
            }

            // isRefresh is forwarded from PtrlListContent unchanged.
            OpenApi.GetDemandHistoryList(params, isRefresh, mLastCb);
    }

    /**
     * Loads the process type tree into syGetProcessType. pId is optional and is sent as "Id" only
     * when it is non-null. An earlier pending request is cancelled first.
     */
    private void getData(String pId) {
        ApiInputParams params = new ApiInputParams();
        if (mType != null)
            mType.cancel();
        mType = new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn abr) {
                syGetProcessType = null;
                if (abr != null && abr.getStatusCode() == 1) {
                    syGetProcessType = abr.fromExtend(SyGetProcessType.class);
                }
            }
        };
        mType.setToast(false);
        if (pId != null) {
            params.put("Id", pId);
        }
        OpenApi.SyGetProcessType(params, true, mType);
    }

    //endregion

    //region 事件点击/选择

    @Override
    public void onClick(View v) {
        // Taps on cheLeiXing open the type selector and taps on cheName open the name selector;
        // other views are ignored.
        if (v == cheLeiXing) {
            showSortSelector();
        } else if (v == cheName) {
            showNameSelector();
        }
    }
    /**
     * Builds a full-screen popup with one row per parent process type, highlights the current
     * mSort, and shows the popup under headerFilter. It reads syGetProcessType, so getData must
     * have succeeded before this is called.
     */
    private void showSortSelector() {

        View viewlayout = LayoutInflater.from(getActivity()).inflate(R.layout.filter_temp, null);
        viewlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the popup's backdrop closes it without changing the selection.
                mPopupWindow.dismiss();
            }
        });

        LinearLayout llItemHolder = (LinearLayout) viewlayout.findViewById(R.id.ll_filter_item_holder);

        View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null && tag instanceof SyPorcessTypeVm) {
                    // Choosing a type stores its id, clears the name choice, resets the name label
                    // to its default text, closes the popup and restarts loading from page one.
                    mSort = (SyPorcessTypeVm) tag;
                    Typeid = mSort.getId();
                    cheLeiXing.setText(mSort.getPna());
                    Nameid = null;

                    cheName.setText("审批名称");

                    mPopupWindow.dismiss();
                    mPtrlContent.loadInitialPage(true);
                }
            }
        };

        int px = LocalDisplay.dp2px(12);
        View itemView = null;
        LinearLayout ll_title = null;
        TextView tv = null;
        ImageView im = null;

        List<SyPorcessTypeVm> dcl = syGetProcessType.getParent();
        for (int i=0; i<dcl.size(); i++) {
            SyPorcessTypeVm m = dcl.get(i);
            itemView = LayoutInflater.from(getActivity()).inflate(R.layout.panel_sort_item, null);

            ll_title = (LinearLayout) itemView.findViewById(R.id.ll_title);
            tv = (TextView) itemView.findViewById(R.id.text_title);
            im = (ImageView) itemView.findViewById(R.id.im_title);

            tv.setTag(m);
            tv.setOnClickListener(itemClickListener);
            tv.setText(m.getPna());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            // Matching uses equals against the stored selection; the selected row gets the red
            // text color and a visible marker icon.
            if (m.equals(mSort)) {
                tv.setTextColor(getResources().getColor(R.color.app_redff4a4a));
                im.setVisibility(View.VISIBLE);
            } else {
                tv.setTextColor(getResources().getColor(R.color.content_text_color));
            }

            llItemHolder.addView(itemView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        // The popup is focusable and fills the screen. The empty BitmapDrawable background,
        // together with outside touchable, lets touches outside the content dismiss it.
        mPopupWindow = new PopupWindow(viewlayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);

        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);

        Drawable dra = new BitmapDrawable(getResources(), (Bitmap) null);
        mPopupWindow.setBackgroundDrawable(dra);

        // Below API 24 the popup is shown with showAsDropDown. From 24 on, its y position is
        // computed from headerFilter's screen location: a header with its top at y=200 and a
        // height of 48 places the popup at y=248.
        if (android.os.Build.VERSION.SDK_INT < 24) {
            mPopupWindow.showAsDropDown(headerFilter, 0, 0);
        } else {
            int[] loc = new int[2];
            headerFilter.getLocationOnScreen(loc);
            mPopupWindow.showAtLocation(headerFilter, Gravity.NO_GRAVITY, 0, loc[1] + headerFilter.getHeight());
        }

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Same popup flow as the type selector, but the rows come from syGetProcessType's sub list and
     * are compared with mName. A pick sets only Nameid and keeps the chosen type.
     */
    private void showNameSelector() {
        View viewlayout = LayoutInflater.from(getActivity()).inflate(R.layout.filter_temp, null);
        viewlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

        LinearLayout llItemHolder = (LinearLayout) viewlayout.findViewById(R.id.ll_filter_item_holder);

        View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null && tag instanceof SyPorcessTypeVm) {
                    mName = (SyPorcessTypeVm) tag;
                    // The name label shows the chosen entry, and the list reloads from page one
                    // with the type choice unchanged.
                    Nameid = mName.getId();

                    cheName.setText(mName.getPna());

                    mPopupWindow.dismiss();
                    mPtrlContent.loadInitialPage(true);
                }
            }
        };

        int px = LocalDisplay.dp2px(12);
        View itemView = null;
        LinearLayout ll_title = null;
        TextView tv = null;
        ImageView im = null;

        List<SyPorcessTypeVm> dcl = syGetProcessType.getSub();
        for (int i=0; i<dcl.size(); i++) {
            SyPorcessTypeVm m = dcl.get(i);
            itemView = LayoutInflater.from(getActivity()).inflate(R.layout.panel_sort_item, null);

            ll_title = (LinearLayout) itemView.findViewById(R.id.ll_title);
            tv = (TextView) itemView.findViewById(R.id.text_title);
            im = (ImageView) itemView.findViewById(R.id.im_title);

            tv.setTag(m);
            tv.setOnClickListener(itemClickListener);
            tv.setText(m.getPna());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            if (m.equals(mName)) {
                tv.setTextColor(getResources().getColor(R.color.app_redff4a4a));
                im.setVisibility(View.VISIBLE);
            } else {
                tv.setTextColor(getResources().getColor(R.color.content_text_color));
            }

            llItemHolder.addView(itemView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        mPopupWindow = new PopupWindow(viewlayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);

        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);

        Drawable dra = new BitmapDrawable(getResources(), (Bitmap) null);
        mPopupWindow.setBackgroundDrawable(dra);

        if (android.os.Build.VERSION.SDK_INT < 24) {
            mPopupWindow.showAsDropDown(headerFilter, 0, 0);
        } else {
            int[] loc = new int[2];
            headerFilter.getLocationOnScreen(loc);
            mPopupWindow.showAtLocation(headerFilter, Gravity.NO_GRAVITY, 0, loc[1] + headerFilter.getHeight());
        }

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }


    /**
     * Marks the type checkbox as checked.
     */
    private void updateAllFilterBtn() {

        cheLeiXing.setChecked(true);
    }

    //endregion

    private void registBroadcast(){
        // On ACTION_SP_REFRESH the receiver reloads from page one.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BrokerBroadcast.ACTION_SP_REFRESH.equals(action)) {
                    mPtrlContent.loadInitialPage(true);
                }
            }
        };
        // Registration goes through BrokerBroadcast for that single action, and the receiver is
        // kept in mReceiver so it can be unregistered later.
        BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_SP_REFRESH }, mReceiver);
    }

    private void unregistBroadcast(){
        // On the first onCreateView no receiver exists yet, so the null check skips unregistering.
        if (mReceiver != null)
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
    }
}
