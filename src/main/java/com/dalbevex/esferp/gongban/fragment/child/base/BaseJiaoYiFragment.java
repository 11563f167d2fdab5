/*
 * Shows a paged, pull-to-refresh list of transaction records and opens a record's detail screen
 * when a row is tapped. The mXiaoQu label picks which of five list endpoints getPageData calls and
 * which id field a tapped row passes on. onCreateView builds the list control, whose page requests
 * route to getPageData; onActivityCreated then asks it for the first page. getPageData merges
 * mStatus and the filter object Vm into request parameters, cancels any pending callback, and
 * fills the adapter from the reply. A broadcast receiver swaps in a new Vm on the search action
 * and reloads from the first page.
 */
package com.dalbevex.esferp.gongban.fragment.child.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.JY_ShaiXuanVm;
import com.dalbevex.api.bean.SyAreaVm;
import com.dalbevex.api.bean.SyCityVm;
import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.api.bean.SySecondAreaVm;
import com.dalbevex.api.bean.SyTransactionList;
import com.dalbevex.api.bean.TransactionVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.config.CityArea;
import com.dalbevex.esferp.db.UnReadRelatedMeDao;
import com.dalbevex.esferp.gongban.activity.XbDingDanDetailsActivity;
import com.dalbevex.esferp.gongban.adapter.DaiDingDanAdapter;
import com.dalbevex.esferp.gongban.fragment.BaseTitlebarFragment;
import com.dalbevex.esferp.ui.view.PtrlListContent;
import com.dalbevex.esferp.util.ConstDefine;
import com.dalbevex.esferp.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Subclasses set mXiaoQu, mStatus and type before pages load. Without a matching mXiaoQu, no
 * request is sent and tapped rows open with an empty id.
 */
public class BaseJiaoYiFragment extends BaseTitlebarFragment implements View.OnClickListener {
    /**
     * Created in onCreateView and read by onActivityCreated, initView and the reply callback, so
     * onCreateView must run before any of them.
     */
    public PtrlListContent mPtrlContent;

    /**
     * 成交状态
     */
    protected SyDictVm mStatus = ConstDefine.BuXian; // default
    /**
     * Handed to the adapter before every request.
     */
    protected int type = 0;
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");



    /**
     * Holds the last parsed reply; reset to null on a failed reply.
     */
    private SyTransactionList customerList = null;
    private DaiDingDanAdapter mAdapter;
    /**
     * The callback of the request still in flight, or null once a completed reply arrives.
     * getPageData cancels it so an older request cannot fill the list.
     */
    private ApiResponseBase mLastCb;
    private BroadcastReceiver mReceiver;
    private SyDictVm mSort = SyConstDict.NewCustomerSort.get(0);
    private SyCityVm mBaoBeiCity;
    private ListView mListView;
    private UnReadRelatedMeDao dao;
    /**
     * The id of the last broker in BrokerConfig, read in initView and used as the key when
     * getPageData resets the DAO counter on a clean load.
     */
    private String id;
    protected String mPhone;
    protected Calendar mStartDate;
    protected Calendar mEndDate;
    protected SyCityVm selectCityVm;
    protected SyAreaVm selectAreaVm;
    protected SySecondAreaVm selectSecondAreaVm;
    /**
     * One of the five labels matched in onItemClick and getPageData; any other value matches
     * neither chain.
     */
    protected String mXiaoQu;
    /**
     * Filter set from the search broadcast; null until one arrives, so the first loads send only
     * page and status.
     */
    private JY_ShaiXuanVm Vm;
    private View header;
    private String Uid;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Asks the list control for page one, which calls getPageData through the getPage override
        // made in onCreateView.
        mPtrlContent.loadInitialPage(true);
        mPtrlContent.showLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);

        mBaoBeiCity = CityArea.getInstance().getCurrentCityArea();


        // getPage is the only path from the control's paging to getPageData.
        mPtrlContent = new PtrlListContent(getActivity()) {
            @Override
            protected void getPage(int pageIndex, boolean clean) {
                BaseJiaoYiFragment.this.getPageData(pageIndex, clean);
            }
        };
        mPtrlContent.setHint("抱歉，没有相关的申请信息！");
        mPtrlContent.setHintdrawtop(R.drawable.empty_order);
        layout.addView(mPtrlContent.getView(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // initView needs mPtrlContent, so it must come after the control is built.
        initView();
        // Unregistering first clears mReceiver, so registBroadcast builds a fresh receiver and a
        // view rebuilt on the same fragment never leaves two registered.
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
        // Matches registration in onCreateView; without it the receiver stays registered after the
        // fragment is gone.
        unregistBroadcast();
        super.onDestroy();
    }


    @Override
    protected void initView() {
        dao = new UnReadRelatedMeDao();
        // Reads the broker id once per view; a different broker logging in later is not picked up
        // until initView runs again.
        id = BrokerConfig.getInstance().getLastBroker().getBrokerId();

        mAdapter = new DaiDingDanAdapter();
        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(LocalDisplay.dp2px(0));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the list view's lookup, not the adapter's, so positions taken by header
                // views map to the right row.
                Object item = mListView.getItemAtPosition(position);
                if (item != null && item instanceof TransactionVm) {
                    String Id = "";
                    // Each label reads its own id field: 交易 uses getId, 售后 uses getTid, and the
                    // other three use getTsid.
                    if ("交易".equals(mXiaoQu))
                        Id = ((TransactionVm) item).getId();
                    else if ("意向".equals(mXiaoQu))
                        Id = ((TransactionVm) item).getTsid();
                    else if ("签约".equals(mXiaoQu))
                        Id = ((TransactionVm) item).getTsid();
                    else if ("售后".equals(mXiaoQu))
                        Id = ((TransactionVm) item).getTid();
                    else if ("成交".equals(mXiaoQu))
                        Id = ((TransactionVm) item).getTsid();
                    XbDingDanDetailsActivity.show(getActivity(), Id);
                }
            }
        });
    }


    protected void getPageData(final int pageIndex, final boolean clean) {
        // Every request carries the page number as Cp.
        ApiInputParams inputParams = new ApiInputParams("Cp", pageIndex);
        if (mStatus != null && mStatus != ConstDefine.BuXian) {
            // Key 10000 sends an empty St; any other key is sent as is, so key 3 gives St=3. The
            // default BuXian sends no St.
            inputParams.put("St", mStatus.getKey() == 10000 ? "" : mStatus.getKey());
        }

        // Only filled-in filter fields are sent. Vm's St is put after the status one above, so
        // both can target the same key.
        if (Vm != null) {
            if (!StringUtils.isEmpty(Vm.getCd()))
                inputParams.put("Cd", Vm.getCd());
            if (Vm.getSt() != null)
                inputParams.put("St", Vm.getSt());
            if (Vm.getFlt() != null)
                inputParams.put("Flt", Vm.getFlt());
            if (!StringUtils.isEmpty(Vm.getStm()))
                inputParams.put("Stm", Vm.getStm());
            if (!StringUtils.isEmpty(Vm.getEtm()))
                inputParams.put("Etm", Vm.getEtm());
            if (!StringUtils.isEmpty(Vm.getStm1()))
                inputParams.put("Stm1", Vm.getStm1());
            if (!StringUtils.isEmpty(Vm.getEtm1()))
                inputParams.put("Etm1", Vm.getEtm1());
            if (!StringUtils.isEmpty(Vm.getYad()))
                inputParams.put("Yad", Vm.getYad());
            if (!StringUtils.isEmpty(Vm.getQad()))
                inputParams.put("Qad", Vm.getQad());
            if (!StringUtils.isEmpty(Vm.getCad()))
                inputParams.put("Cad", Vm.getCad());
            if (!StringUtils.isEmpty(Vm.getSnt()))
                inputParams.put("Snt", Vm.getSnt());
            if (!StringUtils.isEmpty(Vm.getCnt()))
                inputParams.put("Cnt", Vm.getCnt());
            if (!StringUtils.isEmpty(Vm.getDcd()))
                inputParams.put("Dcd", Vm.getDcd());
            if (!StringUtils.isEmpty(Vm.getCna()))
                inputParams.put("Cna", Vm.getCna());
            if (!StringUtils.isEmpty(Vm.getBkb()))
                inputParams.put("Bkb", Vm.getBkb());
            if (!StringUtils.isEmpty(Vm.getBks()))
                inputParams.put("Bks", Vm.getBks());
            if (!StringUtils.isEmpty(Vm.getBkn()))
                inputParams.put("Bkn", Vm.getBkn());
            if (!StringUtils.isEmpty(Vm.getUna()))
                inputParams.put("Una", Vm.getUna());
        }

        // Cancels the previous reply handler before replacing it, so a late reply for an older
        // page or filter cannot touch the adapter.
        if (mLastCb != null) mLastCb.cancel();

        if (clean) {
            // A clean load resets this broker's counter in UnReadRelatedMeDao to 0.
            dao.setNewHouseDemand(id, 0);
        }

        mAdapter.setType(type);
        mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn r) {
                // Status code 1 is the only reply treated as success; anything else, or no reply,
                // counts as empty.
                if (r != null && r.getStatusCode() == 1) {
                    customerList = r.fromExtend(SyTransactionList.class);

                    // Page one clears old rows on the first reply, so a reload after a search
                    // replaces the list.
                    if (pageIndex == 1) {
                        mAdapter.clearDemandList();
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    customerList = null;
                }

                // customerList is a field; a failed reply clears it, so no earlier list is reused.
                if (customerList != null) {
                    // Later pages are added only on the completed call, so a page is not appended
                    // twice.
                    if ((pageIndex == 1 || completed) && customerList != null &&
                            customerList.getList() != null && customerList.getList().size() > 0) {
                        mAdapter.addDemandList(customerList.getList());
                        mAdapter.notifyDataSetChanged();
                        mPtrlContent.showContent();
                    }

                    // Hands the list control the current page and page count; clearing mLastCb
                    // stops the next request from cancelling a completed one.
                    if (completed) {
                        mPtrlContent.loadComplete(customerList.getCp(), customerList.getPc());
                        mLastCb = null;
                    }
                } else if (completed) {
                    mPtrlContent.loadComplete();
                    mLastCb = null;
                }
                // Only a completed load that leaves the adapter empty changes the empty hint.
                if (completed && mAdapter.getCount() == 0) {
                    mPtrlContent.setHint("抱歉，没有找到相关信息!");
                }
            }
        };

        // Turns off the callback's toast, so failed loads show only through the empty hint.
        mLastCb.setToast(false);
        // The same label chain as onItemClick picks the endpoint; clean is passed through to each
        // call.
        if ("交易".equals(mXiaoQu))
            OpenApi.TransactionList(inputParams, clean, mLastCb);
        else if ("意向".equals(mXiaoQu))
            OpenApi.IntentionList(inputParams, clean, mLastCb);
        else if ("签约".equals(mXiaoQu))
            OpenApi.ContractList(inputParams, clean, mLastCb);
        else if ("售后".equals(mXiaoQu))
            OpenApi.AfterSaleList(inputParams, clean, mLastCb);
        else if ("成交".equals(mXiaoQu))
            OpenApi.AgreementList(inputParams, clean, mLastCb);
    }


    private void registBroadcast() {
        // Reuses the receiver if one exists, so calling this twice registers the same object.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (BrokerBroadcast.ACTION_JYList_Search.equals(action)) {
                        // Replaces the whole filter with the one sent under "mf"; a broadcast
                        // without that extra sets Vm to null and clears all filters.
                        Vm = (JY_ShaiXuanVm) intent.getSerializableExtra("mf");
                        mPtrlContent.loadInitialPage(true);
                    }
                }
            };
        }

        // Listens for both the search and the login actions, though onReceive acts only on search.
        BrokerBroadcast.registBroadcastReceiver(new String[]{
                        BrokerBroadcast.ACTION_JYList_Search,
                        BrokerBroadcast.ACTION_LOGIN
                },
                mReceiver);
    }

    private void unregistBroadcast() {
        // Nulls the field so a later registBroadcast builds a fresh receiver.
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    public void onClick(View v) {
    }
}
