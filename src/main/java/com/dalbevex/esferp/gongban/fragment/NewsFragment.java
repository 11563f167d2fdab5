/*
 * Runs the message home screen: a pull-to-refresh container holds a header with a rotating banner
 * and a shortcut grid, a summary grid of counts, today's schedule and recent broadcasts, stacked
 * in that order. getContentView inflates and stacks the sections, and initView then finds their
 * children, binds adapters and click handlers. Because initView reads views that getContentView
 * creates, it relies on running after it. On start and on each pull, getPageData sends four
 * OpenApi requests. Each callback fills its own adapter, and the list views are resized to the
 * full height of their rows. The summary grid switches between a one-row and a full layout, driven
 * by the label text and by ListNum.
 */
package com.dalbevex.esferp.gongban.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.Gb_News_HuiZongVm;
import com.dalbevex.api.bean.News_HuiZongVm;
import com.dalbevex.api.bean.SyAddressBook;
import com.dalbevex.api.bean.SyBrokerInfoVm;
import com.dalbevex.api.bean.SyBrokerOnlineList;
import com.dalbevex.api.bean.SyBrokerOnlineVm;
import com.dalbevex.api.bean.SyChatMessageVm;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.api.bean.SyGuangBoList;
import com.dalbevex.api.bean.SyHappyNewsPaperEditViewModel;
import com.dalbevex.api.bean.SyMyReleaseVm;
import com.dalbevex.api.bean.SyPlanDailyEdit;
import com.dalbevex.api.bean.SyPlanDailyEditVm;
import com.dalbevex.api.bean.SyRelatedMe;
import com.dalbevex.api.bean.SyRelatedMeList;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.bean.BrokerChatSummary;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.db.BrokerInfoDao;
import com.dalbevex.esferp.db.ChatMessageDao;
import com.dalbevex.esferp.db.UnReadRelatedMeDao;
import com.dalbevex.esferp.gongban.activity.BulletinActivity;
import com.dalbevex.esferp.gongban.activity.ChatBrokerActivity;
import com.dalbevex.esferp.gongban.activity.ContactsBookActivity;
import com.dalbevex.esferp.gongban.activity.GB_RiJiHua_DetailActivity;
import com.dalbevex.esferp.gongban.activity.GenJinDetailActivity;
import com.dalbevex.esferp.gongban.activity.GuangBoActivity;
import com.dalbevex.esferp.gongban.activity.GuangBoDetailActivity;
import com.dalbevex.esferp.gongban.activity.RelatedMeActivity;
import com.dalbevex.esferp.gongban.activity.XbJiHuaActivity;
import com.dalbevex.esferp.gongban.activity.XbXiBaoListActivity;
import com.dalbevex.esferp.gongban.adapter.ChatSummaryListAdapter;
import com.dalbevex.esferp.gongban.adapter.News_HuiZong_ListAdapter;
import com.dalbevex.esferp.gongban.adapter.News_RiCheng_ListAdapter;
import com.dalbevex.esferp.gongban.adapter.RelatedMeListAdapter;
import com.dalbevex.esferp.gongban.adapter.ReleaseListAdapter;
import com.dalbevex.esferp.gongban.widget.SlideListView;
import com.dalbevex.esferp.service.MessageRemindTask;
import com.dalbevex.esferp.task.BrokerInfoTask;
import com.dalbevex.esferp.ui.view.PtrScrollContent;
import com.dalbevex.esferp.util.StringUtils;
import com.superluo.textbannerlibrary.TextBannerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsFragment extends BaseTitlebarFragment {

    /**
     * Set to the current time on every related-me request and sent as the "Lt" parameter,
     * formatted as yyyy-MM-dd HH:mm:ss.
     */
    private Date mLastTime;
    private View view;
    private PtrScrollContent mPtrScroll;
    private TextBannerView textBannerView;
    /**
     * Adapters for the related-me list and the recent-broadcast list. relatedMe creates mAdapter
     * and guangBo creates mAdapter1, and each must run before its data callback uses the adapter.
     */
    private RelatedMeListAdapter mAdapter;
    private ReleaseListAdapter mAdapter1;
    /**
     * Backs mListView2 with chat summaries; siXinPagetData and the online-status callback refill
     * and refresh it.
     */
    private ChatSummaryListAdapter mAdapter2;
    private ListView mListView;
    private ListView mListView1;
    private SlideListView mListView2;
    private View view1;
    private View view2;
    /**
     * Summary section view, inflated in getContentView; HuiZong() looks up the grid, the expand
     * toggle and the right-arrow inside it.
     */
    private View HuiZong;
    private News_HuiZong_ListAdapter hzAdapter;
    private UnReadRelatedMeDao dao1;
    private String id;// 当前账户的id
    private ChatMessageDao chatDao;
    private BrokerInfoDao brokerDao;
    /**
     * Lines shown by the rotating banner; xiBaoData and init clear and refill this list before
     * handing it to textBannerView.
     */
    private List<String> tvBanners = new ArrayList<>();

    /**
     * Gate for banner responses. xiBaoData sets it to true before each request, and the callback
     * handles a successful response only while it is true, then sets it to false. If two requests
     * overlap, only the first successful reply updates the banner.
     */
    boolean is = true;
    private GridView mGvButtons;
    private LinearLayout content;
    private View RCView;
    private ButtonAdapter mButtonAdapter;
    private ListView RCListView;
    private News_RiCheng_ListAdapter rcAdapter;
    /**
     * Last parsed schedule response; only its non-empty list reaches rcAdapter.
     */
    private SyPlanDailyEditVm RiChengVm;
    /**
     * Stays null until the first successful summary response. setHuiZongView1 returns early on
     * null, so toggle and arrow clicks before then do nothing.
     */
    private Gb_News_HuiZongVm huiZongVm = null;
    private TextView tv_caozuo;
    /**
     * Scratch lists for the summary grid. hzList collects label/count entries in setHuiZongView.
     * list holds the rows handed to hzAdapter, and each row carries up to three label/count pairs
     * (N/T, N1/T1, N2/T2).
     */
    private List<SyDictVm> hzList = new ArrayList<>();
    private List<News_HuiZongVm> list = new ArrayList<>();
    private ListView hzGridView;
    /**
     * Mode passed to setHuiZongView1 by the right-arrow click. It starts at 1, grows by one per
     * click and stops at 5, and returns to 1 whenever mode 1 is rendered.
     */
    private int ListNum=1;

    /**
     * One shortcut cell. bgResId is the background, iconResId the foreground image and name both
     * the caption and the key the click handler matches on. badge defaults to 0, and ButtonAdapter
     * hides the badge view unless it is positive.
     */
    public class ButtonModel {
        private int bgResId;
        private int iconResId;
        private String name;
        private int badge;

        public ButtonModel(int bgResId, int iconResId, String name) {
            this.bgResId = bgResId;
            this.iconResId = iconResId;
            this.name = name;
        }

        /**
         * Resolves the caption from a string resource through the fragment's getResources, which
         * needs the fragment to be attached to a context when this runs.
         */
        public ButtonModel(int bgResId, int iconResId, int nameResId) {
            String name = getResources().getString(nameResId);
            this.bgResId = bgResId;
            this.iconResId = iconResId;
            this.name = name;
        }
    }

    /**
     * Built in onCreate with eight entries. The last two have empty names and a placeholder dot
     * background; they fill out the grid and match no branch of the click handler.
     */
    private ButtonModel[] mButtons;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dao1 = new UnReadRelatedMeDao();
        // Without a last broker, id stays null; reset then passes null to setReview.
        if (BrokerConfig.getInstance().getLastBroker() != null) {
            id = BrokerConfig.getInstance().getLastBroker().getBrokerId();
        }
        // Array order fixes each cell's grid position. Clicks dispatch on the name, not the index,
        // so reordering entries keeps each cell's target.
        mButtons = new ButtonModel[]{
                new ButtonModel(R.mipmap.ic_xb_xibao, R.drawable.kongbai, "喜报"),
                new ButtonModel(R.mipmap.ic_xb_gonggao, R.drawable.kongbai, "公告"),
                new ButtonModel(R.mipmap.ic_xb_guangbo, R.drawable.kongbai, "广播"),
                new ButtonModel(R.mipmap.ic_xb_tongxunlu, R.drawable.kongbai, "通讯录"),
                new ButtonModel(R.mipmap.ic_xb_xiangguan, R.drawable.kongbai, "与我相关"),
                new ButtonModel(R.mipmap.ic_xb_richeng, R.drawable.kongbai, "日程"),
                new ButtonModel(R.drawable.dot_button_null, R.drawable.kongbai, ""),
                new ButtonModel(R.drawable.dot_button_null, R.drawable.kongbai, "")
        };
        // The receiver is registered in onCreate and removed in onDestroy, so it lives for the
        // whole fragment, including while its view is torn down.
        registBroadcast();
    }

    @Override
    public void onDestroy() {
        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    protected View getContentView() {
        LayoutInflater layout = LayoutInflater.from(getActivity());
        // Sections are added top to bottom: header, summary, schedule, then the broadcast list
        // (view1). This order is the order on screen.
        content = (LinearLayout) layout.inflate(R.layout.xb_linearlayout_moban, null);
        content.addView(layout.inflate(R.layout.xb_main_news_head, null), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        HuiZong = layout.inflate(R.layout.xb_main_news_huizong, null);
        content.addView(HuiZong);
        RCView = layout.inflate(R.layout.xb_news_richeng_title, null);
        content.addView(RCView);
        view1 = layout.inflate(R.layout.xb_news_xiangguan_title, null);
        content.addView(view1);
        view2 = layout.inflate(R.layout.xb_main_news_sixin, null);
        // getPage only dispatches the requests, so loadComplete runs as soon as they are sent, not
        // when they finish. Several callbacks call loadComplete again when their own data arrives.
        mPtrScroll = new PtrScrollContent(getActivity(), content) {
            @Override
            protected void getPage(int CurrentPageIndex, boolean isFromUser) {
                getPageData(CurrentPageIndex, isFromUser);
                mPtrScroll.loadComplete();
            }
        };
        view = mPtrScroll.getView();
        // The banner is looked up in the wrapped view returned by getView, so this lookup has to
        // follow the creation of mPtrScroll.
        textBannerView = view.findViewById(R.id.tv_shuffling);//消息广告条
        return view;
    }


    @Override
    protected void initView() {
        setTitle("消息");
        mBtnLeft.setVisibility(View.GONE);

        mGvButtons = view.findViewById(R.id.gv_buttons);
        // Two rows of 90dp. This must match the 90dp cell height that ButtonAdapter.getView gives
        // each cell, or the grid will clip or leave a gap.
        int height = LocalDisplay.dp2px(90) * 2; //90是每个item的高度
        ViewGroup.LayoutParams lp = mGvButtons.getLayoutParams();
        lp.height = height;
        mGvButtons.setLayoutParams(lp);
        mButtonAdapter = new ButtonAdapter();
        mGvButtons.setAdapter(mButtonAdapter);
        mGvButtons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores clicks on positions past the end of mButtons.
                if (position >= mButtons.length) {
                    return;
                }
                ButtonModel item = mButtons[position];
                // Each label opens its own screen. Cells with empty names fall through every
                // branch and do nothing.
                if (item.name.equals("喜报")) {
                    XbXiBaoListActivity.show(getActivity());
                } else if (item.name.equals("公告")) {
                    BulletinActivity.show(getActivity());
                } else if (item.name.equals("广播")) {
                    GuangBoActivity.show(getActivity());
                } else if (item.name.equals("通讯录")) {
                    ContactsBookActivity.show(getActivity());
                } else if ("与我相关".equals(item.name)) {
                    RelatedMeActivity.showRelatedMe(getActivity());
                } else if (item.name.equals("日程")) {
                    XbJiHuaActivity.show(getActivity());
                } else if (item.name.equals("私信")) {
                }
            }
        });
        // Binds the summary, schedule and broadcast adapters and handlers before any data arrives;
        // the callbacks assume these adapters exist.
        HuiZong();
        RiChengView();
        guangBo();
    }

    //汇总
    private void HuiZong() {
        hzGridView = HuiZong.findViewById(R.id.gv_huizong);
        hzAdapter = new News_HuiZong_ListAdapter(getActivity());
        hzGridView.setAdapter(hzAdapter);

        ImageView iv_zuo = (ImageView) HuiZong.findViewById(R.id.iv_zuo);
        final LinearLayout ll_gengduo = (LinearLayout) HuiZong.findViewById(R.id.ll_gengduo);
        LinearLayout ll_you = (LinearLayout) HuiZong.findViewById(R.id.ll_you);
        tv_caozuo = (TextView) HuiZong.findViewById(R.id.tv_caozuo);
        // The label text is the state. When it reads "展开" the grid is collapsed, so a click
        // renders mode 2, which sets the label to "收起". Any other text renders mode 1 and
        // collapses the grid again.
        ll_gengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_caozuo.getText().toString().equals("展开")) {
                    setHuiZongView1(huiZongVm, 2);
                } else {
                    setHuiZongView1(huiZongVm, 1);
                }
            }
        });
        ImageView iv_you = (ImageView) HuiZong.findViewById(R.id.iv_you);
        ll_you.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: after a load ListNum is 1, and a click raises it to 2 and renders the
                // full grid. The next click raises it to 3. setHuiZongView1 builds no rows for 3,
                // so the grid and label stay as they were. Further clicks stop at 5.
                if(ListNum<5){
                    ListNum++;
                }
                setHuiZongView1(huiZongVm, ListNum);
            }
        });
        try {
            hzGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                }
            });
        } catch (Exception err) {
        }
    }

    //日程
    private void RiChengView() {
        RCListView = (ListView) RCView.findViewById(R.id.list_richeng);
        RelativeLayout news = (RelativeLayout) RCView
                .findViewById(R.id.rl_news);
        news.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                XbJiHuaActivity.show(getActivity());
            }
        });
        //日程列表适配器
        rcAdapter = new News_RiCheng_ListAdapter(getActivity());
        RCListView.setAdapter(rcAdapter);
        RCListView.getHeight();
        RCListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Only rows that are SyPlanDailyEdit items with a non-empty id open the
                        // schedule detail; any other row is ignored.
                        Object obj = RCListView
                                .getItemAtPosition(position);
                        if (obj != null) {
                            if (obj instanceof SyPlanDailyEdit) {
                                SyPlanDailyEdit tmp = (SyPlanDailyEdit) obj;
                                if (StringUtils
                                        .isEmpty(tmp.getId()) == false) {
                                    GB_RiJiHua_DetailActivity.show(
                                            getActivity(), tmp.getId());
                                }
                            }
                        }
                    }
                });
    }

    /*
    * 相关
    * */
    private void relatedMe() {
        // 与我相关列表
        mListView = (ListView) view.findViewById(R.id.list_news);
        // Looks up rl_news and list_news in the whole page view, so findViewById returns the first
        // matching view in the tree.
        RelativeLayout news = (RelativeLayout) view.findViewById(R.id.rl_news);
        news.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        // 列表适配器
        mAdapter = new RelatedMeListAdapter();
        mListView.setAdapter(mAdapter);
        mListView.getHeight();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Object obj = mListView.getItemAtPosition(position);
                if (obj != null) {
                    if (obj instanceof SyRelatedMe) {
                        SyRelatedMe model = (SyRelatedMe) obj;
                        // mty selects the target. Values 1 and 3 open the follow-up detail and 2
                        // opens the broadcast detail, in both cases with getMid. Every other
                        // value, including 7 to 10, opens nothing.
                        if (model.getMty() == 1
                                || model.getMty() == 3) {
                            GenJinDetailActivity
                                    .showGenJin(getActivity(),
                                            model.getMid());
                        } else if (model.getMty() == 2) {
                            GuangBoDetailActivity
                                    .showGuangBo(
                                            getActivity(),
                                            model.getMid());
                        } else if (model.getMty() == 7
                                || model.getMty() == 8
                                || model.getMty() == 9) {

                        } else if (model.getMty() == 10) {
                        }
                    }
                }
            }
        });
    }

    /*
    * 广播
    * */
    private void guangBo() {
        // The broadcast section reuses the related-me title layout, so its title and "more" target
        // are replaced here.
        TextView tv = (TextView) view1.findViewById(R.id.tv_xiangguan_title1);
        tv.setText("  最近广播");
        RelativeLayout news = (RelativeLayout) view1.findViewById(R.id.rl_news);
        news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuangBoActivity.show(getActivity());
            }
        });
        // Rows are added by guangBoPagetData through addGuangBoList; the view type is set there as
        // well.
        mAdapter1 = new ReleaseListAdapter(true);
        mAdapter1.setShowTypeTag(true);
        mListView1 = (ListView) view1.findViewById(R.id.list_news);
        mListView1.setAdapter(mAdapter1);
        mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object obj = mListView1.getItemAtPosition(position);
                if (obj != null) {
                    if (obj instanceof SyMyReleaseVm) {
                        SyMyReleaseVm model = (SyMyReleaseVm) obj;
                        // Only rows with rt 2 and a non-null gb open the broadcast detail.
                        if (model.getRt() == 2) {// 广播
                            if (model.getGb() != null) {
                                GuangBoDetailActivity
                                        .showGuangBo(getActivity(),
                                                model.getGb());
                            }
                        }
                    }
                }
            }
        });
    }



    /**
     * Sizes the list to show every row. Each row is built fresh and measured unconstrained with
     * measure(0, 0), the heights are summed, one divider is added between each pair of rows and
     * 1dp is added on top. Example: three 100px rows with 2px dividers give 300 + 4 px plus 1dp.
     * With zero rows the result is 1dp minus one divider height.
     */
    public void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
            return;  //无子项
        int totalHeight = 0;
        int itemNum = listAdapter.getCount();
        for (int i = 0; i < itemNum; i++) {
            View listItemView = listAdapter.getView(i, null, listView);
            listItemView.measure(0, 0);
            totalHeight += listItemView.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight+ (listView.getDividerHeight() * (listAdapter.getCount() - 1))+LocalDisplay.dp2px(1);
        listView.setLayoutParams(params);
    }

    /**
     * Same sizing as setListViewHeight, except a null guangBoLiset returns before any change. The
     * failure branch of guangBoPagetData passes null, so it leaves the height as it was.
     */
    public void setListViewHeight1(ListView listView, SyGuangBoList guangBoLiset) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null || guangBoLiset == null)
            return;  //无子项
        int totalHeight = 0;
        int itemNum = listAdapter.getCount();
        for (int i = 0; i < itemNum; i++) {
            View listItemView = listAdapter.getView(i, null, listView);
            listItemView.measure(0, 0);
            totalHeight += listItemView.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight+ (listView.getDividerHeight() * (listAdapter.getCount() - 1))+LocalDisplay.dp2px(1);
        listView.setLayoutParams(params);
    }

    /**
     * Every item is built and measured, but only items at indices 3, 6, 9 and so on add their
     * height, and dividers are not counted. Example: seven items add the heights of items 3 and 6.
     */
    public void setGridViewHeight(GridView gridView) {
        // 获取GridView对应的Adapter
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null)
            return;
        int nextIndex = 3;
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, gridView);
            listItem.measure(0, 0);  //计算子项View 的宽高
            // 每隔3项才计入一次高度
            if (i == nextIndex) {
                nextIndex += 3;
                totalHeight += listItem.getMeasuredHeight();
            }
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        gridView.setLayoutParams(params);
    }

    /**
     * 喜报
     */
    private void init(SyHappyNewsPaperEditViewModel[] tmp) {

        // Each banner line joins the content name, message and money with single spaces, for
        // example "A B 100".
        tvBanners.clear();
        if (null != tmp || tmp.length > 0) {
            for (SyHappyNewsPaperEditViewModel obj : tmp) {
                tvBanners.add(obj.getContentName() + " " + obj.getContentMsg() + " " + obj.getContentMoney());
            }
            textBannerView.setDatas(tvBanners);
        }
    }

    //是否刷新
    private boolean shuaxin = true;

    @Override
    public void onStart() {
        super.onStart();
        // The first start always loads. shuaxin is cleared only when a start finds the user logged
        // in with a network, so until then every start loads again.
        if (shuaxin) {
            mPtrScroll.loadInitialPage(
                    BrokerApplication.checkLoginAndNetwork(false), false);
        }
        if (BrokerApplication.checkLoginAndNetwork(false)) {
            shuaxin = false;
        }
    }


    /* 请求页面网络数据 */
    private void getPageData(int CurrentPageIndex, boolean isFromUser) {
        // Four separate requests, each with its own callback that updates only its own section;
        // nothing here orders their replies.
        xiBaoData(CurrentPageIndex, isFromUser);
        huizongData(CurrentPageIndex, isFromUser);
        richengData(CurrentPageIndex, isFromUser);
        guangBoPagetData(CurrentPageIndex, isFromUser);
    }

    //汇总数据
    private void huizongData(final int CurrentPageIndex, final boolean isFromUser) {
        // Cp carries the page index given by the pull-to-refresh container.
        OpenApi.SyGetDemandAlarm(new ApiInputParams("Cp", CurrentPageIndex), isFromUser, new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn abr) {
                if (abr != null) {
                    if (abr.getStatusCode() == 1) {// 成功
                        // An empty or "[]" extend is ignored, so the summary keeps its previous
                        // contents. The "".equals test is false for null, so the order of the
                        // checks is harmless.
                        if (!"".equals(abr.getExtend()) && abr.getExtend() != null && !"[]".equals(abr.getExtend())) {
                            huiZongVm = abr.fromExtend(Gb_News_HuiZongVm.class);
                            if (huiZongVm != null) {
                                // Every successful summary response re-renders collapsed in mode
                                // 1, whatever the toggle showed before. ListNum returns to 1.
                                setHuiZongView1(huiZongVm,1);
                            }
                        }
                    }
                }
            }
        });
    }

    //日程数据
    private void richengData(final int CurrentPageIndex, final boolean isFromUser) {
        OpenApi.SyEsfPlanDailyList(new ApiInputParams("Cp", CurrentPageIndex), isFromUser, new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn abr) {
                if (abr != null) {
                    if (abr.getStatusCode() == 1) {// 成功
                        if (!"".equals(abr.getExtend()) && abr.getExtend() != null && !"[]".equals(abr.getExtend())) {
                            RiChengVm = abr.fromExtend(SyPlanDailyEditVm.class);
                            if (RiChengVm != null) {
                                // Only a non-empty schedule list replaces the rows; an empty one
                                // leaves the previous rows on screen.
                                if (RiChengVm.getList().size()>0) {
                                    rcAdapter.clearList();
                                    rcAdapter.addXiKeList(RiChengVm.getList());
                                    rcAdapter.notifyDataSetChanged();
                                    // Resizes after notifyDataSetChanged so the measured rows
                                    // match the new contents.
                                    setListViewHeight(RCListView);
                                    mPtrScroll.loadComplete();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The mode picks a group of counts. Modes 1 to 4 collect four entries and mode 5 collects two.
     * Any other mode leaves hzList empty, so the grid is not touched.
     */
    private void setHuiZongView(Gb_News_HuiZongVm model,int num) {
        hzList.clear();
        switch (num){
            case 1:
                hzList.add(new SyDictVm(model.getStatForSale(),"出售"));
                hzList.add(new SyDictVm(model.getStatForRent(),"出租"));
                hzList.add(new SyDictVm(model.getStatToBuy(),"求购"));
                hzList.add(new SyDictVm(model.getStatToRent(),"求租"));
                break;
            case 2:
                hzList.add(new SyDictVm(model.getHappyNews(),"喜报"));
                hzList.add(new SyDictVm(model.getRelatedToMe(),"与我相关"));
                hzList.add(new SyDictVm(model.getFirstLook(),"初看"));
                hzList.add(new SyDictVm(model.getInvitedLook(),"约看"));
                break;
            case 3:
                hzList.add(new SyDictVm(model.getInAudit(),"审核中"));
                hzList.add(new SyDictVm(model.getFinished(),"已完成"));
                hzList.add(new SyDictVm(model.getAudit(),"待审批"));
                hzList.add(new SyDictVm(model.getNotice(),"公告"));
                break;
            case 4:
                hzList.add(new SyDictVm(model.getCorpExpired(),"租期提醒-公司"));
                hzList.add(new SyDictVm(model.getMyExpired(),"租期提醒-我的"));
                hzList.add(new SyDictVm(model.getPlanToday(),"售后计划-今天"));
                hzList.add(new SyDictVm(model.getPlanTomorrow(),"售后计划-明天"));
                break;
            case 5:
                hzList.add(new SyDictVm(model.getInTimeSk(),"保护期内实勘"));
                hzList.add(new SyDictVm(model.getOutTimeSk(),"保护期外实勘"));
                break;
        }
        if(hzList.size()>0){
            list.clear();
            int a=0;
            for (int i = 0; i < hzList.size(); i++) {
                News_HuiZongVm vm = null;
                if(a==i){
                    vm = new News_HuiZongVm();
                    a+=3;
                }
                int b=i+1;
                if(b==1){
                    vm.setN(hzList.get(i).getValue());
                    vm.setT(hzList.get(i).getKey()+"");
                }else if(b==2){
                    News_HuiZongVm vm1 = new News_HuiZongVm();
                    vm1.setN1(hzList.get(i).getValue());
                    vm1.setT1(hzList.get(i).getKey()+"");
                }else if(b==3){
                    News_HuiZongVm vm1 = new News_HuiZongVm();
                    vm1.setN2(hzList.get(i).getValue());
                    vm1.setT2(hzList.get(i).getKey()+"");
                    list.add(vm1);
                }
            }
            hzAdapter.clearList();
            hzAdapter.addXiKeList(list);
            hzAdapter.notifyDataSetChanged();
            setListViewHeight(hzGridView);
            mPtrScroll.loadComplete();
        }
    }

    /**
     * Builds rows for the summary grid. Mode 1 shows one row: house follow-up, customer follow-up
     * and in-period survey. Mode 2 shows seven rows of three, 21 counts in all, and its first row
     * matches mode 1. Counts become text through the +"" concatenation.
     */
    private void setHuiZongView1(Gb_News_HuiZongVm model, int num) {
        // 汇总数据尚未加载
        if (model == null) {
            return;
        }
        hzList.clear();
        list.clear();
        switch (num){
            case 1:
                // Resets the label so the next toggle click expands, and returns the arrow counter
                // to 1.
                tv_caozuo.setText("展开");
                ListNum = 1;
                News_HuiZongVm vm = new News_HuiZongVm();
                vm.setN("房源跟进");
                vm.setT(model.getPanRemindNumA()+"");
                vm.setN1("客源跟进");
                vm.setT1(model.getKeRemindNumA()+"");
                vm.setN2("保护期内实勘");
                vm.setT2(model.getInTimeSk()+"");
                list.add(vm);
                break;
            case 2:
                // Mode 2 leaves ListNum unchanged. Expanding with the toggle from a fresh load
                // keeps ListNum at 1, so the next arrow click renders mode 2 again and changes
                // nothing visible.
                tv_caozuo.setText("收起");
                News_HuiZongVm vm1 = new News_HuiZongVm();
                vm1.setN("房源跟进");
                vm1.setT(model.getPanRemindNumA()+"");
                vm1.setN1("客源跟进");
                vm1.setT1(model.getKeRemindNumA()+"");
                vm1.setN2("保护期内实勘");
                vm1.setT2(model.getInTimeSk()+"");
                list.add(vm1);

                News_HuiZongVm vm2 = new News_HuiZongVm();
                vm2.setN("保护期外实勘");
                vm2.setT(model.getOutTimeSk()+"");
                vm2.setN1("初看提醒");
                vm2.setT1(model.getFirstLook()+"");
                vm2.setN2("约看提醒");
                vm2.setT2(model.getInvitedLook()+"");
                list.add(vm2);

                News_HuiZongVm vm3 = new News_HuiZongVm();
                vm3.setN("出售状态更新");
                vm3.setT(model.getStatForSale()+"");
                vm3.setN1("出租状态更新");
                vm3.setT1(model.getStatForRent()+"");
                vm3.setN2("求购状态更新");
                vm3.setT2(model.getStatToBuy()+"");
                list.add(vm3);

                News_HuiZongVm vm4 = new News_HuiZongVm();
                vm4.setN("求租状态更新");
                vm4.setT(model.getStatToRent()+"");
                vm4.setN1("租期提醒");
                vm4.setT1(model.getMyExpired()+"");
                vm4.setN2("租售公共池");
                vm4.setT2(model.getPubSaleRent()+"");
                list.add(vm4);

                News_HuiZongVm vm5 = new News_HuiZongVm();
                vm5.setN("求购公共池");
                vm5.setT(model.getPubToBuy()+"");
                vm5.setN1("求租公共池");
                vm5.setT1(model.getPubToRent()+"");
                vm5.setN2("今日手续");
                vm5.setT2(model.getPlanToday()+"");
                list.add(vm5);

                News_HuiZongVm vm6 = new News_HuiZongVm();
                vm6.setN("明日手续");
                vm6.setT(model.getPlanTomorrow()+"");
                vm6.setN1("审核中");
                vm6.setT1(model.getInAudit()+"");
                vm6.setN2("已完成");
                vm6.setT2(model.getFinished()+"");
                list.add(vm6);

                News_HuiZongVm vm7 = new News_HuiZongVm();
                vm7.setN("待审批");
                vm7.setT(model.getAudit()+"");
                vm7.setN1("未读公告");
                vm7.setT1(model.getNotice()+"");
                vm7.setN2("与我相关");
                vm7.setT2(model.getRelatedToMe()+"");
                list.add(vm7);
                break;
        }
        // Modes other than 1 and 2 leave list empty, so the adapter, the grid height and the label
        // all stay as they were.
        if(list.size()>0){
            hzAdapter.clearList();
            hzAdapter.addXiKeList(list);
            hzAdapter.notifyDataSetChanged();
            setListViewHeight(hzGridView);
            mPtrScroll.loadComplete();
        }
    }

    //喜报数据
    private void xiBaoData(int CurrentPageIndex, final boolean isFromUser) {

        is = true;
        // Every page request also sends pf with the fixed value 11.
        ApiInputParams params = new ApiInputParams("Cp", CurrentPageIndex);
        params.put("pf", 11);
        OpenApi.GetTodayHappyNewspaperListView(params, isFromUser, new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed,
                                   ApiBaseReturn abr) {
                if (null != abr) {
                    if (abr.getStatusCode() == 1) {// 成功
                        if (is) {
                            tvBanners.clear();
                            if (!"".equals(abr.getExtend())
                                    && null != abr.getExtend()
                                    && !"[]".equals(abr.getExtend())) {// 有喜报
                               // If parsing returns null, tvBanners has already been cleared but
                               // setDatas is not called, so the banner keeps showing its previous
                               // lines.
                               SyHappyNewsPaperEditViewModel[] tmp = abr
                                        .fromExtend(SyHappyNewsPaperEditViewModel[].class);
                                // showContent is called only when banner data is present.
                                mPtrScroll.showContent();
                                mPtrScroll.loadComplete();
								if (null != tmp) {
                                    init(tmp);
                                }
                            } else {// 没有喜报
                                // With no entries the banner shows one placeholder line.
                                tvBanners.add("今天没有新增喜报");
                                textBannerView.setDatas(tvBanners);
                            }
                            is = false;
                        }
                    }
                }
            }
        });
    }

    private void xiangGuanPageData(int CurrentPageIndex,
                                   final boolean isFromUser) {

        // The timestamp is taken when the request is built, not when it is answered.
        mLastTime = new Date(System.currentTimeMillis());
        ApiInputParams params = new ApiInputParams("Cp", CurrentPageIndex);
        params.put("Ps", 2);
        params.put("Lt",
                StringUtils.dateToString(mLastTime, "yyyy-MM-dd HH:mm:ss"));
        // A reminder refresh starts alongside every related-me request.
        MessageRemindTask.getMessageRemind();
        OpenApi.getRelatedMe(params, isFromUser, new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn abr) {
                SyRelatedMeList list = null;
                if (abr != null
                        && abr.getStatusCode() == 1) {
                    // Any successful status clears the list, even when parsing then yields null.
                    // Rows are added back only for user-started loads, so a successful load that
                    // the user did not start leaves the list empty.
                    list = abr.fromExtend(SyRelatedMeList.class);
                    mAdapter.clearRelatedMeList();
                    mAdapter.notifyDataSetChanged();
                }
                if (list != null) {
                    if (isFromUser) {
                        mAdapter.addRelatedMeList(list.getList());
                        mAdapter.notifyDataSetChanged();
                        setListViewHeight(mListView);
                        mPtrScroll.showContent();
                    }
                    if (isFromUser){
                        mPtrScroll.loadComplete();
                    }
                } else {
                    if (isFromUser){
                        mPtrScroll.loadComplete();
                    }
                }
            }
        });
    }

    private void guangBoPagetData(int CurrentPageIndex,
                                  final boolean isFromUser) {
        // Ps is fixed at 3 for every broadcast page.
        ApiInputParams params = new ApiInputParams("Cp", CurrentPageIndex);
        params.put("Ps", 3);
        // The page index is captured so the callback can tell page 1, which clears the list, from
        // later pages, which append to it.
        final int pageIndex = CurrentPageIndex;
        MessageRemindTask.getMessageRemind();
        OpenApi.getGuangBoList(params, isFromUser, new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn abr) {
                SyGuangBoList list1 = null;
                if (abr != null
                        && abr.getStatusCode() == 1) {
                    list1 = abr.fromExtend(SyGuangBoList.class);
                    if (pageIndex == 1) {
                        mAdapter1.clear();
                        mAdapter1.notifyDataSetChanged();
                    }
                }
                if (list1 != null) {
                    // Any parsed response sets VIEW_ALL. Rows are appended only for user-started
                    // loads that return a non-empty list.
                    mAdapter1.setViewType(ReleaseListAdapter.VIEW_ALL);
                    if (isFromUser && list1 != null && list1.getList() != null
                            && list1.getList().size() > 0) {
                        mAdapter1.addGuangBoList(list1.getList());
                        mAdapter1.notifyDataSetChanged();
                        setListViewHeight1(mListView1, list1);
                        mPtrScroll.showContent();
                    }
                    if (isFromUser){
                        mPtrScroll.loadComplete();
                    }
                } else {
                    // On failure the rows are cleared only while the view type is not yet
                    // VIEW_ALL, so once one response has parsed, later failures keep the rows.
                    // setListViewHeight1 receives null here and does not resize.
                    if (mAdapter1.getViewType() != ReleaseListAdapter.VIEW_ALL) {
                        mAdapter1.clear();
                        mAdapter1.notifyDataSetChanged();
                        setListViewHeight1(mListView1, list1);
                    }
                    if (isFromUser){
                        mPtrScroll.loadComplete();
                    }
                }
            }
        });
    }

    private void siXinPagetData() {
        // getLastBroker is dereferenced without a check, so a last broker must exist before this
        // runs.
        String id = BrokerConfig.getInstance().getLastBroker().getBrokerId();
        if (chatDao == null) {
            chatDao = new ChatMessageDao();
        }
        if (brokerDao == null) {
            brokerDao = new BrokerInfoDao();
        }
        // Builds one summary per counterpart from the locally stored latest messages. Each summary
        // keeps that counterpart's newest message and its unread count.
        List<SyChatMessageVm> messages = chatDao.getLastChatMessage(id);
        List<BrokerChatSummary> chatBrokers = new ArrayList<>();
        if (messages != null && messages.size() > 0) {
            List<String> needGetBrokerList = new ArrayList<>();
            for (SyChatMessageVm message : messages) {
                // 最新的聊天,我就有可能是收件人
                String chatId = id.equals(message.getSe()) ? message.getRe() : message.getSe();
                SyBrokerInfoVm broker = brokerDao.getBrokerInfo(chatId);
                // Counterparts with no stored broker info are skipped on this pass. Their messages
                // appear only after BrokerInfoTask has fetched the info and a later call runs.
                if (broker == null) { // 如果本地没有存储，就从网络拉取
                    needGetBrokerList.add(chatId);
                    // Fetches in batches of ten, with the remainder sent after the loop. Example:
                    // 23 unknown ids go out as 10, 10 and then 3. An id that appears in several
                    // messages is queued once per message.
                    if (needGetBrokerList.size() == 10) { // 如果够10个人的拉取量，就去拉取
                        BrokerInfoTask.getBrokerInfo(needGetBrokerList);
                        needGetBrokerList.clear();
                    }
                } else { // 填充消息列表
                    BrokerChatSummary summary = findBrokerChatSummary(chatBrokers, broker);
                    if (summary == null) {
                        summary = new BrokerChatSummary();
                        summary.setChatBroker(broker);
                        // The unread count is read once, when the counterpart's summary is
                        // created.
                        int reviewMessageCount = chatDao.getUnreadedCount(broker.getId(), id);
                        summary.setUnreadedCount(reviewMessageCount);
                        chatBrokers.add(summary);
                    }
                    // 如果摘要中没有或此消息更新，就换上
                    if (summary.getLastChatMessage() == null || message.getSt().after(summary.getLastChatMessage().getSt())) {
                        summary.setLastChatMessage(message);
                    }
                }
            }
            if (needGetBrokerList.size() > 0) {
                BrokerInfoTask.getBrokerInfo(needGetBrokerList);
            }
        }
        // 拉取聊天信息摘要列表
        List<BrokerChatSummary> summaryList = new ArrayList<BrokerChatSummary>();
        // Shows the first summary, in the order counterparts were first met among the messages.
        if (chatBrokers.size() > 0) {
            summaryList.add(chatBrokers.get(0));
        } else if (chatBrokers.size() > 1) {
            summaryList.add(chatBrokers.get(1));
        }
        mAdapter2.clearChatSummaryList();
        mAdapter2.addChatSummaryList(summaryList);
        mAdapter2.notifyDataSetChanged();
        setListViewHeight(mListView2);
        // 更新聊天人在线状态
        updateOnlineStatus(chatBrokers);
        mPtrScroll.loadComplete();
    }

    /**
     * Linear search by broker id; returns null when no summary exists yet for that broker.
     */
    private BrokerChatSummary findBrokerChatSummary(List<BrokerChatSummary> summaries, SyBrokerInfoVm broker) {
        for (BrokerChatSummary summary : summaries) {
            if (summary.getChatBroker().getId().equals(broker.getId())) {
                return summary;
            }
        }
        return null;
    }

    private void updateOnlineStatus(List<BrokerChatSummary> summaries) {
        if (summaries == null || summaries.size() == 0) {
            return;
        }
        ApiInputParams params = new ApiInputParams();
        for (BrokerChatSummary summary : summaries) {
            // Each summary adds one "Ids" entry built with its own new String key.
            params.put(new String("Ids"), summary.getChatBroker().getId());
        }
        OpenApi.getBrokerOnline(params, new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn abr) {
                // A successful reply stores each online record through BrokerInfoDao, then passes
                // the list to the adapter, including when it is null or empty.
                if (abr != null && abr.getStatusCode() == 1) {
                    SyBrokerOnlineList list = abr.fromExtend(SyBrokerOnlineList.class);
                    if (list != null && list.size() > 0) {
                        BrokerInfoDao dao = new BrokerInfoDao();
                        for (SyBrokerOnlineVm vm : list) {
                            dao.updateOnline(vm);
                        }
                    }
                    mAdapter2.updateOnlineStatus(list);
                    mAdapter2.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 returns the chosen address-book entries under "Selected". A chat opens
        // with the first entry's locally stored broker info, which can be null if that broker was
        // never cached.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                @SuppressWarnings("unchecked")
                List<SyAddressBook> books = (List<SyAddressBook>) data.getSerializableExtra("Selected");
                if (books != null && books.size() > 0) {
                    BrokerInfoDao dao = new BrokerInfoDao();
                    SyBrokerInfoVm broker = dao.getBrokerInfo(books.get(0).getId());
                    ChatBrokerActivity.show(getActivity(), broker);
                }
            }
        }
    }

    /**
     * Caches a grid cell's child views in its tag, so a reused cell skips the findViewById calls.
     */
    public class ButtonHolder {
        private ImageView ivImage;
        private TextView tvName;
        private TextView tvBadge;
    }

    public class ButtonAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mButtons.length;
        }

        @Override
        public Object getItem(int position) {
            return mButtons[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ButtonHolder holder = null;
            // A recycled view is reused only when its tag is a ButtonHolder; otherwise a new cell
            // is inflated.
            if (convertView != null && convertView.getTag() != null
                    && convertView.getTag() instanceof ButtonHolder) {
                holder = (ButtonHolder) convertView.getTag();
            }
            if (holder == null) {
                // Inflated without a parent, so the layout params are set here: full width and
                // 90dp high, matching the grid height set in initView.
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_mine_button, null);
                GridView.LayoutParams lp = new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT,
                        LocalDisplay.dp2px(90));
                convertView.setLayoutParams(lp);
                holder = new ButtonHolder();
                holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_icon);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tvBadge = (TextView) convertView.findViewById(R.id.tv_badge);
                convertView.setTag(holder);
            }

            ButtonModel button = mButtons[position];
            // The background is set only for a positive resource id; the icon, caption and badge
            // are rebound on every call.
            if (button.bgResId > 0) {
                holder.ivImage.setBackgroundResource(button.bgResId);
            }
            holder.ivImage.setImageResource(button.iconResId);
            holder.tvName.setText(button.name);
            // badgeNumber formats the count, and the badge is hidden when the count is zero or
            // negative.
            holder.tvBadge.setText(StringUtils.badgeNumber(button.badge));
            holder.tvBadge.setVisibility(button.badge > 0 ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }

    /**
     * Created in registBroadcast and removed in unregistBroadcast.
     */
    private BroadcastReceiver mReceiver;// 接收未读消息数消息广播

    private void registBroadcast() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // A related-me reminder leaves the unread count to the related-me screen, which
                // clears it when opened. A login broadcast is received but changes nothing.
                if (BrokerBroadcast.ACTION_RELATEDME_REMIND.equals(action)) {
                } else if (BrokerBroadcast.ACTION_LOGIN.equals(action)) {
                }
            }
        };
        // Registers for two actions, the related-me reminder and login, through BrokerBroadcast.
        BrokerBroadcast
                .registBroadcastReceiver(
                        new String[]{
                                BrokerBroadcast.ACTION_RELATEDME_REMIND,
                                BrokerBroadcast.ACTION_LOGIN}, mReceiver);
    }

    private void unregistBroadcast() {
        // Skips removal when no receiver was ever created.
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }

    private void reset() {
        // Sets the related-me unread count for the current account id to 0 through setReview.
        new UnReadRelatedMeDao().setReview(id, 0);
    }

}
