/*
 * Shows a paged, filterable list of buy and rent demands for one category code (12 to 23), under
 * an "all" tab and a "mine" tab. The m-prefixed fields hold the filter state. The filter buttons,
 * the popup selectors and the search screen (opened with startActivityForResult) write that state,
 * and getPageData turns it into ApiInputParams and picks the OpenApi call from the tab and the
 * category. PtrlListContent drives paging by calling getPageData, whose callback fills
 * DemandListAdapter and reports back when loading ends. After each change, updateAllFilterBtn
 * works out the checked state of every filter button from the fields, and a broadcast receiver
 * resets the screen on logout or reloads it after a matching commit.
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
import com.dalbevex.esferp.gongban.adapter.DemandListAdapter;
import com.dalbevex.esferp.task.BuyRentCommitTask;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.view.PtrlListContent;
import com.dalbevex.esferp.util.ConstDefine;
import com.dalbevex.esferp.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class QiuGouActivity extends BaseBackActivity implements View.OnClickListener {
    /**
     * Holds the rows shown in mListView. Page 1 replies clear it before adding rows, and later
     * pages add to it.
     */
    private DemandListAdapter mAdapter;
    private ListView mListView;
    /**
     * Label resources indexed by category minus 12: codes 12 to 17 map to the tobuy_ strings and
     * 18 to 23 to the torent_ strings. For example, code 18 reads index 6, torent_house.
     */
    private int[] mKeYuanTypeStr = {
            R.string.tobuy_house,
            R.string.tobuy_shop,
            R.string.tobuy_office,
            R.string.tobuy_warehouse,
            R.string.tobuy_biesu,
            R.string.tobuy_chewei,
            R.string.torent_house,
            R.string.torent_shop,
            R.string.torent_office,
            R.string.torent_warehouse,
            R.string.torent_biesu,
            R.string.torent_chewei,
    };

    /**
     * Created once by registBroadcast and reused on later calls. It stays null until that first
     * call.
     */
    private BroadcastReceiver mReceiver;

    private PtrlListContent mPtrlContent;
    /**
     * Anchor for every popup: the count popup and the selectors open just below it.
     */
    private View headerFilter;

    /**
     * Current demand category code. It starts at 12, and only updateKeYuanType changes it. Request
     * fields, endpoints, price lists, sort defaults and labels all branch on it.
     */
    private int mDemandCategory = 12;

    private RadioButton btnAllKeYuan;
    private RadioButton btnMyKeYuan;

    /**
     * CheckBoxes used as filter buttons: their checked state shows whether the matching filter
     * differs from its default, as set in updateAllFilterBtn, rather than a user toggle.
     */
    private CheckBox btnKeYuanType;
    private CheckBox btnTotalPrice;
    private CheckBox btnMore;
    private CheckBox btnSort;
    /**
     * Shared by the type, price, sort and register selectors. Each show method replaces it with a
     * new window, and the item handlers dismiss whichever one is current.
     */
    private PopupWindow mPopupWindow;

    /**
     * Total-count popup. Its own dismiss listener, dismissDemandCount, and showDemandCount when it
     * replaces the window all set it to null.
     */
    private PopupWindow mDemandCountWindow;

    /**
     * Callback of the newest request. It is set to null once that request completes, and a new
     * page request cancels the old one before replacing it.
     */
    private ApiResponseBase mLastCb;

    // 搜索信息
    private SyCityVm mCity;
    /**
     * Area filters. A null value means no area restriction, and getPageData then leaves out Cs,
     * Sar or Ar.
     */
    private SySecondAreaVm mSecondArea;
    private SyAreaVm mArea;
    /**
     * Choice and range filters. They start at the BuXian and BuXianRegion sentinels, which mean
     * "no filter". getPageData adds a parameter only for values that are not equal to their
     * sentinel.
     */
    private SyDictVm mType = ConstDefine.BuXian;
    private SyDictRegionVm mZongJia = ConstDefine.BuXianRegion;
    private SyDictRegionVm mZuJin = ConstDefine.BuXianRegion;
    private SyDictRegionVm mDanJia = ConstDefine.BuXianRegion;
    private SyDictRegionVm mHuXing = ConstDefine.BuXianRegion;
    private SyDictRegionVm mMianJi = ConstDefine.BuXianRegion;
    private SyDictVm mFangShi = ConstDefine.BuXian;
    private SyDictVm mJiaJu = ConstDefine.BuXian;
    private SyDictVm mJiaDian = ConstDefine.BuXian;
    private SyDictVm mWeiZhi = ConstDefine.BuXian;
    private SyDictVm mStatus = ConstDefine.BuXian;
    private SyDictVm mShenHe = ConstDefine.BuXian;
    private SyDictVm mShuiFei = ConstDefine.BuXian;
    private SyDictRegionVm mFangLin = ConstDefine.BuXianRegion;
    private SyDictVm mLouCenBuy = ConstDefine.BuXian;
    private SyDictRegionVm mWoShi = ConstDefine.BuXianRegion;
    private SyDictVm mZhuanXiu = ConstDefine.BuXian;
    private SyDictVm mFuKuanFangShi = ConstDefine.BuXian;
    private SyDictVm mLaiYuanFangShi = ConstDefine.BuXian;
    /**
     * Free-text filters. Null or empty means "no filter". They come back from the search screen
     * and are reset to null by clearSearchCondition.
     */
    private String mXiaoQu;
    private String mDengZuo;
    private String mDanYuan;
    private String mLouCen;
    private String mFangHao;
    private String mDiZhi;
    private String mMenPaiHao;
    private String mDemandId;
    private String mYeZhu;
    private String mBroker;
    private String mXueQu;
    private String mDiDuan;
    private String mKeHu;
    /**
     * Sort order, always sent as Sf. clearSearchCondition resets it to one of four defaults,
     * chosen by tab and by whether the category is a buy code (12 to 17) or a rent code.
     */
    private SyDictVm mSort = ConstDefine.DefaultAllDemandToBuySort;

    /**
     * Starts this screen from any Context with a plain explicit Intent and no extras, so it always
     * opens on category 12 with no filters.
     */
    public static void show(Context cxt) {
        Intent i = new Intent(cxt, QiuGouActivity.class);
        cxt.startActivity(i);
    }

    /**
     * Closes the count popup before the screen pauses, so it does not stay over another screen.
     * showDemandCount also refuses to open while paused.
     */
    @Override
    public void onPause() {
        dismissDemandCount();
        super.onPause();
    }

    /**
     * Reads the current city before the base setup, so the first request already filters by it.
     * mPtrlContent is assigned only in getContentView, so it is expected to exist once
     * super.onCreate returns. The first load then starts with refresh set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mCity = CityArea.getInstance().getCurrentCityArea();

        super.onCreate(savedInstanceState);

        registBroadcast();
        mPtrlContent.loadInitialPage(true);
    }

    /**
     * Unregisters the receiver added in onCreate before the base teardown runs.
     */
    @Override
    public void onDestroy() {
        unregistBroadcast();
        super.onDestroy();
    }

    /**
     * Binds the tab buttons, the four filter buttons and the list to their handlers.
     * getContentView must already have created mPtrlContent, because the list comes from it.
     */
    @Override
    protected void initView() {
        btnAllKeYuan = (RadioButton) findViewById(R.id.btn_all_keyuan);
        btnMyKeYuan = (RadioButton) findViewById(R.id.btn_my_keyuan);
        btnAllKeYuan.setText("所有求购");
        btnMyKeYuan.setText("我的求购");
        // Shared by both tabs. A RadioButton updates its checked state before the click listener
        // runs, so clearSearchCondition already sees the new tab when it picks the default sort.
        // The reload passes the current network state as its flag.
        View.OnClickListener onTabTitallClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearchCondition();
                updateAllFilterBtn();
                mPtrlContent.loadInitialPage(BrokerApplication.isNetworkConnected());
            }
        };
        btnAllKeYuan.setOnClickListener(onTabTitallClick);
        btnMyKeYuan.setOnClickListener(onTabTitallClick);

        headerFilter = findViewById(R.id.header_filter_keyuan);
        btnKeYuanType = (CheckBox) findViewById(R.id.btn_keyuan_type);
        btnKeYuanType.setOnClickListener(this);
        btnTotalPrice = (CheckBox) findViewById(R.id.btn_total_price);
        btnTotalPrice.setOnClickListener(this);
        btnMore = (CheckBox) findViewById(R.id.btn_more);
        btnMore.setOnClickListener(this);
        btnSort = (CheckBox) findViewById(R.id.btn_sort);
        btnSort.setOnClickListener(this);

        // The adapter is built with the starting category, 12. Later changes to mDemandCategory
        // are not passed to this instance.
        mAdapter = new DemandListAdapter(mDemandCategory);
        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);
        // getItemAtPosition works on the list's own positions, header rows included. The
        // instanceof test skips any row that is not a SyDemandVm, so only demand rows open the
        // detail screen.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Object o = mListView.getItemAtPosition(position);
                if (o != null && o instanceof SyDemandVm) {
                    showKeYuanDetail((SyDemandVm) o);
                }
            }
        });
    }

    /**
     * Stacks the filter header on top of the pull-to-refresh list. The header wraps its content
     * and the list fills the rest of the height.
     */
    @Override
    protected View getContentView() {
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);

        content.addView(getLayoutInflater().inflate(R.layout.header_filter_keyuan, null), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // PtrlListContent asks for pages through getPage, and every page request, from the first
        // load to later pages, goes through getPageData.
        mPtrlContent = new PtrlListContent(this) {
            @Override
            protected void getPage(int page, boolean refresh) {
                getPageData(page, refresh);
            }
        };
        mPtrlContent.setHint("抱歉，没有找到相关客源信息！");
        mPtrlContent.setHintdrawtop(R.mipmap.empty_keyuan);
        content.addView(mPtrlContent.getView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        return content;
    }

    /**
     * The title bar's right button opens the add-type picker with argument 2.
     */
    @Override
    protected void onRightButtonClick(){
        FangYuan_Add_SelectTypeActivity.show(this, 2);
    }

    /**
     * Listens for two actions. Logout resets the category to 12, clears the filters and the list
     * and updates the buttons. A commit broadcast carrying a BuyRentCommitTask reloads page 1 only
     * when its status is 1 and its category equals the one on screen.
     */
    private void registBroadcast() {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    String action = intent.getAction();

                    if (BrokerBroadcast.ACTION_LOGOUT.equals(action)) {
                        // The reset runs in this order: category first, because
                        // clearSearchCondition picks the default sort from the category it sees.
                        updateKeYuanType(12);
                        clearSearchCondition();
                        updateAllFilterBtn();
                        clearList();
                    } else if (BrokerBroadcast.ACTION_COMMIT_KEYUAN.equals(action)) {
                        Bundle b = intent.getExtras();
                        Object o = b.get(BrokerBroadcast.BUNDLE_TASK);
                        if (o != null && o instanceof BuyRentCommitTask) {
                            BuyRentCommitTask task = (BuyRentCommitTask) o;
                            // status 1: commit succeeded
                            if (task.getStatus() == 1 && task.getDemandCategory() == mDemandCategory) {
                                getPageData(1, true);
                            }
                        }
                    }
                }
            };
        }

        BrokerBroadcast.registBroadcastReceiver(new String[]{
                BrokerBroadcast.ACTION_LOGOUT,
                BrokerBroadcast.ACTION_COMMIT_KEYUAN,
        }, mReceiver);
    }

    /**
     * Does nothing if registBroadcast never ran. The field is kept afterwards, so a later
     * registBroadcast reuses the same receiver.
     */
    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }

    /**
     * Builds the request for one page from the filter fields and sends it to the endpoint chosen
     * by tab and category. "Cp" carries the page number (1 for the first page). Each optional
     * field adds its key only when it is set, so with the defaults only Cp, Cs (when a city is
     * known) and Sf are sent. Calling this cancels the previous callback and replaces mLastCb.
     */
    private void getPageData(final int pageIndex, final boolean refresh) {
        ApiInputParams params = new ApiInputParams("Cp", pageIndex);

        // The property type goes out as Pc for codes 12 and 18, and as Xtp for every other code.
        if (!ConstDefine.BuXian.equals(mType)) {
            if (mDemandCategory == 12 || mDemandCategory == 18) {
                params.put("Pc", mType.getKey());
            } else {
                params.put("Xtp", mType.getKey());
            }
        }
        if (mCity != null) {
            params.put("Cs", mCity.getValue());
        }
        if (mSecondArea != null) {
            params.put("Sar", mSecondArea.getValue());
        }
        if (mArea != null) {
            params.put("Ar", mArea.getValue());
        }

        if (!ConstDefine.BuXian.equals(mStatus)) {
            params.put("St", mStatus.getKey());
        }
        if (!ConstDefine.BuXian.equals(mShenHe)) {
            params.put("Sa", mShenHe.getKey());
        }
        // Price ranges send their start and end values. mZongJia and mZuJin both write Ta and Tb,
        // and mZuJin is written second.
        if (!ConstDefine.BuXianRegion.equals(mZongJia)) {
            params.put("Ta", mZongJia.getStart());
            params.put("Tb", mZongJia.getEnd());
        }
        if (!ConstDefine.BuXian.equals(mLouCenBuy)) {
            params.put("Fd", mLouCenBuy.getKey());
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
        // mWoShi and mHuXing both write Ra and Rb, and mHuXing is written second. In the same way,
        // Nh is written from mDengZuo then mDiZhi, and Nr from mFangHao then mMenPaiHao.
        if (!ConstDefine.BuXianRegion.equals(mWoShi)) {
            params.put("Ra", mWoShi.getStart());
            params.put("Rb", mWoShi.getEnd());
        }
        if (!ConstDefine.BuXian.equals(mZhuanXiu)) {
            params.put("Fit", mZhuanXiu.getKey());
        }
        if (!ConstDefine.BuXian.equals(mFuKuanFangShi)) {
            params.put("Pa", mFuKuanFangShi.getKey());
        }
        if (!ConstDefine.BuXian.equals(mLaiYuanFangShi)) {
            params.put("Ch", mLaiYuanFangShi.getKey());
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
            params.put("Tax", mShuiFei.getKey());
        }
        if (!ConstDefine.BuXian.equals(mWeiZhi)) {
            params.put("Stp", mWeiZhi.getKey());
        }

        if (!StringUtils.isEmpty(mXiaoQu)) {
            params.put("Q", mXiaoQu);
        }

        // For shop, office and warehouse codes (13 to 15 and 19 to 21), a non-empty mDiDuan is
        // written to Q after mXiaoQu.
        if (mDemandCategory == 13
                || mDemandCategory == 14
                || mDemandCategory == 15
                || mDemandCategory == 19
                || mDemandCategory == 20
                || mDemandCategory == 21) {
            if (!StringUtils.isEmpty(mDiDuan)) {
                params.put("Q", mDiDuan);
            }
        }
        if (!StringUtils.isEmpty(mDengZuo)) {
            params.put("Nh", mDengZuo);
        }
        if (!StringUtils.isEmpty(mDanYuan)) {
            params.put("Uh", mDanYuan);
        }

        if (!StringUtils.isEmpty(mLouCen)) {
            params.put("Fc", mLouCen);
        }
        if (!StringUtils.isEmpty(mFangHao)) {
            params.put("Nr", mFangHao);
        }
        if (!StringUtils.isEmpty(mDiZhi)) {
            params.put("Nh", mDiZhi);
        }
        if (!StringUtils.isEmpty(mMenPaiHao)) {
            params.put("Nr", mMenPaiHao);
        }

        if (!StringUtils.isEmpty(mDemandId)) {
            params.put("It", mDemandId);
        }
        // The category decides which name field goes under Na: mYeZhu for codes 9 and below, and
        // mKeHu for all others.
        if (mDemandCategory <= 9) {
            if (!StringUtils.isEmpty(mYeZhu)) {
                params.put("Na", mYeZhu);
            }
        } else {
            if (!StringUtils.isEmpty(mKeHu)) {
                params.put("Na", mKeHu);
            }
        }

        // The broker name is sent only on the "all" tab. It goes under Opb for codes 9 and below
        // and under Crb for all others.
        if (btnAllKeYuan.isChecked()) {
            if (!StringUtils.isEmpty(mBroker)) {
                if (mDemandCategory <= 9) {
                    params.put("Opb", mBroker);
                }else{
                    params.put("Crb", mBroker);
                }
            }
        }
        if (!StringUtils.isEmpty(mXueQu)) {
            params.put("So", mXueQu);
        }

        params.put("Sf", mSort.getKey());

        // Only one callback is tracked at a time, so a new filter or page request drops the one
        // still in flight before starting its own.
        if (mLastCb != null) {
            mLastCb.cancel();
        }
        mLastCb = new ApiResponseBase() {
            // One request may answer more than once, told apart by completed. Only the completed reply
            // ends loading and releases mLastCb. A failed or empty reply still ends loading on
            // that pass.
            @Override
            public void onResponse(boolean completed, ApiBaseReturn data) {
                SyDemandList dlist = null;
                // Only a status code of 1 gives a list. Clearing for page 1 happens as soon as
                // such a reply arrives, so on every pass of page 1 the old rows are removed before
                // the new ones are added, and a repeat reply replaces the rows instead of doubling
                // them.
                if (data != null && data.getStatusCode() == 1) {
                    dlist = data.fromExtend(SyDemandList.class);
                    if (pageIndex == 1) {
                        mAdapter.clearDemandList();
                        mAdapter.notifyDataSetChanged();
                    }
                }

                if (dlist != null) {
                    // The total-count popup appears only for a refresh of the first page, and only
                    // on the completed reply, so it is shown once per refresh.
                    if (dlist.getCp() == 1 && refresh && completed) {
                        showDemandCount(dlist.getIc());
                    }

                    // Later pages append only on the completed reply. Appending on both replies
                    // would add their rows twice, because only page 1 is cleared first.
                    if ((pageIndex == 1 || completed) && dlist != null && dlist.getList() != null && dlist.getList().size() > 0) {
                        mAdapter.addDemandList(dlist.getList());
                        mAdapter.notifyDataSetChanged();
                        mPtrlContent.showContent();
                    }
                    if (completed) {
                        mPtrlContent.loadComplete(dlist.getCp(), dlist.getPc());
                        mLastCb = null;
                    }
                } else if (completed) {
                    mPtrlContent.loadComplete();
                    mLastCb = null;
                }
            }
        };
        // The tab picks the "all" or "mine" endpoint family, and the category picks the endpoint
        // within it. A code outside 12 to 23 sends nothing, and mLastCb then never completes.
        if (btnAllKeYuan.isChecked()) {
            if (mDemandCategory == 12) {
                OpenApi.getAllToBuyHouse(params, refresh, mLastCb);
            } else if (mDemandCategory == 13) {
                OpenApi.getAllToBuyShop(params, refresh, mLastCb);
            } else if (mDemandCategory == 14) {
                OpenApi.getAllToBuyOffice(params, refresh, mLastCb);
            } else if (mDemandCategory == 15) {
                OpenApi.getAllToBuyWarehouse(params, refresh, mLastCb);
            } else if (mDemandCategory == 16) {
                OpenApi.ToBuyBieShu(params, refresh, mLastCb);
            } else if (mDemandCategory == 17) {
                OpenApi.ToBuyCheWei(params, refresh, mLastCb);
            } else if (mDemandCategory == 18) {
                OpenApi.getAllToRentHouse(params, refresh, mLastCb);
            } else if (mDemandCategory == 19) {
                OpenApi.getAllToRentShop(params, refresh, mLastCb);
            } else if (mDemandCategory == 20) {
                OpenApi.getAllToRentOffice(params, refresh, mLastCb);
            } else if (mDemandCategory == 21) {
                OpenApi.getAllToRentWarehouse(params, refresh, mLastCb);
            } else if (mDemandCategory == 22) {
                OpenApi.ToRentBieShu(params, refresh, mLastCb);
            } else if (mDemandCategory == 23) {
                OpenApi.ToRentCheWei(params, refresh, mLastCb);
            }
        } else {
            if (mDemandCategory == 12) {
                OpenApi.getMyToBuyHouse(params, refresh, mLastCb);
            } else if (mDemandCategory == 13) {
                OpenApi.getMyToBuyShop(params, refresh, mLastCb);
            } else if (mDemandCategory == 14) {
                OpenApi.getMyToBuyOffice(params, refresh, mLastCb);
            } else if (mDemandCategory == 15) {
                OpenApi.getMyToBuyWarehouse(params, refresh, mLastCb);
            } else if (mDemandCategory == 16) {
                OpenApi.MyToBuyBieShu(params, refresh, mLastCb);
            } else if (mDemandCategory == 17) {
                OpenApi.MyToBuyCheWei(params, refresh, mLastCb);
            } else if (mDemandCategory == 18) {
                OpenApi.getMyToRentHouse(params, refresh, mLastCb);
            } else if (mDemandCategory == 19) {
                OpenApi.getMyToRentShop(params, refresh, mLastCb);
            } else if (mDemandCategory == 20) {
                OpenApi.getMyToRentOffice(params, refresh, mLastCb);
            } else if (mDemandCategory == 21) {
                OpenApi.getMyToRentWarehouse(params, refresh, mLastCb);
            } else if (mDemandCategory == 22) {
                OpenApi.MyToRentBieShu(params, refresh, mLastCb);
            } else if (mDemandCategory == 23) {
                OpenApi.MyToRentCheWei(params, refresh, mLastCb);
            }
        }
    }

    /**
     * Pops up the total match count just below the filter header for five seconds. A second call
     * closes any count popup still showing before it opens the new one. DecimalFormat uses the
     * default locale's grouping, so 12345 shows as "12,345" in an English locale.
     */
    private void showDemandCount(int count) {
        if (isPaused()) {
            return;
        }

        View content = LayoutInflater.from(this).inflate(R.layout.toast_keyuan_count, null);

        TextView tvCount = (TextView) content.findViewById(R.id.tv_count);
        tvCount.setText(DecimalFormat.getNumberInstance().format(count));

        if (mDemandCountWindow != null) {
            if (mDemandCountWindow.isShowing()) {
                mDemandCountWindow.dismiss();
            }
        }
        mDemandCountWindow = new PopupWindow(content, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mDemandCountWindow.setTouchable(true);
        mDemandCountWindow.setOutsideTouchable(true);
        // A non-null background is what lets PopupWindow close on outside touches and the back key
        // on older Android releases.
        mDemandCountWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // The y offset of 1 puts the popup one pixel below the header's bottom edge.
        mDemandCountWindow.showAsDropDown(headerFilter, 0, 1);
        mDemandCountWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                mDemandCountWindow = null;
            }
        });
        // Posted on the popup's own view. If the popup was already replaced or closed by then,
        // the call does nothing.
        final PopupWindow window = mDemandCountWindow;
        content.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDemandCountWindow == window) {
                    dismissDemandCount();
                }
            }
        }, 5000);
    }

    /**
     * Clears the field only when the popup is still showing. A popup that was already closed set
     * the field to null through its own dismiss listener.
     */
    private void dismissDemandCount() {
        if (mDemandCountWindow != null) {
            if (mDemandCountWindow.isShowing()) {
                mDemandCountWindow.dismiss();
                mDemandCountWindow = null;
            }
        }
    }

    /**
     * True when no status filter is chosen. Every branch makes the same test, so the result does
     * not depend on the category.
     */
    private boolean isValidStatus() {
        if (mDemandCategory == 12 || mDemandCategory == 13
                || mDemandCategory == 14 || mDemandCategory == 15) {
            return ConstDefine.BuXian.equals(mStatus);
        } else if (mDemandCategory == 18 || mDemandCategory == 19
                || mDemandCategory == 20 || mDemandCategory == 21) {
            return ConstDefine.BuXian.equals(mStatus);
        }else{
            return ConstDefine.BuXian.equals(mStatus);
        }
    }

    /**
     * Works out each filter button's checked state from the fields, so a button shows "active"
     * whenever its part of the filter differs from the default. It runs after each selector popup
     * closes, after the search screen returns, on tab change and on logout.
     */
    private void updateAllFilterBtn() {
        btnKeYuanType.setChecked(mDemandCategory != 12);
        btnTotalPrice.setChecked(!ConstDefine.BuXianRegion.equals(mZongJia) || !ConstDefine.BuXianRegion.equals(mZuJin));

        // Covers the area filters and every filter the search screen sets. mZongJia and mType are
        // not part of it: mZongJia shows on btnTotalPrice instead. A broker name counts only on
        // the "all" tab, matching getPageData.
        boolean isAllEmpty = mCity == null
                && mSecondArea == null
                && mArea == null
                && isValidStatus()
                && ConstDefine.BuXian.equals(mShenHe)
                && ConstDefine.BuXian.equals(mLouCenBuy)
                && ConstDefine.BuXianRegion.equals(mZuJin)
                && ConstDefine.BuXianRegion.equals(mDanJia)
                && ConstDefine.BuXianRegion.equals(mFangLin)
                && ConstDefine.BuXianRegion.equals(mMianJi)
                && ConstDefine.BuXianRegion.equals(mWoShi)
                && ConstDefine.BuXian.equals(mZhuanXiu)
                && ConstDefine.BuXian.equals(mFuKuanFangShi)
                && ConstDefine.BuXian.equals(mLaiYuanFangShi)
                && ConstDefine.BuXianRegion.equals(mHuXing)
                && ConstDefine.BuXian.equals(mFangShi)
                && ConstDefine.BuXian.equals(mJiaJu)
                && ConstDefine.BuXian.equals(mJiaDian)
                && ConstDefine.BuXian.equals(mShuiFei)
                && ConstDefine.BuXian.equals(mWeiZhi)
                && StringUtils.isEmpty(mXiaoQu);
        if (isAllEmpty && (mDemandCategory == 13
                || mDemandCategory == 14
                || mDemandCategory == 15
                || mDemandCategory == 19
                || mDemandCategory == 20
                || mDemandCategory == 21)) {
            // Only reached when every filter so far is still unset, so the result becomes true
            // exactly when mDiDuan is empty as well.
            isAllEmpty = StringUtils.isEmpty(mDiDuan);
        }
        isAllEmpty = isAllEmpty
                && StringUtils.isEmpty(mDengZuo)
                && StringUtils.isEmpty(mDanYuan)
                && StringUtils.isEmpty(mLouCen)
                && StringUtils.isEmpty(mFangHao)
                && StringUtils.isEmpty(mDiZhi)
                && StringUtils.isEmpty(mMenPaiHao)
                && StringUtils.isEmpty(mDemandId)
                && StringUtils.isEmpty(mYeZhu)
                && StringUtils.isEmpty(mKeHu)
                && !(btnAllKeYuan.isChecked()
                        && !StringUtils.isEmpty(mBroker))
                && StringUtils.isEmpty(mXueQu);
        btnMore.setChecked(!isAllEmpty);
        // Sort shows as active only when mSort equals none of the four defaults, whichever tab or
        // category is on screen.
        btnSort.setChecked(
                !ConstDefine.DefaultAllDemandToBuySort.equals(mSort)
                        && !ConstDefine.DefaultAllDemandToRentSort.equals(mSort)
                        && !ConstDefine.DefaultMyDemandToBuySort.equals(mSort)
                        && !ConstDefine.DefaultMyDemandToRentSort.equals(mSort)
        );
    }

    /**
     * Switches the category and updates the type and price button labels. Passing the current code
     * does nothing, so the labels are not touched. For example, type 19 sets the label from index
     * 7 (torent_shop) and renames the price button to rent_price.
     */
    private void updateKeYuanType(int type) {
        if (type == mDemandCategory) {
            return;
        }

        mDemandCategory = type;
        btnKeYuanType.setText(mKeYuanTypeStr[mDemandCategory - 12]);
        btnKeYuanType.setChecked(false);
        if (mDemandCategory == 18
                || mDemandCategory == 19
                || mDemandCategory == 20
                || mDemandCategory == 21) {
            btnTotalPrice.setText(R.string.rent_price);
        } else {
            btnTotalPrice.setText(R.string.total_price);
        }
    }

    /**
     * Resets every filter to its sentinel or to null, and resets the sort to the default for the
     * current tab and category. mCity, mSecondArea and mArea are kept. Callers change the category
     * first, because the sort default depends on it.
     */
    private void clearSearchCondition() {
        mType = ConstDefine.BuXian;
        mZongJia = ConstDefine.BuXianRegion;
        mZuJin = ConstDefine.BuXianRegion;
        mDanJia = ConstDefine.BuXianRegion;
        mHuXing = ConstDefine.BuXianRegion;
        mMianJi = ConstDefine.BuXianRegion;
        mFangShi = ConstDefine.BuXian;
        mJiaJu = ConstDefine.BuXian;
        mJiaDian = ConstDefine.BuXian;
        mWeiZhi = ConstDefine.BuXian;
        // mStatus becomes BuXian whatever the category is.
        if (mDemandCategory == 12){
            mStatus = ConstDefine.BuXian;
        }else if(mDemandCategory == 13) {
            mStatus = ConstDefine.BuXian;
        }else if(mDemandCategory == 14) {
            mStatus = ConstDefine.BuXian;
        }else if(mDemandCategory == 15){
            mStatus = ConstDefine.BuXian;
        }else if(mDemandCategory == 16){
            mStatus = ConstDefine.BuXian;
        }else if(mDemandCategory == 17){
            mStatus = ConstDefine.BuXian;
        }else if(mDemandCategory == 18){
            mStatus = ConstDefine.BuXian;
        }else if(mDemandCategory == 19) {
            mStatus = ConstDefine.BuXian;
        }else if(mDemandCategory == 20) {
            mStatus = ConstDefine.BuXian;
        }else if(mDemandCategory == 21){
            mStatus = ConstDefine.BuXian;
        }else if(mDemandCategory == 22){
            mStatus = ConstDefine.BuXian;
        }else if(mDemandCategory == 23){
            mStatus = ConstDefine.BuXian;
        }else{
            mStatus = ConstDefine.BuXian;
        }
        mShenHe = ConstDefine.BuXian;
        mShuiFei = ConstDefine.BuXian;
        mFangLin = ConstDefine.BuXianRegion;
        mLouCenBuy = ConstDefine.BuXian;
        mWoShi = ConstDefine.BuXianRegion;
        mZhuanXiu = ConstDefine.BuXian;
        mFuKuanFangShi = ConstDefine.BuXian;
        mLaiYuanFangShi = ConstDefine.BuXian;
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
        mXueQu = null;
        mDiDuan = null;
        mKeHu = null;
        // Codes 12 to 17 take a buy sort default and all other codes a rent default. The tab
        // decides between the "all" and "mine" variant.
        if (btnAllKeYuan.isChecked()) {
            if (mDemandCategory == 12 || mDemandCategory == 13
                    || mDemandCategory == 14 || mDemandCategory == 15
                    || mDemandCategory == 16 || mDemandCategory == 17){
                mSort = ConstDefine.DefaultAllDemandToBuySort;
            }else{
                mSort = ConstDefine.DefaultAllDemandToRentSort;
            }
        } else {
            if (mDemandCategory == 12 || mDemandCategory == 13
                    || mDemandCategory == 14 || mDemandCategory == 15
                    || mDemandCategory == 16 || mDemandCategory == 17){
                mSort = ConstDefine.DefaultMyDemandToBuySort;
            }else{
                mSort = ConstDefine.DefaultMyDemandToRentSort;
            }
        }
    }

    /**
     * Handles the four filter buttons and the rows of the type selector popup. Each type row
     * switches the category, clears the filters and reloads page 1 before it dismisses the popup.
     * That dismiss runs the popup's listener, so updateAllFilterBtn sees the new state.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (v == btnKeYuanType) {
            showTypeSelector();
        } else if (v == btnTotalPrice) {
            showTotalPriceSelector();
        } else if (v == btnMore) {
            showSearchActivity();
        } else if (v == btnSort) {
            showSortSelector();
        } else if(id == R.id.tv_tobuy_house) {
            updateKeYuanType(12);
            clearSearchCondition();
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        } else if(id ==R.id.tv_tobuy_shop) {
            updateKeYuanType(13);
            clearSearchCondition();
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        } else if(id ==R.id.tv_tobuy_office) {
            updateKeYuanType(14);
            clearSearchCondition();
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        } else if(id ==R.id.tv_tobuy_warehouse) {
            updateKeYuanType(15);
            clearSearchCondition();
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        } else if(id ==R.id.tv_tobuy_biesu) {
            updateKeYuanType(16);
            clearSearchCondition();
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        } else if(id ==R.id.tv_tobuy_chewei) {
            updateKeYuanType(17);
            clearSearchCondition();
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        }else if(id == R.id.tv_torent_house) {
            updateKeYuanType(18);
            clearSearchCondition();
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        } else if(id ==R.id.tv_torent_shop) {
            updateKeYuanType(19);
            clearSearchCondition();
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        } else if(id ==R.id.tv_torent_office) {
            updateKeYuanType(20);
            clearSearchCondition();
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        } else if(id ==R.id.tv_torent_warehouse) {
            updateKeYuanType(21);
            clearSearchCondition();
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        }
    }

    /**
     * Opens the detail screen for the tapped demand, passing its id, the flag true and the current
     * category.
     */
    private void showKeYuanDetail(SyDemandVm demand) {
        DemandDetailActivity.showDemandDetail(this, demand.getId(), true, mDemandCategory);
    }

    /**
     * Shows a full-screen list of six category labels. Each row is tagged i + 12, so the rows
     * carry codes 12 to 17. Tapping a row whose tag is in 12 to 21 opens the new-demand form for
     * that code, and any tap, including on the blank area, closes the popup.
     */
    private void showTypeSelectorOnRegist() {
        View.OnClickListener onItemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null) {
                    // Tags are set as int values below, so this cast unboxes an Integer.
                    int tag = (int) v.getTag();
                    if (tag >= 12 && tag <= 21) {
                        FangYuanAdd_QiuGouActivity.newKeYuan(QiuGouActivity.this, tag);
                    }
                }
                mPopupWindow.dismiss();
            }
        };
        int[] itemStr = {R.string.tobuy_house, R.string.tobuy_shop, R.string.tobuy_office,
                R.string.tobuy_warehouse, R.string.torent_biesu, R.string.torent_chewei};

        View content = LayoutInflater.from(this).inflate(R.layout.base_dialog, null);

        TextView tvTitle = (TextView) content.findViewById(R.id.tv_dialog_title);
        LinearLayout ll = (LinearLayout) content.findViewById(R.id.ll_dialog_body_holder);

        tvTitle.setText(R.string.regist_keyuan);

        content.findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        int padding = LocalDisplay.dp2px(12);
        for (int i = 0; i < itemStr.length; i++) {
            TextView tv = new TextView(this);
            tv.setTag(i + 12);
            tv.setOnClickListener(onItemClick);
            tv.setText(itemStr[i]);
            // The last row uses a background without a bottom border, and every other row uses a
            // bordered one.
            if (i == itemStr.length - 1) {
                tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            } else {
                tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            tv.setPadding(padding, padding, padding, padding);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            ll.addView(tv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        mPopupWindow = new PopupWindow(content, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(headerFilter, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Opens the category picker below the filter header. The row for the current category is shown
     * in blue with a tick. Each row's click goes to this activity's onClick. A tap on the popup's
     * background closes it, and closing it updates the filter buttons.
     */
    private void showTypeSelector() {
        View content = LayoutInflater.from(this).inflate(R.layout.filter_keyuan_type, null);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        TextView tv = (TextView) content.findViewById(R.id.tv_tobuy_house);
        tv.setOnClickListener(this);
        if (mDemandCategory == 12) {
            tv.setTextColor(getResources().getColor(R.color.app_blue));
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        }

        tv = (TextView) content.findViewById(R.id.tv_tobuy_shop);
        tv.setOnClickListener(this);
        if (mDemandCategory == 13) {
            tv.setTextColor(getResources().getColor(R.color.app_blue));
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        }

        tv = (TextView) content.findViewById(R.id.tv_tobuy_office);
        tv.setOnClickListener(this);
        if (mDemandCategory == 14) {
            tv.setTextColor(getResources().getColor(R.color.app_blue));
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        }

        tv = (TextView) content.findViewById(R.id.tv_tobuy_warehouse);
        tv.setOnClickListener(this);
        if (mDemandCategory == 15) {
            tv.setTextColor(getResources().getColor(R.color.app_blue));
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        }

        tv = (TextView) content.findViewById(R.id.tv_tobuy_biesu);
        tv.setOnClickListener(this);
        if (mDemandCategory == 16) {
            tv.setTextColor(getResources().getColor(R.color.app_blue));
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        }

        tv = (TextView) content.findViewById(R.id.tv_tobuy_chewei);
        tv.setOnClickListener(this);
        if (mDemandCategory == 17) {
            tv.setTextColor(getResources().getColor(R.color.app_blue));
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        }

        tv = (TextView) content.findViewById(R.id.tv_torent_house);
        tv.setOnClickListener(this);
        if (mDemandCategory == 18) {
            tv.setTextColor(getResources().getColor(R.color.app_blue));
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        }

        tv = (TextView) content.findViewById(R.id.tv_torent_shop);
        tv.setOnClickListener(this);
        if (mDemandCategory == 19) {
            tv.setTextColor(getResources().getColor(R.color.app_blue));
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        }

        tv = (TextView) content.findViewById(R.id.tv_torent_office);
        tv.setOnClickListener(this);
        if (mDemandCategory == 20) {
            tv.setTextColor(getResources().getColor(R.color.app_blue));
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        }

        tv = (TextView) content.findViewById(R.id.tv_torent_warehouse);
        tv.setOnClickListener(this);
        if (mDemandCategory == 21) {
            tv.setTextColor(getResources().getColor(R.color.app_blue));
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        }

        mPopupWindow = new PopupWindow(content, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Below API 24 the popup drops down from the header. From API 24 on it is placed
        // explicitly at the header's bottom on screen: for example, a header whose top is at y 200
        // with height 96 puts the popup at y 296.
        if (Build.VERSION.SDK_INT < 24) {
            mPopupWindow.showAsDropDown(headerFilter, 0, 0);
        } else {
            int[] positionOfHeadView = new int[2];
            headerFilter.getLocationOnScreen(positionOfHeadView);
            mPopupWindow.showAtLocation(headerFilter, 0, 0, positionOfHeadView[1] + headerFilter.getHeight());
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateAllFilterBtn();
            }
        });
    }

    /**
     * Offers "no limit" followed by the price ranges for the category. The range lists are: sale
     * house for 12, sale shop for 13 to 15, rent house for 18 and rent shop for 19 to 21. Codes
     * 16, 17, 22 and 23 get only "no limit". Picking a row stores it in mZongJia, even for rent
     * categories, and reloads page 1. getPageData sends it as Ta and Tb.
     */
    private void showTotalPriceSelector() {
        View content = LayoutInflater.from(this).inflate(R.layout.filter_temp, null);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        LinearLayout ll = (LinearLayout) content.findViewById(R.id.ll_filter_item_holder);

        View.OnClickListener onItemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object o = v.getTag();
                if (o != null && o instanceof SyDictRegionVm) {
                    mZongJia = (SyDictRegionVm) o;
                    mPopupWindow.dismiss();
                    mPtrlContent.loadInitialPage(true);
                }
            }
        };

        int padding = LocalDisplay.dp2px(12);

        List<SyDictRegionVm> selector = new ArrayList<>();

        selector.add(ConstDefine.BuXianRegion);

        if (mDemandCategory == 12) {
            selector.addAll(SyConstDict.SaleHousePrice);
        } else if (mDemandCategory == 13
                || mDemandCategory == 14
                || mDemandCategory == 15) {
            selector.addAll(SyConstDict.SaleShopPrice);
        } else if (mDemandCategory == 18) {
            selector.addAll(SyConstDict.RentHousePrice);
        } else if (mDemandCategory == 19
                || mDemandCategory == 20
                || mDemandCategory == 21) {
            selector.addAll(SyConstDict.RentShopPrice);
        }

        for (int i = 0; i < selector.size(); i++) {
            SyDictRegionVm item = selector.get(i);
            TextView tv = new TextView(this);
            tv.setTag(item);
            tv.setOnClickListener(onItemClick);
            tv.setText(item.getValue());

            if (i == selector.size() - 1) {
                tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            } else {
                tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            tv.setPadding(padding, padding, padding, padding);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The current choice is found by equals, so a value returned from elsewhere is
            // highlighted as long as it equals one of the listed items.
            if (item.equals(mZongJia)) {
                tv.setTextColor(getResources().getColor(R.color.app_blue));
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
            } else {
                tv.setTextColor(getResources().getColor(R.color.content_text_color));
            }
            ll.addView(tv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        mPopupWindow = new PopupWindow(content, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        if (Build.VERSION.SDK_INT < 24) {
            mPopupWindow.showAsDropDown(headerFilter, 0, 0);
        } else {
            int[] positionOfHeadView = new int[2];
            headerFilter.getLocationOnScreen(positionOfHeadView);
            mPopupWindow.showAtLocation(headerFilter, 0, 0, positionOfHeadView[1] + headerFilter.getHeight());
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateAllFilterBtn();
            }
        });
    }

    /**
     * Lists the sort options for the current tab and for the demand kind that
     * ConstDefine.dealCategoryOfDemand reports (2 selects the buy lists). Each list starts with
     * its default entry, so a category reset always shows a ticked row. Picking a row stores it in
     * mSort and reloads page 1.
     */
    private void showSortSelector() {
        View content = LayoutInflater.from(this).inflate(R.layout.filter_temp, null);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        LinearLayout ll = (LinearLayout) content.findViewById(R.id.ll_filter_item_holder);

        View.OnClickListener onItemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object o = v.getTag();
                if (o != null && o instanceof SyDictVm) {
                    mSort = (SyDictVm) o;
                    mPopupWindow.dismiss();
                    mPtrlContent.loadInitialPage(true);
                }
            }
        };

        int padding = LocalDisplay.dp2px(12);

        List<SyDictVm> selector = new ArrayList<>();
        if (btnAllKeYuan.isChecked()) {
            if (ConstDefine.dealCategoryOfDemand(mDemandCategory) == 2){
                selector.add(0, ConstDefine.DefaultAllDemandToBuySort);
                selector.addAll(SyConstDict.AllDemandToBuySort);
            }else {
                selector.add(0, ConstDefine.DefaultAllDemandToRentSort);
                selector.addAll(SyConstDict.AllDemandToRentSort);
            }
        } else {
            if (ConstDefine.dealCategoryOfDemand(mDemandCategory) == 2){
                selector.add(0, ConstDefine.DefaultMyDemandToBuySort);
                selector.addAll(SyConstDict.MyDemandToBuySort);
            }else {
                selector.add(0, ConstDefine.DefaultMyDemandToRentSort);
                selector.addAll(SyConstDict.MyDemandToRentSort);
            }
        }

        for (int i = 0; i < selector.size(); i++) {
            SyDictVm item = selector.get(i);
            TextView tv = new TextView(this);
            tv.setTag(item);
            tv.setOnClickListener(onItemClick);
            tv.setText(item.getValue());

            if (i == selector.size() - 1) {
                tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            } else {
                tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            tv.setPadding(padding, padding, padding, padding);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            if (item.equals(mSort)) {
                tv.setTextColor(getResources().getColor(R.color.app_blue));
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
            } else {
                tv.setTextColor(getResources().getColor(R.color.content_text_color));
            }
            ll.addView(tv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        mPopupWindow = new PopupWindow(content, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        if (Build.VERSION.SDK_INT < 24) {
            mPopupWindow.showAsDropDown(headerFilter, 0, 0);
        } else {
            int[] positionOfHeadView = new int[2];
            headerFilter.getLocationOnScreen(positionOfHeadView);
            mPopupWindow.showAtLocation(headerFilter, 0, 0, positionOfHeadView[1] + headerFilter.getHeight());
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateAllFilterBtn();
            }
        });
    }

    /**
     * Hands every filter except mZongJia and mSort to the search screen, together with the
     * category, using request code 1. onActivityResult reads the same keys back.
     */
    private void showSearchActivity() {
        Intent intent = new Intent(this, SearchDemandActivity.class);
        intent.putExtra("DemandCategory", mDemandCategory);
        intent.putExtra("City", mCity);
        intent.putExtra("SecondArea", mSecondArea);
        intent.putExtra("Area", mArea);
        intent.putExtra("Type", mType);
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
        intent.putExtra("ShuiFei", mShuiFei);
        intent.putExtra("FangLin", mFangLin);
        intent.putExtra("LouCenBuy", mLouCenBuy);
        intent.putExtra("WoShi", mWoShi);
        intent.putExtra("ZhuanXiu", mZhuanXiu);
        intent.putExtra("FuKuanFangShi", mFuKuanFangShi);
        intent.putExtra("LaiYuanFangShi", mLaiYuanFangShi);
        intent.putExtra("XiaoQu", mXiaoQu);
        intent.putExtra("DengZuo", mDengZuo);
        intent.putExtra("DanYuan", mDanYuan);
        intent.putExtra("LouCen", mLouCen);
        intent.putExtra("FangHao", mFangHao);
        intent.putExtra("DiZhi", mDiZhi);
        intent.putExtra("MenPaiHao", mMenPaiHao);
        intent.putExtra("DemandId", mDemandId);
        intent.putExtra("YeZhu", mYeZhu);
        intent.putExtra("Broker", mBroker);
        intent.putExtra("XueQu", mXueQu);
        intent.putExtra("DiDuan", mDiDuan);
        intent.putExtra("KeHu", mKeHu);
        startActivityForResult(intent, 1);
    }

    /**
     * On a result for request code 1 with RESULT_OK, every field sent out is replaced by the
     * returned extra, and page 1 reloads. mZongJia, mSort and the category are kept. The buttons
     * are updated for any result, including a cancelled one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            mType = (SyDictVm) data.getSerializableExtra("Type");
            mCity = (SyCityVm) data.getSerializableExtra("City");
            mSecondArea = (SySecondAreaVm) data.getSerializableExtra("SecondArea");
            mArea = (SyAreaVm) data.getSerializableExtra("Area");
            mZuJin = (SyDictRegionVm) data.getSerializableExtra("ZuJin");
            mDanJia = (SyDictRegionVm) data.getSerializableExtra("DanJia");
            mHuXing = (SyDictRegionVm) data.getSerializableExtra("HuXing");
            mMianJi = (SyDictRegionVm) data.getSerializableExtra("MianJi");
            mWeiZhi = (SyDictVm) data.getSerializableExtra("WeiZhi");
            mFangShi = (SyDictVm) data.getSerializableExtra("FangShi");
            mJiaJu = (SyDictVm) data.getSerializableExtra("JiaJu");
            mJiaDian = (SyDictVm) data.getSerializableExtra("JiaDian");
            mStatus = (SyDictVm) data.getSerializableExtra("Status");
            mShenHe = (SyDictVm) data.getSerializableExtra("ShenHe");
            mShuiFei = (SyDictVm) data.getSerializableExtra("ShuiFei");
            mFangLin = (SyDictRegionVm) data.getSerializableExtra("FangLin");
            mLouCenBuy = (SyDictVm) data.getSerializableExtra("LouCenBuy");
            mWoShi = (SyDictRegionVm) data.getSerializableExtra("WoShi");
            mZhuanXiu = (SyDictVm) data.getSerializableExtra("ZhuanXiu");
            mFuKuanFangShi = (SyDictVm) data.getSerializableExtra("FuKuanFangShi");
            mLaiYuanFangShi = (SyDictVm) data.getSerializableExtra("LaiYuanFangShi");
            mXiaoQu = data.getStringExtra("XiaoQu");
            mDengZuo = data.getStringExtra("DengZuo");
            mDanYuan = data.getStringExtra("DanYuan");
            mLouCen = data.getStringExtra("LouCen");
            mFangHao = data.getStringExtra("FangHao");
            mDiZhi = data.getStringExtra("DiZhi");
            mMenPaiHao = data.getStringExtra("MenPaiHao");
            mDemandId = data.getStringExtra("DemandId");
            mYeZhu = data.getStringExtra("YeZhu");
            mBroker = data.getStringExtra("Broker");
            mXueQu = data.getStringExtra("XueQu");
            mDiDuan = data.getStringExtra("DiDuan");
            mKeHu = data.getStringExtra("KeHu");

            mPtrlContent.loadInitialPage(true);
        }
        updateAllFilterBtn();
    }

    /**
     * Empties the adapter and redraws the list without making a request. It is used on logout, so
     * no rows remain on screen.
     */
    private void clearList() {
        mAdapter.clearDemandList();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Uses the title bar layout whose right button leads to onRightButtonClick.
     */
    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_keyuan;
    }
}
