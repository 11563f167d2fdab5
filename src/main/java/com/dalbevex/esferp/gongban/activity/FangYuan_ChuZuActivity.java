/*
 * Shows a paged, filterable list of listings that can switch between all listings and the user's
 * own, and between categories 0 to 11: the endpoint switch maps 0 to 5 to sale calls and 6 to 11
 * to rent calls, with rent housing, 6, as the default. The m-prefixed fields hold the filter
 * state. The header buttons, the popups, the area dialog and the search screen (opened with
 * startActivityForResult) change those fields and then call mPtrlContent.loadInitialPage, whose
 * getPage hook calls getPageData. getPageData turns the fields into request parameters, picks an
 * endpoint by tab and category, and fills the adapter from its callback. After each change
 * updateAllFilterBtn redraws the header from the same fields, and a broadcast receiver clears or
 * reloads the list on logout, submits and block changes.
 */
package com.dalbevex.esferp.gongban.activity;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyAreaVm;
import com.dalbevex.api.bean.SyCityVm;
import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.api.bean.SyDemandList;
import com.dalbevex.api.bean.SyDemandVm;
import com.dalbevex.api.bean.SyDictRegionVm;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.api.bean.SySecondAreaVm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.config.CityArea;
import com.dalbevex.esferp.dialog.CityAreaDialog;
import com.dalbevex.esferp.gongban.adapter.DemandListAdapter1;
import com.dalbevex.esferp.task.SaleRentCommitTask;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.view.PtrlListContent;
import com.dalbevex.esferp.util.ConstDefine;
import com.dalbevex.esferp.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FangYuan_ChuZuActivity extends BaseBackActivity implements View.OnClickListener {

    private PtrlListContent mPtrlContent;
    private ListView mListView;
    private DemandListAdapter1 mAdapter;
    /**
     * Button labels for categories 6 to 11, indexed by category minus 6, so index 0 is category 6
     * and index 5 is category 11. updateFangYuanType reads it, so the order must match those
     * category numbers.
     */
    private int[] mFangYuanTypeStr = {
            R.string.rent_house, R.string.rent_shop, R.string.rent_office, R.string.rent_warehouse, R.string.rent_biesu, R.string.rent_chewei
    };

    /**
     * Callback of the request in flight, or null once its final response has been handled.
     * getPageData cancels it before starting another, so only one request feeds the adapter at a
     * time.
     */
    private ApiResponseBase mLastCb;
    /**
     * Created lazily by registBroadcast and set back to null by unregistBroadcast, so each
     * registration pairs with exactly one unregistration.
     */
    private BroadcastReceiver mReceiver;

    private RadioButton btnAllFangYuan;
    private RadioButton btnMyFangYuan;
    private CheckBox btnFangYuanType;
    private CheckBox btnQuYu;
    private CheckBox btnMore;
    private CheckBox btnSort;
    /**
     * Shared by the type picker, the sort picker and the new-listing picker. Each show method
     * overwrites it, and the row handlers dismiss whatever it holds at that moment.
     */
    private PopupWindow mPopupWindow;
    /**
     * Result-count banner shown under the filter header after a first page loads. It is set back
     * to null whenever it is dismissed.
     */
    private PopupWindow mDemandCountWindow;
    private View headerFilter;

    // 搜索条件//
    private SyCityVm mCity;
    private SySecondAreaVm mSecondArea;
    private SyAreaVm mArea;
    /**
     * Category number used to choose the endpoint, the type label and the default sort. It starts
     * at 6, which is the category the type button treats as the default.
     */
    private int mDemandCategory = 6;// 租房
    /**
     * Each dictionary or range filter uses ConstDefine.BuXian or BuXianRegion as its "no filter"
     * value. getPageData skips a filter while it equals that value, and updateAllFilterBtn treats
     * it as cleared.
     */
    private SyDictVm mType = ConstDefine.BuXian;
    private SyDictRegionVm mZongJia = ConstDefine.BuXianRegion;// 总价
    private SyDictRegionVm mZuJin = ConstDefine.BuXianRegion;// 租金
    private SyDictRegionVm mDanJia = ConstDefine.BuXianRegion;// 单价
    private SyDictRegionVm mHuXing = ConstDefine.BuXianRegion;
    private SyDictRegionVm mMianJi = ConstDefine.BuXianRegion;
    private SyDictVm mFangShi = ConstDefine.BuXian;
    private SyDictVm mJiaJu = ConstDefine.BuXian;//家具
    private SyDictVm mJiaDian = ConstDefine.BuXian;//家电
    private SyDictVm mWeiZhi = ConstDefine.BuXian;
    private SyDictVm mStatus = ConstDefine.BuXian;
    private SyDictVm mShenHe = ConstDefine.BuXian; // 审核状态
    private SyDictVm mShuiFei = ConstDefine.BuXian;//税费
    private SyDictRegionVm mFangLin = ConstDefine.BuXianRegion;
    /**
     * Text filters such as this one count as unset when null or empty; StringUtils.isEmpty is the
     * test used in every place that reads them.
     */
    private String mXiaoQu;
    private String mDengZuo;//登嘴
    private String mDanYuan;//单元
    private String mLouCen;//楼层
    private String mFangHao;//房号
    private String mDiZhi;//地址
    private String mMenPaiHao;//门牌号
    private String mDemandId;//编号
    private String mYeZhu;//业主
    private String mBroker;//经纪人
    // 搜索条件//
    private SyDictVm mSort = ConstDefine.DefaultAllDemandForRentSort;

    /**
     * Set just before rows are added, from whichever tab is checked, and passed to the adapter
     * with each batch of rows.
     */
    private int type = 1;//1：所有出租，2：我的出租

    /**
     * Plain intent with no extras. The category comes from the field default and the city from
     * CityArea.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, FangYuan_ChuZuActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 在BaseActivity之前初始化变量//
        mCity = CityArea.getInstance().getCurrentCityArea();
        super.onCreate(savedInstanceState);

        // Stays registered for the activity's whole lifetime; onDestroy undoes it.
        registBroadcast();
        // First load, with the animation flag on. This relies on mPtrlContent already having been
        // created in getContentView during super.onCreate.
        mPtrlContent.loadInitialPage(true);
    }

    @Override
    public void onPause() {
        // Closes the count banner so that neither its window nor its pending delayed dismiss
        // outlives the visible screen. showDemandCount also refuses to show anything while the
        // activity is paused.
        dismissDemandCount();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        btnAllFangYuan = (RadioButton) findViewById(R.id.btn_all_fangyuan);
        btnAllFangYuan.setText("所有出租");
        btnMyFangYuan = (RadioButton) findViewById(R.id.btn_my_fangyuan);
        btnMyFangYuan.setText("我的出租");
        // Both tabs share this listener. By the time it runs, the RadioButton's checked state has
        // already changed, and clearSearchCondition reads that state to choose the All or My
        // default sort before the reload.
        View.OnClickListener tabClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearchCondition();
                // The animation flag follows connectivity. An offline tab switch still loads, but
                // without the animation and therefore without the count banner, which getPageData
                // only shows for animated loads.
                mPtrlContent.loadInitialPage(BrokerApplication.isNetworkConnected());
            }
        };
        btnAllFangYuan.setOnClickListener(tabClickListener);
        btnMyFangYuan.setOnClickListener(tabClickListener);

        headerFilter = findViewById(R.id.header_filter_fangyuan);
        btnFangYuanType = (CheckBox) findViewById(R.id.btn_fangyuan_type);
        btnFangYuanType.setOnClickListener(this);
        btnFangYuanType.setText("出租住宅");
        btnQuYu = (CheckBox) findViewById(R.id.btn_quyu);
        btnQuYu.setOnClickListener(this);
        btnMore = (CheckBox) findViewById(R.id.btn_more);
        btnMore.setOnClickListener(this);
        btnSort = (CheckBox) findViewById(R.id.btn_sort);
        btnSort.setOnClickListener(this);
        // Draws the header from the starting field values.
        updateAllFilterBtn();

        // The adapter is built with the starting category, 6.
        mAdapter = new DemandListAdapter1(mDemandCategory);
        mListView = mPtrlContent.getListView();
        // Adds a header row, so ListView positions run one ahead of the adapter's own rows.
        mListView.addHeaderView(getLayoutInflater().inflate(R.layout.xb_linearlayout_moban1,null));
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition accounts for the header row. The header yields no SyDemandVm,
                // so the instanceof check ignores clicks on it; instanceof is also false for null.
                Object object = mListView.getItemAtPosition(position);
                if (object != null && object instanceof SyDemandVm) {
                    showFangYuanDetail((SyDemandVm) object);
                }
            }
        });
    }

    @Override
    protected View getContentView() {
        // Stacks the filter header above the pull-to-refresh list. initView later reads
        // mPtrlContent, so this method has to run before it.
        LinearLayout view = new LinearLayout(this);
        view.setOrientation(LinearLayout.VERTICAL);

        View header = getLayoutInflater().inflate(R.layout.header_filter_fangyuan, null);
        view.addView(header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Every page request from PtrlListContent comes through getPage and goes on to getPageData
        // with the page index that PtrlListContent chose. That covers the initial load, a refresh
        // and the next page.
        mPtrlContent = new PtrlListContent(this) {
            @Override
            protected void getPage(int pageIndex, boolean isShowAnim) {
                getPageData(pageIndex, isShowAnim);
            }
        };
        // Hint shown when no listing matches.
        mPtrlContent.setHint("抱歉，没有找到相关房源信息！");
        mPtrlContent.setHintdrawtop(R.drawable.empty_hourse);
        view.addView(mPtrlContent.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    protected void onRightButtonClick() {
        // Opens the add-listing type picker, passing the fixed value 4.
        FangYuan_Add_SelectTypeActivity.show(this, 4);
    }

    /**
     * Registers one receiver for three actions: logout, listing commit and block change. Calling
     * it again reuses the existing receiver object.
     */
    private void registBroadcast() {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // After logout the category goes back to 6, the filters are reset and the rows
                    // are cleared, with no reload.
                    if (BrokerBroadcast.ACTION_LOGOUT.equals(action)) {
                        updateFangYuanType(6);
                        clearSearchCondition();
                        clearList();
                    } else if (BrokerBroadcast.ACTION_COMMIT_FANGYUAN.equals(action)) {
                        // Only a SaleRentCommitTask in the BUNDLE_TASK extra is acted on; any
                        // other value is ignored.
                        Object task = intent.getExtras().get(BrokerBroadcast.BUNDLE_TASK);
                        if (task != null &&
                                task instanceof SaleRentCommitTask) {
                            SaleRentCommitTask commitTask = (SaleRentCommitTask) task;
                            // Reloads page 1 only when the task reports status 1 and belongs to
                            // the category on screen. Submits for another category leave this list
                            // alone.
                            if (commitTask.getStatus() == 1 &&
                                    commitTask.getDemandCategory() == mDemandCategory) {
                                getPageData(1, true);
                            }
                        }
                    } else if (BrokerBroadcast.ACTION_SET_DEMANDBLOCK_SUCCESS.equals(action)) {
                        // Any successful block change reloads from page 1 with the animation.
                        getPageData(1, true);
                    }
                }
            };
        }
        // All three actions share one receiver, and onReceive tells them apart by their action
        // string.
        BrokerBroadcast.registBroadcastReceiver(new String[]{
                        BrokerBroadcast.ACTION_LOGOUT,
                        BrokerBroadcast.ACTION_COMMIT_FANGYUAN,
                        BrokerBroadcast.ACTION_SET_DEMANDBLOCK_SUCCESS
                },
                mReceiver);
    }

    private void unregistBroadcast() {
        // The null check turns a second call into a no-op.
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * Builds the query for one page from the current filter fields and sends it. The callback
     * fills the adapter and tells mPtrlContent when the load is done. Page 1 replaces the rows;
     * later pages append to them.
     */
    private void getPageData(final int pageIndex, final boolean isShowAnim) {
        // "Cp" carries the page number, which starts at 1.
        ApiInputParams params = new ApiInputParams("Cp", pageIndex);

        if (!ConstDefine.BuXian.equals(mType)) {
            // The type key's name depends on the category: categories 6 and 0 send it as "Pc", and
            // every other category sends it as "Xtp".
            if (mDemandCategory == 6 ||
                    mDemandCategory == 0) {
                params.put("Pc", mType.getKey());
            } else {
                params.put("Xtp", mType.getKey());
            }
        }
        // The city is sent by its value, not its name.
        if (mCity != null) {
            params.put("Cs", mCity.getValue());
        }
        if (mSecondArea != null) {
            // A nearby search sends the last known coordinates plus a radius in metres: Nearby1Km
            // gives 1000, Nearby2Km 2000 and Nearby3Km 3000. Any other mArea sends the coordinates
            // with no "R".
            if (mSecondArea == ConstDefine.NearbyArea) {
                params.put("Lon", CityArea.getInstance().getLastLongitude());
                params.put("Lat", CityArea.getInstance().getLastLatitude());
                if (mArea == ConstDefine.Nearby1Km) {
                    params.put("R", 1000);
                } else if (mArea == ConstDefine.Nearby2Km) {
                    params.put("R", 2000);
                } else if (mArea == ConstDefine.Nearby3Km) {
                    params.put("R", 3000);
                }
            } else if (mSecondArea != ConstDefine.AllOfCity) {
                params.put("Sar", mSecondArea.getValue());
                if (mArea != null) {
                    params.put("Ar", mArea.getValue());
                }
            }
        }
        // Dictionary filters send their key. The range filters below send the start and end of the
        // range as a pair of keys.
        if (!ConstDefine.BuXian.equals(mStatus)) {
            params.put("St", mStatus.getKey());
        }
        if (!ConstDefine.BuXian.equals(mShenHe)) {
            params.put("Sa", mShenHe.getKey());
        }
        if (!ConstDefine.BuXianRegion.equals(mZongJia)) {
            params.put("Ta", mZongJia.getStart());
            params.put("Tb", mZongJia.getEnd());
        }
        if (!ConstDefine.BuXianRegion.equals(mZuJin)) {
            params.put("Ta", mZuJin.getStart());
            params.put("Tb", mZuJin.getEnd());
        }
        if (!ConstDefine.BuXianRegion.equals(mDanJia)) {
            params.put("Ua", mDanJia.getStart());
            params.put("Ub", mDanJia.getEnd());
        }
        if (!ConstDefine.BuXianRegion.equals(mFangLin)) {
            params.put("Aa", mFangLin.getStart());
            params.put("Ab", mFangLin.getEnd());
        }
        if (!ConstDefine.BuXianRegion.equals(mMianJi)) {
            params.put("Da", mMianJi.getStart());
            params.put("Db", mMianJi.getEnd());
        }
        if (!ConstDefine.BuXianRegion.equals(mHuXing)) {
            params.put("Ra", mHuXing.getStart());
            params.put("Rb", mHuXing.getEnd());
        }
        if (!ConstDefine.BuXian.equals(mFangShi)) {
            params.put("Rt", mFangShi.getKey());
        }
        if (!ConstDefine.BuXian.equals(mJiaJu)) {
            params.put("Fu", mJiaJu.getKey());
        }
        if (!ConstDefine.BuXian.equals(mJiaDian)) {
            params.put("Ap", mJiaDian.getKey());
        }
        if (!ConstDefine.BuXian.equals(mShuiFei)) {
            params.put("Tax",mShuiFei.getKey());
        }
        if (!ConstDefine.BuXian.equals(mWeiZhi)) {
            params.put("Stp", mWeiZhi.getKey());
        }
        if (!StringUtils.isEmpty(mXiaoQu)) {
            params.put("Q", mXiaoQu);
        }
        //添加搜索框的条件搜索
        if(!StringUtils.isEmpty(mDengZuo)){
            params.put("Nh",mDengZuo);

        }if(!StringUtils.isEmpty(mDanYuan)){
            params.put("Uh",mDanYuan);
        }
        if(!StringUtils.isEmpty(mLouCen)){
            params.put("Fc",mLouCen);
        }
        if(!StringUtils.isEmpty(mFangHao)){
            params.put("Nr",mFangHao);
        }
        if(!StringUtils.isEmpty(mDiZhi)){
            params.put("Nh",mDiZhi);
        }
        if(!StringUtils.isEmpty(mMenPaiHao)){
            params.put("Nr",mMenPaiHao);
        }
        if(!StringUtils.isEmpty(mDemandId)){
            params.put("It",mDemandId);
        }
        if(!StringUtils.isEmpty(mYeZhu)){
            params.put("Na",mYeZhu);
        }
        // The broker name is sent only on the All tab. On the My tab it is neither sent nor
        // counted by updateAllFilterBtn.
        if(btnAllFangYuan.isChecked()) {
            if (!StringUtils.isEmpty(mBroker)) {
                params.put("Opb", mBroker);
            }
        }
        // The sort is always sent, even when it is the default.
        params.put("Sf", mSort.getKey());

        // Cancels the previous request so that a slow older response cannot clear or append rows
        // after a newer request has started.
        if (mLastCb != null) {
            mLastCb.cancel();
        }
        // onResponse can run more than once per request, and only the call with completed true
        // ends the load. A status code other than 1 leaves list null, and so does a payload that
        // fromExtend cannot turn into a list.
        mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn apiBaseReturn) {
                SyDemandList list = null;
                if (apiBaseReturn != null &&
                        apiBaseReturn.getStatusCode() == 1) {
                    list = apiBaseReturn.fromExtend(SyDemandList.class);
                    // Page 1 is cleared on every successful response. A non-final and a final
                    // response for page 1 therefore show the rows once, not twice.
                    if (pageIndex == 1) {
                        mAdapter.clearDemandList();
                        mAdapter.notifyDataSetChanged();
                    }
                }
                if (list != null) {
                    // The total-count banner appears only for a final first-page response of an
                    // animated load. Refreshes without animation and later pages show none.
                    if (list.getCp() == 1 && isShowAnim && completed) {
                        showDemandCount(list.getIc());
                    }
                    // Later pages add rows only from the final response. Page 1 also adds rows
                    // from non-final responses, because it was cleared just above.
                    if (pageIndex == 1 || completed) {
                        if (list.getList() != null &&
                                list.getList().size() > 0) {

                            if(btnAllFangYuan.isChecked()){
                               type = 1;
                            }else if(btnMyFangYuan.isChecked()){
                                type = 2;
                            }
                            mAdapter.addDemandList(list.getList(),type);
                            mAdapter.notifyDataSetChanged();

                            // Switches to the list only when this response actually carried rows.
                            mPtrlContent.showContent();
                        }
                    }
                    if (completed) {
                        // Hands the returned page number and getPc value to mPtrlContent. It then
                        // releases the callback, so the next getPageData call has nothing to
                        // cancel.
                        mPtrlContent.loadComplete(list.getCp(), list.getPc());
                        mLastCb = null;
                    }
                } else if (completed) {
                    // A failed or unparsable final response still ends the load, without page
                    // numbers, so the pull-to-refresh control is not left waiting.
                    mPtrlContent.loadComplete();
                    mLastCb = null;
                }
            }
        };
        // The endpoint is chosen by tab, then by category: 0 to 5 use sale calls and 6 to 11 rent
        // calls. For example, the All tab with category 8 calls getAllRentOffice. With neither tab
        // checked, or with a category outside 0 to 11, no request is sent.
        if (btnAllFangYuan.isChecked()) {
            if (mDemandCategory == 0) {
                OpenApi.getAllSaleHouse(params,isShowAnim,mLastCb);
            } else if (mDemandCategory == 1) {
                OpenApi.getAllSaleShop(params,isShowAnim,mLastCb);
            } else if (mDemandCategory == 2) {
                OpenApi.getAllSaleOffice(params,isShowAnim,mLastCb);
            } else if (mDemandCategory == 3) {
                OpenApi.getAllSaleWarehouse(params,isShowAnim,mLastCb);
            } else if (mDemandCategory == 4) {
                OpenApi.ForSaleBieShu(params,isShowAnim,mLastCb);
            } else if (mDemandCategory == 5) {
                OpenApi.ForSaleCheWei(params,isShowAnim,mLastCb);
            }else if (mDemandCategory == 6) {
                OpenApi.getAllRentHouse(params,isShowAnim,mLastCb);
            } else if (mDemandCategory == 7) {
                OpenApi.getAllRentShop(params,isShowAnim,mLastCb);
            } else if (mDemandCategory == 8) {
                OpenApi.getAllRentOffice(params,isShowAnim,mLastCb);
            } else if (mDemandCategory == 9) {
                OpenApi.getAllRentWarehouse(params,isShowAnim,mLastCb);
            } else if (mDemandCategory == 10) {
                OpenApi.ForRentBieShu(params,isShowAnim,mLastCb);
            } else if (mDemandCategory == 11) {
                OpenApi.ForRentCheWei(params,isShowAnim,mLastCb);
            }
        } else if (btnMyFangYuan.isChecked()) {
            if (mDemandCategory == 0) {
                OpenApi.getMySaleHouse(params,isShowAnim,mLastCb);
            } else if (mDemandCategory == 1) {
                OpenApi.getMySaleShop(params,isShowAnim,mLastCb);
            } else if (mDemandCategory == 2) {
                OpenApi.getMySaleOffice(params,isShowAnim,mLastCb);
            } else if (mDemandCategory == 3) {
                OpenApi.getMySaleWarehouse(params,isShowAnim,mLastCb);
            }else if (mDemandCategory == 4) {
                OpenApi.getMyForSaleBieShu(params,isShowAnim,mLastCb);
            }else if (mDemandCategory == 5) {
                OpenApi.MyForSaleCheWei(params,isShowAnim,mLastCb);
            }else if (mDemandCategory == 6) {
                OpenApi.getMyRentHouse(params,isShowAnim,mLastCb);
            } else if (mDemandCategory == 7) {
                OpenApi.getMyRentShop(params,isShowAnim,mLastCb);
            } else if (mDemandCategory == 8) {
                OpenApi.getMyRentOffice(params,isShowAnim,mLastCb);
            } else if (mDemandCategory == 9) {
                OpenApi.getMyRentWarehouse(params,isShowAnim,mLastCb);
            } else if (mDemandCategory == 10) {
                OpenApi.getMyForRentBieShu(params, isShowAnim, mLastCb);
            } else if (mDemandCategory == 11) {
                OpenApi.MyForRentCheWei(params, isShowAnim, mLastCb);
            }
        }

    }

    /**
     * Shows the result count in a banner just below the filter header and closes it after 5000 ms.
     */
    private void showDemandCount(int demandCount) {
        // Nothing is shown while paused, since the banner would attach to a screen the user has
        // left.
        if (isPaused()) return;

        View v = LayoutInflater.from(this).inflate(R.layout.toast_fangyuan_count, null);
        ((TextView) v.findViewById(R.id.tv_count)).setText(DecimalFormat.getNumberInstance().format(demandCount));
        // Only one banner is shown at a time; an older one is closed before the new one replaces
        // it.
        if (mDemandCountWindow != null && mDemandCountWindow.isShowing()) {
            mDemandCountWindow.dismiss();
        }
        mDemandCountWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mDemandCountWindow.setTouchable(true);
        mDemandCountWindow.setOutsideTouchable(true);
        // An empty BitmapDrawable background lets the focusable popup close on outside touches and
        // on back presses.
        mDemandCountWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mDemandCountWindow.showAsDropDown(headerFilter, 0, 1);
        mDemandCountWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the field on any kind of dismissal, so later checks see no banner.
                mDemandCountWindow = null;
            }
        });
        // Captured so the timer below closes only this banner. If a newer banner replaced it
        // within the 5000 ms, the identity check fails and the newer one stays.
        final PopupWindow window = mDemandCountWindow;
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDemandCountWindow == window) {
                    dismissDemandCount();
                }
            }
        }, 5000);
    }

    private void dismissDemandCount() {
        // Does nothing when no banner is showing.
        if (mDemandCountWindow != null && mDemandCountWindow.isShowing()) {
            mDemandCountWindow.dismiss();
            mDemandCountWindow = null;
        }
    }

    /**
     * Tells whether mStatus is the default status (BuXian, as clearSearchCondition sets it). An
     * equal copy, as the search screen's result brings back, counts as default too.
     */
    private boolean isValidStatus() {
        return ConstDefine.BuXian.equals(mStatus);
    }

    /**
     * Redraws the four filter buttons from the filter fields. It runs after every filter change,
     * after the search screen returns, and when a picker popup closes.
     */
    private void updateAllFilterBtn() {
        // The type button is checked whenever the category is not 6.
        btnFangYuanType.setChecked(mDemandCategory != 6); //默认出租住宅
        // The area label uses the most specific choice: sub-area, then district, then city, and
        // otherwise the generic label. For example, with a city and a district but no sub-area,
        // the district name is shown.
        if (mArea != null) {
            btnQuYu.setChecked(true);
            btnQuYu.setText(mArea.getName());
        } else if (mSecondArea != null) {
            btnQuYu.setChecked(true);
            btnQuYu.setText(mSecondArea.getName());
        } else if (mCity != null) {
            btnQuYu.setChecked(true);
            btnQuYu.setText(mCity.getName());
        } else {
            btnQuYu.setChecked(false);
            btnQuYu.setText(R.string.quyu);
        }
        // The More button is checked when any filter handled by the search screen differs from its
        // default. The broker name counts only on the All tab, which matches what getPageData
        // sends.
        btnMore.setChecked(!(ConstDefine.BuXian.equals(mType) &&
                isValidStatus() && ConstDefine.BuXian.equals(mShenHe) &&
                ConstDefine.BuXianRegion.equals(mZongJia) &&
                ConstDefine.BuXianRegion.equals(mZuJin) &&
                ConstDefine.BuXianRegion.equals(mDanJia) &&
                ConstDefine.BuXianRegion.equals(mFangLin) &&
                ConstDefine.BuXianRegion.equals(mMianJi) &&
                ConstDefine.BuXianRegion.equals(mHuXing) &&
                ConstDefine.BuXian.equals(mFangShi) &&
                ConstDefine.BuXian.equals(mJiaJu) &&
                ConstDefine.BuXian.equals(mJiaDian) &&
                ConstDefine.BuXian.equals(mShuiFei) &&
                ConstDefine.BuXian.equals(mWeiZhi)&&
                StringUtils.isEmpty(mXiaoQu) &&
                StringUtils.isEmpty(mDengZuo)&&
                StringUtils.isEmpty(mDanYuan)&&
                StringUtils.isEmpty(mLouCen)&&
                StringUtils.isEmpty(mFangHao)&&
                StringUtils.isEmpty(mDiZhi)&&
                StringUtils.isEmpty(mMenPaiHao)&&
                StringUtils.isEmpty(mDemandId)&&
                StringUtils.isEmpty(mYeZhu)&&

                (!btnAllFangYuan.isChecked() || StringUtils.isEmpty(mBroker))));

        // The sort button is checked unless mSort is one of the four default sort objects. The
        // comparison is by reference, so only those exact ConstDefine instances count as default.
        btnSort.setChecked(ConstDefine.DefaultAllDemandForSaleSort != mSort &&
                ConstDefine.DefaultAllDemandForRentSort != mSort &&
                ConstDefine.DefaultMyDemandForSaleSort != mSort &&
                ConstDefine.DefaultMyDemandForRentSort != mSort);
    }

    /**
     * Switches the category and updates the type button's label and selected state. It does not
     * reload; callers do that after clearing the filters.
     */
    private void updateFangYuanType(int type) {
        // If the category is unchanged, nothing changes, not even the label.
        if (type == mDemandCategory) return;

        mDemandCategory  = type;
        // Only categories 6 to 11 have a label in mFangYuanTypeStr; for example, 9 maps to index
        // 3, rent_warehouse. Categories 0 to 5 keep the previous text.
        if (mDemandCategory - 6 >= 0) {
            btnFangYuanType.setText(mFangYuanTypeStr[mDemandCategory - 6]);
        }
        // The selected state marks a category other than 6. updateAllFilterBtn sets the checked
        // state of the same button from the same test.
        btnFangYuanType.setSelected(mDemandCategory != 6);

    }

    /**
     * Resets every filter to its default, but not mCity. It must run after
     * updateFangYuanType, because the default sort is chosen from the new category.
     */
    private void clearSearchCondition() {
        // The district and sub-area are cleared but the city is kept, so the list stays in the
        // same city.
        mSecondArea = null;
        mArea = null;
        mType = ConstDefine.BuXian;
        mZongJia = ConstDefine.BuXianRegion;// 总价
        mZuJin = ConstDefine.BuXianRegion;
        mDanJia = ConstDefine.BuXianRegion;// 单价
        mHuXing = ConstDefine.BuXianRegion;
        mMianJi = ConstDefine.BuXianRegion;
        mFangShi = ConstDefine.BuXian;
        mJiaJu = ConstDefine.BuXian;
        mJiaDian = ConstDefine.BuXian;
        mWeiZhi = ConstDefine.BuXian;
        // Every branch sets mStatus to BuXian, whatever the category.
        if (mDemandCategory == 0 ||
                mDemandCategory == 1 ||
                mDemandCategory == 2 ||
                mDemandCategory == 3) {
            mStatus = ConstDefine.BuXian;
        } else if (mDemandCategory == 6 ||
                mDemandCategory == 7 ||
                mDemandCategory == 8 ||
                mDemandCategory == 9) {
            mStatus = ConstDefine.BuXian;
        } else {
            mStatus = ConstDefine.BuXian;
        }
        mShenHe = ConstDefine.BuXian;
        mShuiFei = ConstDefine.BuXian;
        mFangLin = ConstDefine.BuXianRegion;
        mXiaoQu = null;
        mDengZuo = null;
        mDanYuan = null;
        mLouCen = null;
        mFangHao = null;
        mDiZhi = null;
        mMenPaiHao = null;
        mDemandId = null;
        mYeZhu = null;
        mBroker = null;

        // A result of 0 from dealCategoryOfDemand picks the sale default sort, and any other
        // result picks the rent default. Each comes in an All or My variant, chosen by the checked
        // tab.
        int demandCategory = ConstDefine.dealCategoryOfDemand(mDemandCategory);
        if (btnAllFangYuan.isChecked()) {
            if (demandCategory == 0) {
                mSort = ConstDefine.DefaultAllDemandForSaleSort;
            } else {
                mSort = ConstDefine.DefaultAllDemandForRentSort;
            }
        } else {
            if (demandCategory == 0) {
                mSort = ConstDefine.DefaultMyDemandForSaleSort;
            } else {
                mSort = ConstDefine.DefaultMyDemandForRentSort;
            }
        }
        // Redraws the header so every button shows the cleared state.
        updateAllFilterBtn();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Header buttons are matched by reference, and the type picker's rows by view id, because
        // this onClick is shared with those rows.
        if (v == btnFangYuanType) {
            showTypeSelector();
        } else if (v == btnQuYu) {
            showQuYuSelector();
        } else if (v == btnMore) {
            showSearchActivity();
        } else if (v == btnSort) {
            showSortSelector();
        } else if (id == R.id.tv_sale_house) {
            updateFangYuanType(0);
            clearSearchCondition();
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        } else if (id == R.id.tv_sale_shop) {
            updateFangYuanType(1);
            clearSearchCondition();
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        } else if (id == R.id.tv_sale_office) {
            updateFangYuanType(2);
            clearSearchCondition();
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        } else if (id == R.id.tv_sale_warehouse) {
            updateFangYuanType(3);
            clearSearchCondition();
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        } else if (id == R.id.tv_sale_biesu) {
            updateFangYuanType(4);
            clearSearchCondition();
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        } else if (id == R.id.tv_sale_chewei) {
            updateFangYuanType(5);
            clearSearchCondition();
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        }else if (id == R.id.tv_rent_house) {
            updateFangYuanType(6);
            clearSearchCondition();
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        } else if (id == R.id.tv_rent_shop) {
            updateFangYuanType(7);
            clearSearchCondition();
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        } else if (id == R.id.tv_rent_office) {
            updateFangYuanType(8);
            clearSearchCondition();
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        } else if (id == R.id.tv_rent_warehouse) {
            updateFangYuanType(9);
            clearSearchCondition();
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        } else if (id == R.id.tv_rent_biesu) {
            updateFangYuanType(10);
            clearSearchCondition();
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        } else if (id == R.id.tv_rent_chewei) {
            updateFangYuanType(11);
            clearSearchCondition();
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        }
    }

    private void showFangYuanDetail(SyDemandVm demandVm) {
        // The detail screen receives the item's id together with the category currently on screen.
        DemandDetailActivity.showDemandDetail(this,demandVm.getId(), mDemandCategory);
    }

    /**
     * Builds a full-screen picker listing the six rent types. Picking one opens the editor for a
     * new listing in that category.
     */
    private void showTypeSelectorOnRegist() {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null) {
                    // The tag holds the category number, and the range check limits it to 0 to 11.
                    // The popup closes on any row click, whether or not the row has a tag.
                    int dCat = (Integer) v.getTag();
                    if (dCat >= 0 &&
                            dCat <= 11)
                        XB_FangYuanEditActivity.newFangYuan(FangYuan_ChuZuActivity.this, dCat);
                }
                mPopupWindow.dismiss();
            }
        };

        int[] nameArray = {
                R.string.rent_house, R.string.rent_shop, R.string.rent_office, R.string.rent_warehouse, R.string.rent_biesu,
                R.string.rent_chewei
        };
        View bgView = LayoutInflater.from(this).inflate(R.layout.base_dialog, null);
        TextView tvTitle = (TextView) bgView.findViewById(R.id.tv_dialog_title);
        LinearLayout llBodyHolder = (LinearLayout) bgView.findViewById(R.id.ll_dialog_body_holder);
        tvTitle.setText(R.string.regist_fangyuan);
        // Tapping the blank area closes the picker without choosing anything.
        bgView.findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        int padding = LocalDisplay.dp2px(12);
        // Row i gets category i + 6, so rows 0 to 5 map to categories 6 to 11 in nameArray's
        // order. The last row gets the plain row background instead of the bottom border.
        for (int i = 0; i < nameArray.length; i++) {
            TextView tv = new TextView(this);
            // 出租类别从 6 开始
            tv.setTag(i + 6);
            tv.setOnClickListener(clickListener);
            tv.setText(nameArray[i]);
            if (i == nameArray.length - 1) {
                tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            } else {
                tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            tv.setPadding(padding, padding, padding, padding);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            llBodyHolder.addView(tv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        mPopupWindow = new PopupWindow(bgView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Placed at the top-left of the header's window and sized to fill it.
        mPopupWindow.showAtLocation(headerFilter, Gravity.NO_GRAVITY, 0, 0);
    }

    private void showTypeSelector() {
        // Type picker popup; a tap outside the rows closes it.
        View bgView = LayoutInflater.from(this).inflate(R.layout.filter_fangyuan_type, null);
        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        LinearLayout cs = (LinearLayout) bgView.findViewById(R.id.ll_cs);
        LinearLayout cz = (LinearLayout) bgView.findViewById(R.id.ll_cz);
        // The sale group is hidden and the rent group shown, so only rent rows can be picked here.
        cs.setVisibility(View.GONE);
        cz.setVisibility(View.VISIBLE);
        TextView tvSaleHouse = (TextView) bgView.findViewById(R.id.tv_sale_house);
        tvSaleHouse.setOnClickListener(this);
        // The row for the current category is marked in red with a tick.
        if (mDemandCategory == 0) {
            tvSaleHouse.setTextColor(getResources().getColor(R.color.app_redfa5e20));
            tvSaleHouse.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        }
        TextView tvSaleShop = (TextView) bgView.findViewById(R.id.tv_sale_shop);
        tvSaleShop.setOnClickListener(this);
        if (mDemandCategory == 1) {
            tvSaleShop.setTextColor(getResources().getColor(R.color.app_redfa5e20));
            tvSaleShop.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        }
        TextView tvSaleOffice = (TextView) bgView.findViewById(R.id.tv_sale_office);
        tvSaleOffice.setOnClickListener(this);
        if (mDemandCategory == 2) {
            tvSaleOffice.setTextColor(getResources().getColor(R.color.app_redfa5e20));
            tvSaleOffice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        }
        TextView tvSaleWarehouse = (TextView) bgView.findViewById(R.id.tv_sale_warehouse);
        tvSaleWarehouse.setOnClickListener(this);
        if (mDemandCategory == 3) {
            tvSaleWarehouse.setTextColor(getResources().getColor(R.color.app_redfa5e20));
            tvSaleWarehouse.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        }
        //可售别墅
        TextView tvSaleBiesu = (TextView) bgView.findViewById(R.id.tv_sale_biesu);
        tvSaleBiesu.setOnClickListener(this);
        if (mDemandCategory == 4) {
            tvSaleBiesu.setTextColor(getResources().getColor(R.color.app_redfa5e20));
            tvSaleBiesu.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        }
        //可售车位
        TextView tvSaleChewei = (TextView) bgView.findViewById(R.id.tv_sale_chewei);
        tvSaleChewei.setOnClickListener(this);
        if (mDemandCategory == 5) {
            tvSaleChewei.setTextColor(getResources().getColor(R.color.app_redfa5e20));
            tvSaleChewei.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        }
        //出租住宅
        TextView tvRentHouse = (TextView) bgView.findViewById(R.id.tv_rent_house);
        tvRentHouse.setOnClickListener(this);
        if (mDemandCategory == 6) {
            tvRentHouse.setTextColor(getResources().getColor(R.color.app_redfa5e20));
            tvRentHouse.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        }
        //出租商铺
        TextView tvRentShop = (TextView) bgView.findViewById(R.id.tv_rent_shop);
        tvRentShop.setOnClickListener(this);
        if (mDemandCategory == 7) {
            tvRentShop.setTextColor(getResources().getColor(R.color.app_redfa5e20));
            tvRentShop.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        }
        //出租写字楼
        TextView tvRentOffice = (TextView) bgView.findViewById(R.id.tv_rent_office);
        tvRentOffice.setOnClickListener(this);
        if (mDemandCategory == 8) {
            tvRentOffice.setTextColor(getResources().getColor(R.color.app_redfa5e20));
            tvRentOffice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        }
        //出租仓库
        TextView tvRentWarehouse = (TextView) bgView.findViewById(R.id.tv_rent_warehouse);
        tvRentWarehouse.setOnClickListener(this);
        if (mDemandCategory == 9) {
            tvRentWarehouse.setTextColor(getResources().getColor(R.color.app_redfa5e20));
            tvRentWarehouse.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        }
        //可租别墅
        TextView tvRentBiesu = (TextView) bgView.findViewById(R.id.tv_rent_biesu);
        tvRentBiesu.setOnClickListener(this);
        if (mDemandCategory == 10) {
            tvRentBiesu.setTextColor(getResources().getColor(R.color.app_redfa5e20));
            tvRentBiesu.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        }
        //可租车位
        TextView tvRentChewei = (TextView) bgView.findViewById(R.id.tv_rent_chewei);
        tvRentChewei.setOnClickListener(this);
        if (mDemandCategory == 11) {
            tvRentChewei.setTextColor(getResources().getColor(R.color.app_redfa5e20));
            tvRentChewei.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        }

        mPopupWindow = new PopupWindow(bgView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Below API 24 the popup drops down from the header. From API 24 on it is placed
        // explicitly at the header's bottom edge on screen; for example, a header at y 200 with
        // height 96 puts the popup's top at 296.
        if (Build.VERSION.SDK_INT < 24) {
            mPopupWindow.showAsDropDown(headerFilter, 0, 0);
        } else {
            // 适配 android N
            int[] location = new int[2];
            headerFilter.getLocationOnScreen(location);
            mPopupWindow.showAtLocation(headerFilter, Gravity.NO_GRAVITY, 0, location[1] + headerFilter.getHeight());
        }
        // Clicking a CheckBox toggles it, so redrawing on dismiss puts its checked state back in
        // line with the filters.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateAllFilterBtn();
            }
        });
    }

    // 出租列表区域
    private void showQuYuSelector() {
        // The area dialog is anchored under the header and starts from the current city, district
        // and sub-area.
        CityAreaDialog dialog = new CityAreaDialog();
        dialog.setAnchor(headerFilter, 0, 1);
        dialog.setOnCityAreaSelectorListener(new CityAreaDialog.CityAreaSelectorListener() {
            @Override
            public void onCityAreaSelected(SyCityVm city, SySecondAreaVm secondArea, SyAreaVm area) {
                // A change at any level, compared by reference, drops the community-name filter.
                // onActivityResult pairs that filter with a city and no district.
                if (city != mCity ||
                        secondArea != mSecondArea ||
                        area != mArea) {
                    mXiaoQu = null;
                }
                mCity = city;
                mSecondArea = secondArea;
                mArea = area;
                updateAllFilterBtn();
                // Reloads from page 1 with the new area.
                mPtrlContent.loadInitialPage(true);
            }
        });
        dialog.selectCityArea(getFragmentManager(), mCity, mSecondArea, mArea, true, true, true);
    }

    // 排序列表区域
    private void showSortSelector() {
        // Sort picker popup; a tap outside the rows closes it without a change.
        View bgView = LayoutInflater.from(this).inflate(R.layout.filter_temp, null);
        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        LinearLayout llBodyHolder = (LinearLayout) bgView.findViewById(R.id.ll_filter_item_holder);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                // The row tag is the sort item itself. Picking one sets mSort, closes the popup
                // and reloads from page 1.
                if (tag != null && tag instanceof SyDictVm) {
                    mSort = (SyDictVm) tag;
                    mPopupWindow.dismiss();
                    mPtrlContent.loadInitialPage(true);
                }
            }
        };
        int padding = LocalDisplay.dp2px(12);
        List<SyDictVm> typeList = new ArrayList<>();
        // The options are the tab's default first, then that tab's dictionary list. Categories 0
        // to 3 use the sale lists, and every other category uses the rent lists.
        if (btnAllFangYuan.isChecked()) {
            if (mDemandCategory == 0 ||
                    mDemandCategory == 1 ||
                    mDemandCategory == 2 ||
                    mDemandCategory == 3) {
                typeList.add(0, ConstDefine.DefaultAllDemandForSaleSort);
                typeList.addAll(SyConstDict.AllDemandForSaleSort);
            } else {
                typeList.add(0, ConstDefine.DefaultAllDemandForRentSort);
                typeList.addAll(SyConstDict.AllDemandForRentSort);
            }
        } else {
            if (mDemandCategory == 0 ||
                    mDemandCategory == 1 ||
                    mDemandCategory == 2 ||
                    mDemandCategory == 3) {
                typeList.add(0, ConstDefine.DefaultMyDemandForSaleSort);
                typeList.addAll(SyConstDict.MyDemandForSaleSort);
            } else {
                typeList.add(0, ConstDefine.DefaultMyDemandForRentSort);
                typeList.addAll(SyConstDict.MyDemandForRentSort);
            }
        }
        for (int i = 0; i < typeList.size(); i++) {
            SyDictVm typeVm = typeList.get(i);
            TextView tv = new TextView(this);
            tv.setTag(typeVm);
            tv.setOnClickListener(clickListener);
            tv.setText(typeVm.getValue());
            if (i == typeList.size() - 1) {
                tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            } else {
                tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            tv.setPadding(padding, padding, padding, padding);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The current sort is found with equals, so an equal item from the dictionary list is
            // marked as well.
            if (typeVm.equals(mSort)) {
                tv.setTextColor(getResources().getColor(R.color.app_redfa5e20));
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
            } else {
                tv.setTextColor(getResources().getColor(R.color.content_text_color));
            }
            llBodyHolder.addView(tv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mPopupWindow = new PopupWindow(bgView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        if (Build.VERSION.SDK_INT < 24) {
            mPopupWindow.showAsDropDown(headerFilter, 0, 0);
        } else {
            // 适配 android N
            int[] location = new int[2];
            headerFilter.getLocationOnScreen(location);
            mPopupWindow.showAtLocation(headerFilter, Gravity.NO_GRAVITY, 0, location[1] + headerFilter.getHeight());
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateAllFilterBtn();
            }
        });
    }

    // 出租筛选一栏
    private void showSearchActivity() {
        // The search screen receives every filter field plus the category. Request code 1 ties its
        // result to onActivityResult.
        Intent intent = new Intent(this, SearchDemandActivity.class);
        intent.putExtra("DemandCategory", mDemandCategory);
        intent.putExtra("City", mCity);
        intent.putExtra("SecondArea", mSecondArea);
        intent.putExtra("Area", mArea);
        intent.putExtra("Type", mType);
        intent.putExtra("ZongJia", mZongJia);
        intent.putExtra("DanJia", mDanJia);
        intent.putExtra("ZuJin", mZuJin);
        intent.putExtra("HuXing", mHuXing);
        intent.putExtra("MianJi", mMianJi);
        intent.putExtra("WeiZhi", mWeiZhi);
        intent.putExtra("FangShi", mFangShi);
        intent.putExtra("JiaJu", mJiaJu);
        intent.putExtra("JiaDian", mJiaDian);
        intent.putExtra("Status", mStatus);
        intent.putExtra("ShenHe", mShenHe);
        intent.putExtra("ShuiFei",mShuiFei);
        intent.putExtra("FangLin", mFangLin);
        intent.putExtra("XiaoQu", mXiaoQu);
        intent.putExtra("DengZuo",mDengZuo);
        intent.putExtra("DanYuan",mDanYuan);
        intent.putExtra("LouCen",mLouCen);
        intent.putExtra("FangHao",mFangHao);
        intent.putExtra("DiZhi",mDiZhi);
        intent.putExtra("MenPaiHao",mMenPaiHao);
        intent.putExtra("DemandId",mDemandId);
        intent.putExtra("YeZhu",mYeZhu);
        intent.putExtra("Broker", mBroker);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a code 1 OK result replaces the filters. Each one is read back under the same key
        // showSearchActivity used to send it.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            mType = (SyDictVm) data.getSerializableExtra("Type");
            mZongJia = (SyDictRegionVm) data.getSerializableExtra("ZongJia");
            mZuJin = (SyDictRegionVm) data.getSerializableExtra("ZuJin");
            mDanJia = (SyDictRegionVm) data.getSerializableExtra("DanJia");
            mHuXing = (SyDictRegionVm) data.getSerializableExtra("HuXing");
            mWeiZhi = (SyDictVm) data.getSerializableExtra("WeiZhi");
            mMianJi = (SyDictRegionVm) data.getSerializableExtra("MianJi");
            mFangShi = (SyDictVm) data.getSerializableExtra("FangShi");
            mJiaJu = (SyDictVm) data.getSerializableExtra("JiaJu");
            mJiaDian = (SyDictVm) data.getSerializableExtra("JiaDian");
            mStatus = (SyDictVm) data.getSerializableExtra("Status");
            mShenHe = (SyDictVm) data.getSerializableExtra("ShenHe");
            mShuiFei = (SyDictVm) data.getSerializableExtra("ShuiFei");
            mFangLin = (SyDictRegionVm) data.getSerializableExtra("FangLin");
            mXiaoQu = data.getStringExtra("XiaoQu");
             /*----------添加搜索后的结果------------*/
            //登嘴
            mDengZuo = data.getStringExtra("DengZuo");
            //单元
            mDanYuan = data.getStringExtra("DanYuan");
            //楼层
            mLouCen = data.getStringExtra("LouCen");
            //房号
            mFangHao = data.getStringExtra("FangHao");
            //地址
            mDiZhi = data.getStringExtra("DiZhi");
            //门牌号
            mMenPaiHao = data.getStringExtra("MenPaiHao");
            //编号
            mDemandId = data.getStringExtra("DemandId");
            //业主
            mYeZhu = data.getStringExtra("YeZhu");
            //经纪人
            mBroker = data.getStringExtra("Broker");
            // A community name moves the search to the returned city and drops the district and
            // sub-area. Without one, the area choice stays as it was.
            if (!StringUtils.isEmpty(mXiaoQu)) {
                mCity = (SyCityVm) data.getExtras().get("City");
                mSecondArea = null;
                mArea = null;
            }
            mPtrlContent.loadInitialPage(true);
        }
        // Runs even when the search was cancelled, so the More button, which its click toggled,
        // goes back to matching the filters.
        updateAllFilterBtn();
    }

    private void clearList() {
        // Empties the adapter without sending a request; the logout handler calls it.
        mAdapter.clearDemandList();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getTitlebarResId() {
        // Title bar layout handed to the base class.
        return R.layout.titlebar_fangyuan;
    }


}
