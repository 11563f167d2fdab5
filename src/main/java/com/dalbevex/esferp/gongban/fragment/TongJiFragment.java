/*
 * Builds a statistics home screen: a to-do pie with alarm and timeout counts, pie charts of the
 * user's own and subordinates' sale, rent and client counts, this month's follow-up counts with
 * trend icons, four 30-day bar charts and two rankings. Each pull-to-refresh page calls
 * getIndexData. The set* methods bind its summary response, and it then starts separate requests
 * for each bar chart and ranking; failures draw all-zero placeholders instead. Series lists kept
 * in fields let onClick and selectData switch the bars shown without a new request. Callbacks
 * check isDeatory and getActivity() before touching views, and a broadcast receiver refreshes the
 * title-bar badge.
 */
package com.dalbevex.esferp.gongban.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.ValueFormatter;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyBroker;
import com.dalbevex.api.bean.SyCusStatItemVm;
import com.dalbevex.api.bean.SyDataStatisticsVm;
import com.dalbevex.api.bean.SyDemandStatItemVm;
import com.dalbevex.api.bean.SyDemandStatVm;
import com.dalbevex.api.bean.SyEmployeeRankVm;
import com.dalbevex.api.bean.SyMonthStatVm;
import com.dalbevex.api.bean.SyTaskVm;
import com.dalbevex.api.bean.SyTongJiDataVm;
import com.dalbevex.api.bean.SyTrendDataVm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.bean.SyBrokerFunction;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.db.UnReadRelatedMeDao;
import com.dalbevex.esferp.gongban.activity.CaptureActivity;
import com.dalbevex.esferp.gongban.activity.XB_FangYuanEditActivity;
import com.dalbevex.esferp.gongban.activity.GtasksActivity;
import com.dalbevex.esferp.gongban.activity.RelatedMeActivity;
import com.dalbevex.esferp.gongban.activity.TrendDataDetailActivity;
import com.dalbevex.esferp.util.StringUtils;
import com.dalbevex.esferp.gongban.view.MyMarkerView;
import com.dalbevex.esferp.gongban.view.RankView;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.view.PtrScrollContent;
import com.dalbevex.esferp.util.DoubleUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements View.OnClickListener itself, so every tappable view registered in initView goes
 * through the single onClick dispatcher, which tells the views apart by object identity.
 */
public class TongJiFragment extends BaseTitlebarFragment implements
		View.OnClickListener {
	/**
	 * Pull-to-refresh wrapper created in getContentView. getIndexData calls loadComplete on it
	 * after the no-network check and after binding a summary response, but not when its guard
	 * returns early because the fragment is gone.
	 */
	private PtrScrollContent mPtrContent;

	/**
	 * Root of the inflated content layout. initView finds every chart and text view through it, so
	 * getContentView must have run before initView.
	 */
	private View mView;
	/**
	 * Read once in onCreate. updateRelatedMeBadge fetches the broker again from BrokerConfig
	 * instead of using this field.
	 */
	private SyBroker broker;

	private BarChart barchartfollow;
	private BarChart barchartfollowForSub;
	private LinearLayout ll_moonth_dep_yeji;// 月度部门业绩
	private LinearLayout ll_recent30daysFollowForSub;// 30天下属跟进统计
	private LinearLayout ll_recent30daysForSub;// 30天下属相关我的数据
	private BarChart barchartfollow_my;// 30天相关我的数据
	private PieChart daiBan_pieChart;// 待办
	private RadioButton daiBan_ra_gaojing, daiBan_ra_chaoshi;
	private TextView daiBan_tv_pygjTitle, daiban_tv_totalRenwu,
			daiBan_tv_gjrw_value, daiBan_tv_pygj, daiBan_tv_kygj, daiBan_tv_sczp, daiBan_tv_kygjTitle,
			daiBan_tv_sczpTitle, daiBan_tv_rwcs_value;
	private TextView tv_totalHourse, tv_totalRentHourse, tv_totalKeren,
			tv_byzf_shop, tv_byzf_hourse, tv_byzf_office, tv_byesf_shop,
			tv_byesf_hourse, tv_byesf_office, tv_keren, tv_qiuzu, tv_qiugou;// 我的二手房数据
	private TextView tv_totalHourse_sub, tv_totalRentHourse_sub,
			tv_totalKeren_sub, tv_byzf_shop_sub, tv_byzf_hourse_sub,
			tv_byzf_office_sub, tv_byesf_shop_sub, tv_byesf_hourse_sub,
			tv_byesf_office_sub, tv_keren_sub, tv_qiuzu_sub, tv_qiugou_sub;// 下属二手房数据
	/*********************** 本月跟进 **********************/
	private TextView tv_followNum, tv_ShikanNum, tv_HuxingTuNum,
			tv_FangYuanPicNum, tv_DaikanNum;
	/*********************** 相关我的统计 ***********************/
	private TextView tv_Recent30daysForMine, tv_recent_sale_my_hourse,
			tv_recent_rent_my_hourse, tv_recent_tobuy_my, tv_recent_toRent_my,
			tv_Recent30daysForMine_Search;
	/**
	 * The four "related to me" series buttons, in the same order as followyVals1..4_RelateMe.
	 * selectData walks this list to highlight the tapped button and reset the other three.
	 */
	private ArrayList<TextView> list_tv_RelateMe = new ArrayList<TextView>();
	private TextView tv_Recent30daysForSub, tv_recent_sale_sub_hourse,
			tv_recent_rent_sub_hourse, tv_recent_tobuy_sub,
			tv_recent_toRent_sub, tv_Recent30daysForSub_Search;
	/**
	 * Subordinate counterpart of list_tv_RelateMe, in the order of followyVals1..4_RelateSub and
	 * driven by selectData index 2.
	 */
	private ArrayList<TextView> list_tv_RelateSub = new ArrayList<TextView>();
	private BarChart barchartfollow_sub;
	/***********************近30天todo********************/
	private TextView tv_Recent30daysFollow, tv_follow_sale_hourse,
			tv_follow_rent_hourse, tv_follow_tobuy, tv_follow_toRent;
	/**
	 * Series buttons for the 30-day follow chart, matching followyVals1..4 and driven by
	 * selectData index 3.
	 */
	private ArrayList<TextView> list_tv_follow = new ArrayList<TextView>();
	/***********************下属近30天todo********************/
	private TextView tv_recent30daysFollowForSub_time, tv_follow_sale_hourse_ForSub, tv_follow_rent_hourse_ForSub,
			tv_follow_tobuy_ForSub, tv_follow_toRent_ForSub;
	/**
	 * Series buttons for the subordinates' 30-day follow chart, matching followyForSubVals1..4 and
	 * driven by selectData index 4.
	 */
	private ArrayList<TextView> list_tv_followForSub = new ArrayList<TextView>();
	/***********************月度业绩********************/
	private LinearLayout ll_content_rank;// 月度部门
	private LinearLayout ll_moonth_yeji, ll_sub_esf_data, ll_my_esf_data;
	private TextView tv_yeji_First, tv_yeji_Second, tv_yeji_third,
			tv_yeji_firstNum, tv_yeji_secondNum, tv_yeji_thirdNum;
	/***********************30天相关我的数据************************/
	private ArrayList<String> followxVals_RelateMe;// x轴的值
	/**
	 * followyVals1..4_RelateMe hold the t1..t4 series of the last successful response, or eleven
	 * zero bars after a failure. They stay null until the first bind, and in that case selectData
	 * only restyles the buttons.
	 */
	private ArrayList<BarEntry> followyVals1_RelateMe;// y轴的值
	private ArrayList<BarEntry> followyVals2_RelateMe;
	private ArrayList<BarEntry> followyVals3_RelateMe;
	private ArrayList<BarEntry> followyVals4_RelateMe;
	/***********************30天相关下属的数据************************/
	private ArrayList<String> followxVals_RelateSub;// x轴的值
	/**
	 * These subordinate series keep their previous contents, or stay null, while the
	 * business-statistics permission is off, because get30RelateSubData then sends no request.
	 */
	private ArrayList<BarEntry> followyVals1_RelateSub;// y轴的值
	private ArrayList<BarEntry> followyVals2_RelateSub;
	private ArrayList<BarEntry> followyVals3_RelateSub;
	private ArrayList<BarEntry> followyVals4_RelateSub;
	/***********************下属近30天todo********************/
	private ArrayList<String> followxForSubVals;// x轴的值
	/**
	 * Filled by Set30FollowForSubData from rows whose relate id is "1".."4" rather than the
	 * "t1".."t4" used by the other three charts.
	 */
	private ArrayList<BarEntry> followyForSubVals1;// y轴的值
	private ArrayList<BarEntry> followyForSubVals2;
	private ArrayList<BarEntry> followyForSubVals3;
	private ArrayList<BarEntry> followyForSubVals4;
	///绑定数据**************************************************************************************************************/
	private SyTongJiDataVm tongJiData;
	/**
	 * These parsed trend responses are stored and then handed straight to their binders. Nothing
	 * else in the fragment reads them back.
	 */
	private SyTrendDataVm trendData_My;
	private SyTrendDataVm trendData_Sub;
	private SyTrendDataVm trendData_Follow;
	private SyTrendDataVm trendData_FollowForSub;
	/***********************************近30天todo********************************************/
	private ArrayList<String> followxVals;// x轴的值
	/**
	 * Series for the 30-day follow chart. onClick passes them to selectData with index 3.
	 */
	private ArrayList<BarEntry> followyVals1;// y轴的值
	private ArrayList<BarEntry> followyVals2;
	private ArrayList<BarEntry> followyVals3;
	private ArrayList<BarEntry> followyVals4;
/*************************************************************************************/
	private DisplayMetrics metrics;
	/**
	 * All six listing and client pies share the same setup in initView. setotherChartdata fills
	 * the first three and setSubOtherChartdata fills the three _sub charts.
	 */
	private PieChart chart_salse_hourse, chart_rent_hourse, chart_keren,
			chart_salse_hourse_sub,chart_rent_hourse_sub,
			chart_keren_sub;
	/**
	 * One marker view shared by all four bar charts. Each binder hands it that chart's label list
	 * through setxVals2 before attaching it.
	 */
	private MyMarkerView mv;
	/**
	 * Request code passed by scan to startActivityForResult and matched again in onActivityResult.
	 */
	private static final int SCANNIN_GREQUEST_CODE = 5;
	/**
	 * Left text of the title bar, used as the unread "related to me" badge. It starts hidden, and
	 * updateRelatedMeBadge decides whether to show it.
	 */
	private TextView mTvAboutMe;
	/**
	 * Set in onDestroy. Every network callback checks it, so a response that arrives after
	 * destruction touches no views.
	 */
	private boolean isDeatory = false;// 是否已经销毁
	/**
	 * Formats both ends of the subordinate follow chart's date range, which is built from the
	 * device clock rather than taken from a response.
	 */
	private SimpleDateFormat dft = new SimpleDateFormat("yyyy年MM月dd日");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		broker = BrokerConfig.getInstance().getLastBroker();
		// The receiver is registered in onCreate and removed in onDestroy, so unread-count
		// broadcasts update the badge for the fragment's whole life, not only while it is resumed.
		registBroadcast();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Every pie binder reads metrics.densityDpi, so this must be set before any summary
		// response is bound.
		metrics = BrokerApplication.gApplication.getResources()
				.getDisplayMetrics();
	}

	@Override
	public void onDestroy() {
		// The receiver is unregistered before isDeatory is set. Any callback that is still pending
		// will then see the flag and return.
		unregistBroadcast();
		isDeatory = true;
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the badge each time the fragment resumes, so unread counts that changed while
		// another screen was in front are shown.
		updateRelatedMeBadge();
	}

	@Override
	protected View getContentView() {
		// Each refresh page calls getIndexData. pageIndex is not used by the request, and isRefresh
		// is passed straight through.
		mPtrContent = new PtrScrollContent(getActivity(),
				R.layout.content_tongji) {

			@Override
			protected void getPage(int pageIndex, boolean isRefresh) {
				getIndexData(pageIndex, isRefresh);

			}
		};
		mPtrContent.setBackgroundResource(R.color.white);
		// mView is taken from the wrapper because the fields looked up in initView live inside the
		// inflated content_tongji layout.
		mView = mPtrContent.getView();
		mPtrContent.getmScrollView().setVerticalScrollBarEnabled(false);
		return mPtrContent.getView();
	}

	@Override
	protected void initView() {
		// Created once here and reused by every bar-chart binder and placeholder method.
		mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view);
		/** 待办*********************************************************************************************************** */
		daiBan_pieChart = (PieChart) mView.findViewById(R.id.chart1);
		// Only the to-do pie uses percent values. The six listing pies pass false. Value and label
		// drawing are switched off on every pie anyway.
		daiBan_pieChart.setUsePercentValues(true);
		daiBan_pieChart.setDrawXValues(false);
		daiBan_pieChart.setCenterTextSize(LocalDisplay.dp2px(25f));
		daiBan_pieChart.setDrawYValues(false);
		daiBan_pieChart.setDrawLegend(false);
		daiBan_pieChart.setRotationEnabled(false);
		daiBan_pieChart.setDrawUnitsInChart(false);
		daiBan_pieChart.setHoleColorTransparent(false);
		// A hole radius of 75 leaves a ring, and the same value is used for all seven pies in this
		// method.
		daiBan_pieChart.setHoleRadius(75f);
		daiBan_pieChart.setDescription("");
		daiBan_pieChart.invalidate();
		// The pie is invalidated and animated before it has data. setPiechardata later supplies
		// the data and invalidates it again.
		daiBan_pieChart.animateXY(1000, 1000);
		// 告警和超时按钮
		daiBan_ra_gaojing = (RadioButton) mView
				.findViewById(R.id.btn_gaojingrenwu);
		// The radio buttons use a plain click listener. onClick then re-runs setPiechardata, which
		// reads isChecked to choose between alarm and timeout numbers.
		daiBan_ra_gaojing.setOnClickListener(this);
		daiBan_ra_chaoshi = (RadioButton) mView
				.findViewById(R.id.btn_chaoshirenwu);
		daiBan_ra_chaoshi.setOnClickListener(this);
		// 告警任务和超时任务
		daiBan_tv_gjrw_value = (TextView) mView.findViewById(R.id.tv_gjrw_value);
		// The two total values are clickable and open GtasksActivity from onClick. The three
		// detail counts below are wired the same way.
		daiBan_tv_gjrw_value.setOnClickListener(this);
		daiBan_tv_rwcs_value = (TextView) mView.findViewById(R.id.tv_rwcs_value);
		daiBan_tv_rwcs_value.setOnClickListener(this);
		// 盘源跟进告警或超时数量
		daiBan_tv_pygj = (TextView) mView.findViewById(R.id.tv_pygj);
		daiBan_tv_pygj.setOnClickListener(this);
		// The three title views have no listener. onClick rewrites their text when the alarm or
		// timeout radio is tapped.
		daiBan_tv_pygjTitle = (TextView) mView.findViewById(R.id.tv_pygjTitle);
		// 客源跟进告警或超时数量
		daiBan_tv_kygj = (TextView) mView.findViewById(R.id.tv_kygj);
		daiBan_tv_kygj.setOnClickListener(this);
		daiBan_tv_kygjTitle = (TextView) mView.findViewById(R.id.tv_kygjTitle);
		// 上传图片告警或超时数量
		daiBan_tv_sczp = (TextView) mView.findViewById(R.id.tv_sczp);
		daiBan_tv_sczp.setOnClickListener(this);
		daiBan_tv_sczpTitle = (TextView) mView.findViewById(R.id.tv_sczpTitle);
		//待办任务总数
		daiban_tv_totalRenwu = (TextView) mView.findViewById(R.id.tv_totalRenwu);
		ll_my_esf_data = (LinearLayout) mView.findViewById(R.id.ll_my_esf_data); 
		// 我的二手房数据
		// 我的二手房饼图:商铺，住宅，写字楼
		chart_salse_hourse = (PieChart) mView.findViewById(R.id.chart_hourse);
		chart_salse_hourse.setDrawXValues(false);
		chart_salse_hourse.setDrawYValues(false);
		chart_salse_hourse.setDrawLegend(false);
		chart_salse_hourse.setUsePercentValues(false);
		chart_salse_hourse.setRotationEnabled(false);
		chart_salse_hourse.setDrawUnitsInChart(false);
		chart_salse_hourse.setHoleRadius(75f);
		chart_salse_hourse.setDescription("");
		// Empty description and no-data text stop the library from drawing its default captions on
		// an empty chart. The other pies repeat this.
		chart_salse_hourse.setNoDataTextDescription("");
		// 我的租房饼图:商铺，住宅，写字楼
		chart_rent_hourse = (PieChart) mView.findViewById(R.id.chart_rent_hourse);
		chart_rent_hourse.setDrawXValues(false);
		chart_rent_hourse.setDrawYValues(false);
		chart_rent_hourse.setDrawLegend(false);
		chart_rent_hourse.setUsePercentValues(false);
		chart_rent_hourse.setRotationEnabled(false);
		chart_rent_hourse.setDrawUnitsInChart(false);
		chart_rent_hourse.setHoleRadius(75f);
		chart_rent_hourse.setDescription("");
		chart_rent_hourse.setNoDataTextDescription("");
		// 我的客源:客源总数，求租，求购
		chart_keren = (PieChart) mView.findViewById(R.id.chart_keren);
		chart_keren.setDrawXValues(false);
		chart_keren.setDrawYValues(false);
		chart_keren.setDrawLegend(false);
		chart_keren.setUsePercentValues(false);
		chart_keren.setRotationEnabled(false);
		chart_keren.setDrawUnitsInChart(false);
		chart_keren.setHoleRadius(75f);
		chart_keren.setDescription("");
		chart_keren.setNoDataTextDescription("");
		//二手房，出租，客源总数
		tv_totalHourse = (TextView) mView.findViewById(R.id.tv_totalHourse);
		tv_totalRentHourse = (TextView) mView.findViewById(R.id.tv_totalRentHourse);
		tv_totalKeren = (TextView) mView.findViewById(R.id.tv_totalKeren);
		//二手房的：商铺，住宅，写字楼
		tv_byesf_shop = (TextView) mView.findViewById(R.id.tv_byesf_shop);
		tv_byesf_hourse = (TextView) mView.findViewById(R.id.tv_byesf_hourse);
		tv_byesf_office = (TextView) mView.findViewById(R.id.tv_byesf_office);
		//出租的：商铺，住宅，写字楼
		tv_byzf_shop = (TextView) mView.findViewById(R.id.tv_byzf_shop);
		tv_byzf_hourse = (TextView) mView.findViewById(R.id.tv_byzf_hourse);
		tv_byzf_office = (TextView) mView.findViewById(R.id.tv_byzf_office);
		//客源，求租，求购，
		tv_keren = (TextView) mView.findViewById(R.id.tv_keren);
		tv_qiuzu = (TextView) mView.findViewById(R.id.tv_qiuzu);
		tv_qiugou = (TextView) mView.findViewById(R.id.tv_qiugou);
		// setSubOtherChartdata shows or hides this block according to the business-statistics
		// permission.
		ll_sub_esf_data = (LinearLayout) mView.findViewById(R.id.ll_sub_esf_data);
		// 下属的二手房数据
		// 下属二手房饼图:商铺，住宅，写字楼
		chart_salse_hourse_sub = (PieChart) mView.findViewById(R.id.chart_hourse_sub);
		chart_salse_hourse_sub.setDrawXValues(false);
		chart_salse_hourse_sub.setDrawYValues(false);
		chart_salse_hourse_sub.setDrawLegend(false);
		chart_salse_hourse_sub.setUsePercentValues(false);
		chart_salse_hourse_sub.setRotationEnabled(false);
		chart_salse_hourse_sub.setDrawUnitsInChart(false);
		chart_salse_hourse_sub.setHoleRadius(75f);
		chart_salse_hourse_sub.setDescription("");
		chart_salse_hourse_sub.setNoDataTextDescription("");
		// 下属租房饼图:商铺，住宅，写字楼
		chart_rent_hourse_sub = (PieChart) mView.findViewById(R.id.chart_rent_hourse_sub);
		chart_rent_hourse_sub.setDrawXValues(false);
		chart_rent_hourse_sub.setDrawYValues(false);
		chart_rent_hourse_sub.setDrawLegend(false);
		chart_rent_hourse_sub.setUsePercentValues(false);
		chart_rent_hourse_sub.setRotationEnabled(false);
		chart_rent_hourse_sub.setDrawUnitsInChart(false);
		chart_rent_hourse_sub.setHoleRadius(75f);
		chart_rent_hourse_sub.setDescription("");
		chart_rent_hourse_sub.setNoDataTextDescription("");
		// 下属客源:客源总数，求购，求租
		chart_keren_sub = (PieChart) mView.findViewById(R.id.chart_keren_sub);
		chart_keren_sub.setDrawXValues(false);
		chart_keren_sub.setDrawYValues(false);
		chart_keren_sub.setDrawLegend(false);
		chart_keren_sub.setUsePercentValues(false);
		chart_keren_sub.setRotationEnabled(false);
		chart_keren_sub.setDrawUnitsInChart(false);
		chart_keren_sub.setHoleRadius(75f);
		chart_keren_sub.setDescription("");
		chart_keren_sub.setNoDataTextDescription("");
		//下属二手房，出租，客源，
		tv_totalHourse_sub = (TextView) mView.findViewById(R.id.tv_totalHourse_sub);
		tv_totalRentHourse_sub = (TextView) mView.findViewById(R.id.tv_totalRentHourse_sub);
		tv_totalKeren_sub = (TextView) mView.findViewById(R.id.tv_totalKeren_sub);
		//二手房：商铺，住宅，写字楼
		tv_byesf_shop_sub = (TextView) mView.findViewById(R.id.tv_byesf_shop_sub);
		tv_byesf_hourse_sub = (TextView) mView.findViewById(R.id.tv_byesf_hourse_sub);
		tv_byesf_office_sub = (TextView) mView.findViewById(R.id.tv_byesf_office_sub);
		//出租 ：商铺 ，住宅，写字楼
		tv_byzf_shop_sub = (TextView) mView.findViewById(R.id.tv_byzf_shop_sub);
		tv_byzf_hourse_sub = (TextView) mView.findViewById(R.id.tv_byzf_hourse_sub);
		tv_byzf_office_sub = (TextView) mView.findViewById(R.id.tv_byzf_office_sub);
		//客源，求租，求购
		tv_keren_sub = (TextView) mView.findViewById(R.id.tv_keren_sub);
		tv_qiuzu_sub = (TextView) mView.findViewById(R.id.tv_qiuzu_sub);
		tv_qiugou_sub = (TextView) mView.findViewById(R.id.tv_qiugou_sub);
		/***********************************本月跟进********************************************/
		//跟进数量，实勘数量，户型图数量，房源图片数量，带看数量
		tv_followNum = (TextView) mView.findViewById(R.id.tv_followNum);
		tv_ShikanNum = (TextView) mView.findViewById(R.id.tv_ShikanNum);
		tv_HuxingTuNum = (TextView) mView.findViewById(R.id.tv_HuxingTuNum);
		tv_FangYuanPicNum = (TextView) mView.findViewById(R.id.tv_FangYuanPicNum);
		tv_DaikanNum = (TextView) mView.findViewById(R.id.tv_DaikanNum);
		/***********************************相关我的统计********************************************/
		barchartfollow_my = (BarChart) mView.findViewById(R.id.barchartfollow_my);
		barchartfollow_my.setDescription("");
		barchartfollow_my.setNoDataTextDescription("");
		barchartfollow_my.setTouchEnabled(true);
		barchartfollow_my.setDragEnabled(true);
		barchartfollow_my.setScaleEnabled(true);
		barchartfollow_my.setDrawYValues(false);
		barchartfollow_my.setDrawGridBackground(false);
		barchartfollow_my.setDrawLegend(false);
		barchartfollow_my.setPinchZoom(true);
		barchartfollow_my.animateY(1000);
		// 0xffffffff is opaque white in ARGB. Every bar chart sets the same background.
		barchartfollow_my.setBackgroundColor(0xffffffff);
		XLabels l = barchartfollow_my.getXLabels();
		l.setPosition(XLabels.XLabelPosition.BOTTOM);
		YLabels yl = barchartfollow_my.getYLabels();
		// Five y-axis labels are requested. The formatter below prints each with one decimal
		// place, so a value of 3 reads "3.0".
		yl.setLabelCount(5);
		yl.setFormatter(new ValueFormatter() {

			@Override
			public String getFormattedValue(float value) {
				String ss = String.format("%.1f", value);
				return ss;
			}
		});
		barchartfollow_my.setOnClickListener(this);
		// 相关我的收索、出售二手房、出租二手房、求购、求租
		tv_Recent30daysForMine = (TextView) mView
				.findViewById(R.id.tv_Recent30daysForMine);
		tv_recent_sale_my_hourse = (TextView) mView
				.findViewById(R.id.tv_recent_sale_my_hourse);
		tv_recent_rent_my_hourse = (TextView) mView
				.findViewById(R.id.tv_recent_rent_my_hourse);
		tv_recent_tobuy_my = (TextView) mView
				.findViewById(R.id.tv_recent_tobuy_my);
		tv_recent_toRent_my = (TextView) mView
				.findViewById(R.id.tv_recent_toRent_my);
		tv_Recent30daysForMine_Search = (TextView) mView
				.findViewById(R.id.tv_recent30daysForMine_search);
		// The search link opens TrendDataDetailActivity with true for this "mine" panel. The four
		// series buttons switch the bars through selectData index 1.
		tv_Recent30daysForMine_Search.setOnClickListener(this);
		tv_recent_sale_my_hourse.setOnClickListener(this);
		tv_recent_rent_my_hourse.setOnClickListener(this);
		tv_recent_tobuy_my.setOnClickListener(this);
		tv_recent_toRent_my.setOnClickListener(this);
		// The order added here must match followyVals1..4_RelateMe and the onClick branches, or
		// the highlighted button would not match the series drawn.
		list_tv_RelateMe.add(tv_recent_sale_my_hourse);
		list_tv_RelateMe.add(tv_recent_rent_my_hourse);
		list_tv_RelateMe.add(tv_recent_tobuy_my);
		list_tv_RelateMe.add(tv_recent_toRent_my);
		// Container of the subordinates' "related" panel. Its visibility follows the permission,
		// checked again in get30RelateSubData, Set30RelateSub and Set30RelateSubFile.
		ll_recent30daysForSub =(LinearLayout) mView.findViewById(R.id.ll_recent30daysForSub);
		/***********************************相关下属的统计********************************************/
		barchartfollow_sub = (BarChart) mView.findViewById(R.id.barchartfollow_sub);
		barchartfollow_sub.setDescription("");
		barchartfollow_sub.setNoDataTextDescription("");
		barchartfollow_sub.setTouchEnabled(true);
		barchartfollow_sub.setDragEnabled(true);
		barchartfollow_sub.setScaleEnabled(true);
		barchartfollow_sub.setDrawYValues(false);
		barchartfollow_sub.setDrawGridBackground(false);
		barchartfollow_sub.setDrawLegend(false);
		barchartfollow_sub.setPinchZoom(true);
		barchartfollow_sub.animateY(1000);
		barchartfollow_sub.setBackgroundColor(0xffffffff);
		XLabels l_sub = barchartfollow_sub.getXLabels();
		l_sub.setPosition(XLabels.XLabelPosition.BOTTOM);
		YLabels yL_sub = barchartfollow_sub.getYLabels();
		yL_sub.setLabelCount(5);
		yL_sub.setFormatter(new ValueFormatter() {

			@Override
			public String getFormattedValue(float value) {
				String ss = String.format("%.1f", value);
				return ss;
			}
		});
		barchartfollow_sub.setOnClickListener(this);
		// 相关下属的收索、出售二手房、出租二手房、求购、求租
		tv_Recent30daysForSub = (TextView) mView
				.findViewById(R.id.tv_Recent30daysForSub);
		tv_recent_sale_sub_hourse = (TextView) mView
				.findViewById(R.id.tv_recent_sale_sub_hourse);
		tv_recent_rent_sub_hourse = (TextView) mView
				.findViewById(R.id.tv_recent_rent_sub_hourse);
		tv_recent_tobuy_sub = (TextView) mView
				.findViewById(R.id.tv_recent_tobuy_sub);
		tv_recent_toRent_sub = (TextView) mView
				.findViewById(R.id.tv_recent_toRent_sub);
		tv_Recent30daysForSub_Search = (TextView) mView
				.findViewById(R.id.tv_recent30daysForSub_search);
		tv_Recent30daysForSub_Search.setOnClickListener(this);
		tv_recent_sale_sub_hourse.setOnClickListener(this);
		tv_recent_rent_sub_hourse.setOnClickListener(this);
		tv_recent_tobuy_sub.setOnClickListener(this);
		tv_recent_toRent_sub.setOnClickListener(this);
		list_tv_RelateSub.add(tv_recent_sale_sub_hourse);
		list_tv_RelateSub.add(tv_recent_rent_sub_hourse);
		list_tv_RelateSub.add(tv_recent_tobuy_sub);
		list_tv_RelateSub.add(tv_recent_toRent_sub);		
		/***********************************近30天todo********************************************/
		barchartfollow = (BarChart) mView.findViewById(R.id.barchartfollow);
		barchartfollow.setDescription("");
		barchartfollow.setNoDataTextDescription("");
		barchartfollow.setTouchEnabled(true);
		barchartfollow.setDragEnabled(true);
		barchartfollow.setScaleEnabled(true);
		barchartfollow.setDrawYValues(false);
		barchartfollow.setDrawGridBackground(false);
		barchartfollow.setDrawLegend(false);
		barchartfollow.setPinchZoom(true);
		barchartfollow.setBackgroundColor(0xffffffff);
		XLabels lfollow = barchartfollow.getXLabels();
		lfollow.setPosition(XLabels.XLabelPosition.BOTTOM);
		YLabels yLfollow = barchartfollow.getYLabels();
		yLfollow.setLabelCount(5);
		// All four bar charts animate their y values over 1000 ms. On this chart the animation is
		// started before the y-label formatter is set.
		barchartfollow.animateY(1000);
		yLfollow.setFormatter(new ValueFormatter() {

			@Override
			public String getFormattedValue(float value) {
				String ss = String.format("%.1f", value);
				return ss;
			}
		});
		// 近30天todo收索、出售二手房、出租二手房、求购、求租
		tv_Recent30daysFollow = (TextView) mView
				.findViewById(R.id.tv_Recent30daysFollow);
		tv_follow_sale_hourse = (TextView) mView
				.findViewById(R.id.tv_follow_sale_hourse);
		tv_follow_rent_hourse = (TextView) mView
				.findViewById(R.id.tv_follow_rent_hourse);
		tv_follow_tobuy = (TextView) mView
				.findViewById(R.id.tv_follow_tobuy);
		tv_follow_toRent = (TextView) mView
				.findViewById(R.id.tv_follow_toRent);
		tv_follow_sale_hourse.setOnClickListener(this);
		tv_follow_rent_hourse.setOnClickListener(this);
		tv_follow_tobuy.setOnClickListener(this);
		tv_follow_toRent.setOnClickListener(this);
		list_tv_follow.add(tv_follow_sale_hourse);
		list_tv_follow.add(tv_follow_rent_hourse);
		list_tv_follow.add(tv_follow_tobuy);
		list_tv_follow.add(tv_follow_toRent);
		/***********************************下属近30天跟进todo********************************************/
		ll_recent30daysFollowForSub = (LinearLayout) mView.findViewById(R.id.ll_xiashu_recent30daysFollow);
		// This label shows a date range computed from the clock. Its context also supplies the bar
		// colour in both subordinate follow binders.
		tv_recent30daysFollowForSub_time=(TextView) mView.findViewById(R.id.tv_xiashu_Recent30daysFollow);
		barchartfollowForSub = (BarChart) mView.findViewById(R.id.xiashu_barchartfollow);
		barchartfollowForSub.setDescription("");
		barchartfollowForSub.setNoDataTextDescription("");
		barchartfollowForSub.setTouchEnabled(true);
		barchartfollowForSub.setDragEnabled(true);
		barchartfollowForSub.setScaleEnabled(true);
		barchartfollowForSub.setDrawYValues(false);
		barchartfollowForSub.setDrawGridBackground(false);
		barchartfollowForSub.setDrawLegend(false);
		barchartfollowForSub.setPinchZoom(true);
		barchartfollowForSub.setBackgroundColor(0xffffffff);
		XLabels lfollowFouSub = barchartfollowForSub.getXLabels();
		lfollowFouSub.setPosition(XLabels.XLabelPosition.BOTTOM);
		YLabels yLfollowFoSub = barchartfollowForSub.getYLabels();
		yLfollowFoSub.setLabelCount(5);
		barchartfollowForSub.animateY(1000);
		yLfollowFoSub.setFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				String ss = String.format("%.1f", value);
				return ss;
			}
		});
		// 近30天todo收索、出售二手房、出租二手房、求购、求租
		tv_follow_sale_hourse_ForSub = (TextView) mView.findViewById(R.id.tv_xiashu_follow_sale_hourse);
		tv_follow_rent_hourse_ForSub = (TextView) mView.findViewById(R.id.tv_xiashu_follow_rent_hourse);
		tv_follow_tobuy_ForSub = (TextView) mView.findViewById(R.id.tv_xiashu_follow_tobuy);
		tv_follow_toRent_ForSub = (TextView) mView.findViewById(R.id.tv_xiashu_follow_toRent);
		tv_follow_sale_hourse_ForSub.setOnClickListener(this);
		tv_follow_rent_hourse_ForSub.setOnClickListener(this);
		tv_follow_tobuy_ForSub.setOnClickListener(this);
		tv_follow_toRent_ForSub.setOnClickListener(this);
		// Same order rule as the other button lists: sale, rent, tobuy, toRent must match
		// followyForSubVals1..4.
		list_tv_followForSub.add(tv_follow_sale_hourse_ForSub);
		list_tv_followForSub.add(tv_follow_rent_hourse_ForSub);
		list_tv_followForSub.add(tv_follow_tobuy_ForSub);
		list_tv_followForSub.add(tv_follow_toRent_ForSub);
		/***********************************月度业绩********************************************/
		ll_moonth_yeji = (LinearLayout) mView.findViewById(R.id.ll_moonth_yeji);
		tv_yeji_First = (TextView) mView.findViewById(R.id.tv_yeji_First);
		tv_yeji_firstNum = (TextView) mView.findViewById(R.id.tv_yeji_firstNum);
		tv_yeji_Second = (TextView) mView.findViewById(R.id.tv_yeji_Second);
		tv_yeji_secondNum = (TextView) mView
				.findViewById(R.id.tv_yeji_secondNum);
		tv_yeji_third = (TextView) mView.findViewById(R.id.tv_yeji_third);
		tv_yeji_thirdNum = (TextView) mView.findViewById(R.id.tv_yeji_thirdNum);
		// Department ranking block. setDepartmentRankData hides it whenever the ranking is null or
		// empty.
		ll_moonth_dep_yeji = (LinearLayout) mView
				.findViewById(R.id.ll_moonth_dep_yeji);
		// Holds one RankView per department row and is emptied before each rebuild.
		ll_content_rank = (LinearLayout) mView.findViewById(R.id.ll_content_rank);

		mTvAboutMe = (TextView) titlebar.findViewById(R.id.tv_titlebar_left);
		// Hidden until updateRelatedMeBadge finds an unread count above zero.
		mTvAboutMe.setVisibility(View.GONE);

		// Both title-bar buttons are null-checked because the titlebar_shouye layout decides
		// whether they exist. Right opens the related-me list and left starts the scanner.
		mBtnRight = titlebar.findViewById(R.id.btn_titlebar_right);
		if (mBtnRight != null) {
			mBtnRight.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {

					onRightButtonClick();
				}
			});
		}
		mBtnLeft = titlebar.findViewById(R.id.btn_titlebar_left);
		if (mBtnLeft != null) {
			mBtnLeft.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onLeftButtonClick();
				}
			});
		}
		// Called last, so every chart, text view and list used by getIndexData's binders is
		// already assigned when the first load starts.
		mPtrContent.loadInitialPage(true);
	}

	protected void getIndexData(int pageIndex, boolean isRefresh) {
		// When offline, a toast is shown and the refresh ends. Every chart and number keeps
		// whatever it showed before.
		if (!BrokerApplication.isNetworkConnected()) {
			UiHelper.showToast(getActivity(), "世界上最遥远的距离就是没有网络");
			mPtrContent.loadComplete();
			return;
		}
		// The summary request carries no parameters of its own. isRefresh is passed through to
		// OpenApi unchanged.
		ApiInputParams params = new ApiInputParams();
		OpenApi.getStatIndex(params, isRefresh, new ApiResponseBase() {

			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				// Returns without calling loadComplete and without touching any view once the
				// application, the activity or the fragment is gone.
				if (BrokerApplication.gApplication == null
						|| getActivity() == null || isDeatory)
					return;
				// On any failure an all-zero summary is built, so every panel shows zeros instead
				// of keeping numbers from an earlier load.
				if (abr == null
						|| abr.getStatusCode() != 1) {
					// tongJiData is replaced as well, so a later tap on the alarm or timeout radio
					// redraws these zeros rather than older data.
					tongJiData = new SyTongJiDataVm();
					SyTaskVm task = new SyTaskVm();
					task.setFollow(0);
					task.setKeRemind(0);
					task.setKeTimeOut(0);
					task.setPanRemind(0);
					task.setPanTimeOut(0);
					task.setPicRemind(0);
					task.setPicTimeOut(0);
					tongJiData.setTask(task);
					SyDemandStatVm demandStat = new SyDemandStatVm();
					SyDemandStatItemVm forSale = new SyDemandStatItemVm();
					forSale.setDemandTotal(0);
					// Demand type 0 is given to the sale item and 1 to the rent item, for both the
					// "my" and the subordinate statistics.
					forSale.setDemandType(0);
					forSale.setHouse(0);
					forSale.setOffice(0);
					forSale.setShop(0);
					demandStat.setForSale(forSale);
					SyDemandStatItemVm forRent = new SyDemandStatItemVm();
					forRent.setDemandTotal(0);
					forRent.setDemandType(1);
					forRent.setHouse(0);
					forRent.setOffice(0);
					forRent.setShop(0);
					demandStat.setForRent(forRent);
					SyCusStatItemVm cusItem = new SyCusStatItemVm();
					cusItem.setCusQG(0);
					cusItem.setCusQZ(0);
					cusItem.setCusTotal(0);
					demandStat.setCSItem(cusItem);
					// isMy is true for the user's own statistics and false for the subordinate
					// statistics built below.
					demandStat.setIsMy(true);
					tongJiData.setDemandMyStat(demandStat);
					SyDemandStatVm demandSubStat = new SyDemandStatVm();
					SyDemandStatItemVm forSaleSub = new SyDemandStatItemVm();
					forSaleSub.setDemandTotal(0);
					forSaleSub.setDemandType(0);
					forSaleSub.setHouse(0); 
					forSaleSub.setOffice(0);
					forSaleSub.setShop(0);
					demandSubStat.setForSale(forSaleSub);
					SyDemandStatItemVm forRentSub = new SyDemandStatItemVm();
					forRentSub.setDemandTotal(0);
					forRentSub.setDemandType(1);
					forRentSub.setHouse(0);
					forRentSub.setOffice(0);
					forRentSub.setShop(0);
					demandSubStat.setForRent(forRentSub);
					SyCusStatItemVm cusItemSub = new SyCusStatItemVm();
					cusItemSub.setCusQG(0);
					cusItemSub.setCusQZ(0);
					cusItemSub.setCusTotal(0);
					demandSubStat.setCSItem(cusItemSub);
					demandSubStat.setIsMy(false);
					tongJiData.setDemandSubStat(demandSubStat);
					SyMonthStatVm monthStat = new SyMonthStatVm();
					monthStat.setFieldSurveyCount(0);
					monthStat.setFollowCount(0);
					monthStat.setFSUD(0);
					monthStat.setFUD(0);
					monthStat.setIHMUD(0);
					monthStat.setImgHouseModelCount(0);
					monthStat.setImgTotalCount(0);
					monthStat.setITUD(0);
					monthStat.setTakeSeeCount(0);
					monthStat.setTSUD(0);
					tongJiData.setMonthStat(monthStat);
					/** 绑定数据 */
					setPiechardata(tongJiData);
					setotherChartdata(tongJiData);
					setSubOtherChartdata(tongJiData);
					setthismonthdata(tongJiData);
					// On failure the bar charts get eleven zero bars directly, and none of the six
					// follow-up requests is sent.
					Set30RelateMeFile();
					Set30RelateSubFile();
					Set30FollowDataFile();
					Set30FollowFouSubDataFile();
					// Clears the three top-employee slots. The department ranking is neither
					// requested nor hidden here, so it keeps what it last showed.
					setEmployeeRankData(null);
				} else {
					// Each set* binder checks for its own section and returns if it is null, so a
					// missing section leaves that panel unchanged.
					tongJiData = abr.fromExtend(SyTongJiDataVm.class);
					/** 绑定数据 */
					setPiechardata(tongJiData);
					setotherChartdata(tongJiData);
					setSubOtherChartdata(tongJiData);
					setthismonthdata(tongJiData);
					// Six requests start here, one after another, and their callbacks can finish
					// in any order. Each binds only its own panel, but all four bar-chart binders
					// share mv.
					get30RelateMeData();
					get30RelateSubData();
					get30FollowData();
					get30FollowForSubData();
					getEmployeeRankData();// 获取员工业绩排行榜
					getDepartmentRankData();// 获取部门业绩排行榜
				}
				// Runs right after the summary is bound, without waiting for the six follow-up
				// requests started above.
				mPtrContent.loadComplete();

			}
		});
	}

	private void getDepartmentRankData() {
		// The department ranking parses into the same SyEmployeeRankVm array type as the employee
		// ranking and is drawn as RankView rows.
		ApiInputParams params = new ApiInputParams();
		OpenApi.getEmployeeDepartmentRankApp(params, true, new ApiResponseBase() {

			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				if (BrokerApplication.gApplication == null
						|| getActivity() == null || isDeatory)
					return;
				// Ranking responses change the view only when completed is true, and a failed
				// completed response clears the panel. Responses with completed false are dropped.
				SyEmployeeRankVm[] result = null;
				if (abr == null
						|| abr.getStatusCode() != 1) {
					if (completed) {
						setDepartmentRankData(result);
					}
					return;
				}
				if (completed) {
					// Parsing happens only for a completed, successful response. An empty array
					// then hides the block through setDepartmentRankData.
					result = abr.fromExtend(SyEmployeeRankVm[].class);
					setDepartmentRankData(result);
				}
			}
		});
	}

	/** 获取员工业绩排行榜 */
	protected void getEmployeeRankData() {
		// Follows the same completed-only rule as getDepartmentRankData. A completed failure
		// clears the top three through setEmployeeRankData(null).
		ApiInputParams params = new ApiInputParams();
		OpenApi.getEmployeeRankApp(params, true, new ApiResponseBase() {

			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				if (BrokerApplication.gApplication == null
						|| getActivity() == null || isDeatory)
					return;
				// Stays null on the failure path, so setEmployeeRankData takes its clearing
				// branch.
				SyEmployeeRankVm[] result = null;
				if (abr == null
						|| abr.getStatusCode() != 1) {
					if (completed) {
						setEmployeeRankData(result);
					}
					return;
				}
				if (completed) {
					result = abr.fromExtend(SyEmployeeRankVm[].class);
					setEmployeeRankData(result);
				}
			}
		});
	}

	private void get30RelateMeData() {
		// The "related to me" trend has no permission gate and is requested on every successful
		// summary load.
		ApiInputParams params = new ApiInputParams();
		OpenApi.getIndexMyStatDemandFlotJson(params, true,
				new ApiResponseBase() {

					@Override
					public void onResponse(boolean completed, ApiBaseReturn abr) {
						if (BrokerApplication.gApplication == null
								|| getActivity() == null || isDeatory)
							return;
						// Responses are bound whatever their completed flag. A failure draws
						// eleven zero bars through Set30RelateMeFile and clears the period label.
						if (abr == null
								|| abr.getStatusCode() != 1) {
							Set30RelateMeFile();
						} else {
							// The parsed trend is stored and bound immediately. Set30RelateMe
							// replaces the series lists and shows series t1.
							trendData_My = abr.fromExtend(SyTrendDataVm.class);
							// 绑定数据到控件上
							Set30RelateMe(trendData_My);
						}
					}
				});
	}

	private void get30RelateSubData() {
		// The permission check is repeated on every load, so a change in SyBrokerFunction takes
		// effect at the next refresh.
		SyBrokerFunction brokerFunction = SyBrokerFunction.getInstance();
		// The panel is made visible before the request is sent, so it appears even while the
		// response is still pending.
		if (brokerFunction != null && brokerFunction.isBussinessTongJi()) {
			ll_recent30daysForSub.setVisibility(View.VISIBLE);
			ApiInputParams params = new ApiInputParams();
			OpenApi.getIndexSubStatDemandFlotJson(params, true,
					new ApiResponseBase() {

						@Override
						public void onResponse(boolean completed, ApiBaseReturn abr) {
							if (BrokerApplication.gApplication == null
									|| getActivity() == null || isDeatory)
								return;
							if (abr == null
									|| abr.getStatusCode() != 1) {
								Set30RelateSubFile();
							} else {
								trendData_Sub = abr
										.fromExtend(SyTrendDataVm.class);
								// 绑定数据到控件上
								Set30RelateSub(trendData_Sub);
							}
						}
					});
		}else{
			// When the permission is off, no request is sent and the subordinate series fields
			// keep their previous contents.
			ll_recent30daysForSub.setVisibility(View.GONE);
		}
	}

	private void get30FollowData() {
		// The follow chart has no permission gate, unlike the subordinate follow chart below.
		ApiInputParams params = new ApiInputParams();
		OpenApi.getIndexStatDemandFollowFlotJson(params, true,
				new ApiResponseBase() {

					@Override
					public void onResponse(boolean completed, ApiBaseReturn abr) {
						if (BrokerApplication.gApplication == null
								|| getActivity() == null || isDeatory)
							return;
						// Responses with completed false are ignored here. get30RelateMeData and
						// get30RelateSubData bind every response.
						if (!completed)
							return;
						if (abr == null
								|| abr.getStatusCode() != 1) {
							Set30FollowDataFile();
						} else {
							// Only a completed, successful response reaches this point, because
							// incomplete ones returned above.
							trendData_Follow = abr
									.fromExtend(SyTrendDataVm.class);
							// 绑定数据到控件上
							Set30FollowData(trendData_Follow);
						}
					}
				});
	}
	
	private void get30FollowForSubData() {
		// The same permission gate as get30RelateSubData, applied to the subordinates' follow
		// panel.
		SyBrokerFunction brokerFunction = SyBrokerFunction.getInstance();
		if (brokerFunction != null && brokerFunction.isBussinessTongJi()) {
			ll_recent30daysFollowForSub.setVisibility(View.VISIBLE);
			ApiInputParams params = new ApiInputParams();
			OpenApi.getIndexStatDemandSubFollowFlotJson(params, true, new ApiResponseBase() {
							@Override
							public void onResponse(boolean completed, ApiBaseReturn abr) {
								if (BrokerApplication.gApplication == null|| getActivity() == null || isDeatory)return;
								if (!completed)return;
								if (abr == null|| abr.getStatusCode() != 1) {
									Set30FollowFouSubDataFile();
								} else {
									// Set30FollowForSubData labels this chart from the clock, not
									// from the response's time section.
									trendData_FollowForSub = abr.fromExtend(SyTrendDataVm.class);
									// 绑定数据到控件上
									Set30FollowForSubData(trendData_FollowForSub);
								}
							}
					});
		}else{
			// While hidden, no request is sent and followyForSubVals1..4 keep their earlier
			// contents.
			ll_recent30daysFollowForSub.setVisibility(View.GONE);
		}
	}
	/**
	 * 右边按钮被点击
	 */
	@Override
	protected void onRightButtonClick() {

		// Opens the related-me list, where unread items are reviewed. The badge count is read back
		// in updateRelatedMeBadge.
		RelatedMeActivity.showRelatedMe(getActivity());
	}

	/**
	 * 左边按钮被点击
	 */
	@Override
	protected void onLeftButtonClick() {
		// The left title-bar button starts the scanner. Its result is handled in onActivityResult.
		scan();
	}

	private void scan() {
		// An explicit intent targets CaptureActivity inside this app.
		Intent openCameraIntent = new Intent();
		openCameraIntent.setClass(getActivity(), CaptureActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP makes Android reuse a running CaptureActivity and close any
		// activities above it instead of stacking a new scanner.
		openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Started from the fragment, so the result comes back to this fragment's onActivityResult
		// under request code 5.
		startActivityForResult(openCameraIntent, SCANNIN_GREQUEST_CODE);
	}

	// 绑定待办数据
	private void setPiechardata(SyTongJiDataVm tongJiDataS) {
		// Returns quietly when there is no summary or no task section. A radio tap before the
		// first load therefore only changes the titles in onClick.
		if (tongJiDataS == null || tongJiDataS.getTask() == null)
			return;
		SyTaskVm syTask = tongJiDataS.getTask();
		ArrayList<Entry> entries = new ArrayList<Entry>();
		ArrayList<Integer> colors = new ArrayList<Integer>();
		// x轴的值
		ArrayList<String> leng = new ArrayList<String>();
		// These two labels line up with entry x indices 0 and 1, so the alarm slice is always
		// first and timeout second.
		leng.add("告警");
		leng.add("超时");
		// This total is displayed as received and is not derived from the alarm and timeout sums
		// below.
		int follow = syTask.getFollow(); // 待办任务总数
		int pan = syTask.getPanRemind(); // 盘源跟进告警
		int pank = syTask.getKeRemind();// 客源跟进告警
		int panp = syTask.getPicRemind();// 上传图片告警
		int panT = syTask.getPanTimeOut();// 盘源跟进超时
		int keT = syTask.getKeTimeOut();// 客源跟进超时
		int picT = syTask.getPicTimeOut();// 上传图片超时
		// For example, pan 2, ke 1 and pic 0 give remind 3. Timeouts of 1, 0 and 1 give timeout 2.
		// The pie then shows slices of 3 and 2.
		int remind = pan + pank + panp;// 告警数量
		int timeout = panT + keT + picT;// 超时数量

		// With no alarms and no timeouts, a single entry of 1 draws a full ring in the first
		// colour instead of an empty chart.
		if (remind + timeout == 0) {
			entries.add(new Entry(1, 0));
		} else {
			// Entry x index 0 takes the first colour and index 1 the second, matching the order of
			// the leng labels.
			entries.add(new Entry(remind, 0));
			entries.add(new Entry(timeout, 1));
		}
		// The data set gets an empty label because the legend is switched off in initView.
		PieDataSet dataSet = new PieDataSet(entries, "");
		dataSet.setSliceSpace(0f);
		colors.add(Color.rgb(0x5A, 0x9C, 0xFF));
		colors.add(Color.rgb(0xE3, 0x44, 0x44));
		dataSet.setColors(colors);
		// Multiplying by 0 makes the shift 0 for any screen density, so a tapped slice does not
		// move outward. Each pie binder repeats this.
		float mult = (metrics.densityDpi / 160f) * 0;
		dataSet.setSelectionShift(mult);
		PieData data = new PieData(leng, dataSet);
		// Number texts are built by concatenating with an empty string, which turns each int into
		// its decimal text.
		daiban_tv_totalRenwu.setText(follow + "");
		daiBan_pieChart.setData(data);
		daiBan_pieChart.invalidate();

		// The two totals are always the sums, whichever radio is checked. Only the three detail
		// counts below switch.
		daiBan_tv_gjrw_value.setText(remind + "");

		daiBan_tv_rwcs_value.setText(timeout + "");
		// The checked radio picks alarm or timeout counts for the three detail views and colours
		// them blue or red. onClick calls this method after each radio tap to switch them.
		if (daiBan_ra_gaojing.isChecked()) {
			// 盘源跟进告警和超时
			daiBan_tv_pygj.setText(syTask.getPanRemind() + "");
			// 客源跟进告警和超时
			daiBan_tv_kygj.setText(syTask.getKeRemind() + "");
			// 上传图片告警和超时
			daiBan_tv_sczp.setText(syTask.getPicRemind() + "");

			// Resources come from the application object rather than the fragment, so this works
			// as long as gApplication is set, which the callers check.
			daiBan_tv_pygj.setTextColor(BrokerApplication.gApplication
					.getResources().getColor(R.color.blue289cff));
			daiBan_tv_kygj.setTextColor(BrokerApplication.gApplication
					.getResources().getColor(R.color.blue289cff));
			daiBan_tv_sczp.setTextColor(BrokerApplication.gApplication
					.getResources().getColor(R.color.blue289cff));
		} else {
			// 盘源跟进告警和超时
			daiBan_tv_pygj.setText(syTask.getPanTimeOut() + "");
			// 客源跟进告警和超时
			daiBan_tv_kygj.setText(syTask.getKeTimeOut() + "");
			// 上传图片告警和超时
			daiBan_tv_sczp.setText(syTask.getPicTimeOut() + "");
			daiBan_tv_pygj.setTextColor(BrokerApplication.gApplication
					.getResources().getColor(R.color.red_e34444));
			daiBan_tv_kygj.setTextColor(BrokerApplication.gApplication
					.getResources().getColor(R.color.red_e34444));
			daiBan_tv_sczp.setTextColor(BrokerApplication.gApplication
					.getResources().getColor(R.color.red_e34444));
		}

	}

	// 我的数据
	protected void setotherChartdata(SyTongJiDataVm tongJiData) {
		// Returns before touching any view if the summary has no "my" section. The inner sale,
		// rent and client items are used without a null check.
		if (tongJiData == null || tongJiData.getDemandMyStat() == null)
			return;

		// getForSale, getForRent and getCSItem feed the sale pie, the rent pie and the client pie,
		// in that order.
		SyDemandStatVm myDemand = tongJiData.getDemandMyStat();
		SyDemandStatItemVm myForSaleData = myDemand.getForSale();
		SyDemandStatItemVm myForRentData = myDemand.getForRent();
		SyCusStatItemVm myCSItemData = myDemand.getCSItem();
		ArrayList<Entry> entries = new ArrayList<Entry>();
		ArrayList<Entry> rententries = new ArrayList<Entry>();
		ArrayList<Entry> kerenentries = new ArrayList<Entry>();
		ArrayList<Integer>salesCollors =new ArrayList<Integer>();
		ArrayList<Integer> keren_collors=new ArrayList<Integer>();
		// 保存x轴的值
		ArrayList<String> length = new ArrayList<String>();
		// Shop, house and office are x indices 0, 1 and 2. The same label list is passed to all
		// three pies in this method.
		length.add("商铺");
		length.add("住宅");
		length.add("写字楼");
		/*******************************我的二手房**************************************************/
		// 我的二手房：
		int myTotalHourse = myForSaleData.getDemandTotal();
		// The placeholder is chosen from getDemandTotal alone, not from the sum of shop, house and
		// office.
		if (myTotalHourse == 0) {
			entries.add(new Entry(1, 0));
		} else{
			// Each slice's x index must match its position in the labels and in salesCollors.
			entries.add(new Entry(myForSaleData.getShop(), 0));
			entries.add(new Entry(myForSaleData.getHouse(), 1));
			entries.add(new Entry(myForSaleData.getOffice(), 2));
		}
		// Every pie data set is built with zero slice spacing and a three-colour list, so a
		// placeholder single entry takes the first colour.
		PieDataSet dataSet = new PieDataSet(entries, "");
		dataSet.setSliceSpace(0f);
		salesCollors.add(Color.rgb(0x33, 0x9E, 0xCA));
		salesCollors.add(Color.rgb(0x8B, 0xD4, 0xCF));
		salesCollors.add(Color.rgb(0xD5, 0xEE, 0xD0));
		dataSet.setColors(salesCollors);
		// Evaluates to 0, as in setPiechardata.
		float mult = (metrics.densityDpi / 160f) * 0;
		dataSet.setSelectionShift(mult);
		PieData data = new PieData(length, dataSet);
		// Setting data replaces the whole previous data object, so a refresh does not stack
		// slices.
		chart_salse_hourse.setData(data);
		// 设置显示数据位置
		Legend l = chart_salse_hourse.getLegend();
		l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
		l.setXEntrySpace(7f);
		l.setYEntrySpace(5f);
		chart_salse_hourse.invalidate();

		// The text views show the raw counts even when the chart fell back to the one-entry
		// placeholder.
		tv_totalHourse.setText(myTotalHourse + "");
		tv_byesf_shop.setText(myForSaleData.getShop() + "");
		tv_byesf_hourse.setText(myForSaleData.getHouse() + "");
		tv_byesf_office.setText(myForSaleData.getOffice() + "");
		
		/*******************************我的租房**************************************************/
		// 出租二手房
		int rentTotalHourse = myForRentData.getDemandTotal();
		// The rent pie follows the same rule: a zero getDemandTotal gives one placeholder entry of
		// 1.
		if (rentTotalHourse == 0) {
			rententries.add(new Entry(1, 0));
		} else{
			rententries.add(new Entry(myForRentData.getShop(), 0));
			rententries.add(new Entry(myForRentData.getHouse(), 1));
			rententries.add(new Entry(myForRentData.getOffice(), 2));
		}
		// mult1 also evaluates to 0 for any density.
		float mult1 = (metrics.densityDpi / 160f) * 0;
		PieDataSet dataSet1 = new PieDataSet(rententries, "");
		dataSet1.setSliceSpace(0f);
		ArrayList<Integer> rentCollors = new ArrayList<Integer>();
		rentCollors.add(Color.rgb(0xE3, 0x44, 0x44));
		rentCollors.add(Color.rgb(0xF0, 0x6F, 0x54));
		rentCollors.add(Color.rgb(0xEE, 0xAE, 0x4A));
		dataSet1.setColors(rentCollors);
		dataSet1.setSelectionShift(mult1);
		PieData data1 = new PieData(length, dataSet1);
		// The rent pie reuses the shop, house and office labels built above.
		chart_rent_hourse.setData(data1);
		// 设置显示数据位置
		Legend l_rent_hourse = chart_rent_hourse.getLegend();
		l_rent_hourse.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
		l_rent_hourse.setXEntrySpace(7f);
		l_rent_hourse.setYEntrySpace(5f);
		chart_rent_hourse.invalidate();

		tv_totalRentHourse.setText(rentTotalHourse + "");
		tv_byzf_shop.setText(myForRentData.getShop() + "");
		tv_byzf_hourse.setText(myForRentData.getHouse() + "");
		tv_byzf_office.setText(myForRentData.getOffice() + "");

		/*******************************我的客源**************************************************/
		// 我的客源
		
		int keren = myCSItemData.getCusTotal() + myCSItemData.getCusQZ()
				+ myCSItemData.getCusQG();
		// keren sums total, QZ and QG. For example, 5, 2 and 1 give 8, so the pie draws three
		// slices of 5, 2 and 1 in that order. Only an all-zero sum gives the placeholder.
		if (keren == 0) {
			kerenentries.add(new Entry(1, 0));
		} else{
			// The order in the "my" client pie is total, QZ, QG, and keren_collors follows that
			// order.
			kerenentries.add(new Entry(myCSItemData.getCusTotal(), 0));
			kerenentries.add(new Entry(myCSItemData.getCusQZ(), 1));
			kerenentries.add(new Entry(myCSItemData.getCusQG(), 2));
		}
		float keren_mult = (metrics.densityDpi / 160f) * 0;
		PieDataSet keren_dataSet = new PieDataSet(kerenentries, "");
		keren_dataSet.setSliceSpace(0f);
		keren_collors.add(Color.rgb(0x27, 0x93, 0x55));
		keren_collors.add(Color.rgb(0x88, 0xCE, 0x8C));
		keren_collors.add(Color.rgb(0xE0, 0xF1, 0xB2));
		keren_dataSet.setColors(keren_collors);
		keren_dataSet.setSelectionShift(keren_mult);
		PieData keren_data = new PieData(length, keren_dataSet);
		chart_keren.setData(keren_data);
		// 设置显示数据位置
		Legend l_keren = chart_keren.getLegend();
		l_keren.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
		l_keren.setXEntrySpace(7f);
		l_keren.setYEntrySpace(5f);
		chart_keren.invalidate();

		// Both total labels show getCusTotal alone, not the keren sum used to choose the
		// placeholder.
		tv_totalKeren.setText(myCSItemData.getCusTotal() + "");
		tv_keren.setText(myCSItemData.getCusTotal() + "");
		tv_qiuzu.setText(myCSItemData.getCusQZ() + "");
		tv_qiugou.setText(myCSItemData.getCusQG() + "");
	}
	
	//下属
	protected void setSubOtherChartdata(SyTongJiDataVm tongJiData) {
		// Visibility is set before the null check, so the subordinate block shows or hides by
		// permission even when the summary has no subordinate section.
		SyBrokerFunction brokerFunction = SyBrokerFunction.getInstance();
		if (brokerFunction != null && brokerFunction.isBussinessTongJi()) {
			ll_sub_esf_data.setVisibility(View.VISIBLE);
		}else{
			ll_sub_esf_data.setVisibility(View.GONE);
		}
		// When the section is missing, the pies and numbers keep their previous contents.
		if (tongJiData == null || tongJiData.getDemandSubStat() == null)
			return;

		// The subordinate section has the same shape as the "my" section, and the sale, rent and
		// client items are read the same way.
		SyDemandStatVm subDemand = tongJiData.getDemandSubStat();
		SyDemandStatItemVm subForSaleData = subDemand.getForSale();
		SyDemandStatItemVm subForRentData = subDemand.getForRent();
		SyCusStatItemVm subCSItemData = subDemand.getCSItem();
		ArrayList<Entry> entries = new ArrayList<Entry>();
		ArrayList<Entry> rententries = new ArrayList<Entry>();
		ArrayList<Entry> kerenentries = new ArrayList<Entry>();
		ArrayList<Integer>salesCollors =new ArrayList<Integer>();
		ArrayList<Integer> keren_collors=new ArrayList<Integer>();
		// 保存x轴的值
		ArrayList<String> length = new ArrayList<String>();
		length.add("商铺");
		length.add("住宅");
		length.add("写字楼");
		/*******************************下属二手房**************************************************/
		// 下属二手房：
		int subTotalHourse = subForSaleData.getDemandTotal();
		// The placeholder choice again uses getDemandTotal only.
		if (subTotalHourse == 0) {
			entries.add(new Entry(1, 0));
		} else{
			entries.add(new Entry(subForSaleData.getShop(), 0));
			entries.add(new Entry(subForSaleData.getHouse(), 1));
			entries.add(new Entry(subForSaleData.getOffice(), 2));
		}
		PieDataSet dataSet = new PieDataSet(entries, "");
		dataSet.setSliceSpace(0f);
		
		salesCollors.add(Color.rgb(0x33, 0x9E, 0xCA));
		salesCollors.add(Color.rgb(0x8B, 0xD4, 0xCF));
		salesCollors.add(Color.rgb(0xD5, 0xEE, 0xD0));
		dataSet.setColors(salesCollors);
		float mult = (metrics.densityDpi / 160f) * 0;
		dataSet.setSelectionShift(mult);
		PieData data = new PieData(length, dataSet);
		chart_salse_hourse_sub.setData(data);
		// 设置显示数据位置
		Legend l = chart_salse_hourse_sub.getLegend();
		l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
		l.setXEntrySpace(7f);
		l.setYEntrySpace(5f);
		chart_salse_hourse_sub.invalidate();

		// The raw subordinate counts are shown whatever the chart fell back to.
		tv_totalHourse_sub.setText(subTotalHourse + "");
		tv_byesf_shop_sub.setText(subForSaleData.getShop() + "");
		tv_byesf_hourse_sub.setText(subForSaleData.getHouse() + "");
		tv_byesf_office_sub.setText(subForSaleData.getOffice() + "");
		
		/*******************************下属租房**************************************************/
		// 出租二手房
		int rentTotalHourse = subForRentData.getDemandTotal();
		// A zero rent total again gives the single placeholder entry.
		if (rentTotalHourse == 0) {
			rententries.add(new Entry(1, 0));
		} else{
			rententries.add(new Entry(subForRentData.getShop(), 0));
			rententries.add(new Entry(subForRentData.getHouse(), 1));
			rententries.add(new Entry(subForRentData.getOffice(), 2));
		}
		float mult1 = (metrics.densityDpi / 160f) * 0;
		PieDataSet dataSet1 = new PieDataSet(rententries, "");
		dataSet1.setSliceSpace(0f);
		
		ArrayList<Integer> rentCollors = new ArrayList<Integer>();
		rentCollors.add(Color.rgb(0xE3, 0x44, 0x44));
		rentCollors.add(Color.rgb(0xF0, 0x6F, 0x54));
		rentCollors.add(Color.rgb(0xEE, 0xAE, 0x4A));
		dataSet1.setColors(rentCollors);
		dataSet1.setSelectionShift(mult1);
		PieData data1 = new PieData(length, dataSet1);
		chart_rent_hourse_sub.setData(data1);
		// 设置显示数据位置
		Legend l_rent_hourse = chart_rent_hourse_sub.getLegend();
		l_rent_hourse.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
		l_rent_hourse.setXEntrySpace(7f);
		l_rent_hourse.setYEntrySpace(5f);
		chart_rent_hourse_sub.invalidate();

		tv_totalRentHourse_sub.setText(rentTotalHourse + "");
		tv_byzf_shop_sub.setText(subForRentData.getShop() + "");
		tv_byzf_hourse_sub.setText(subForRentData.getHouse() + "");
		tv_byzf_office_sub.setText(subForRentData.getOffice() + "");

		/*******************************下属客源**************************************************/
		// 下属客源
		
		int keren = subCSItemData.getCusTotal() + subCSItemData.getCusQG()
				+ subCSItemData.getCusQZ();
		// The subordinate order is total, QG, QZ. This must stay in step with the colour list.
		if (keren == 0) {
			// The placeholder is taken only when total, QG and QZ are all zero.
			kerenentries.add(new Entry(1, 0));
		} else{
			kerenentries.add(new Entry(subCSItemData.getCusTotal(), 0));
			kerenentries.add(new Entry(subCSItemData.getCusQG(), 1));
			kerenentries.add(new Entry(subCSItemData.getCusQZ(), 2));
		}
		float keren_mult = (metrics.densityDpi / 160f) * 0;
		PieDataSet keren_dataSet = new PieDataSet(kerenentries, "");
		keren_dataSet.setSliceSpace(0f);
		
		keren_collors.add(Color.rgb(0x27, 0x93, 0x55));
		keren_collors.add(Color.rgb(0x88, 0xCE, 0x8C));
		keren_collors.add(Color.rgb(0xE0, 0xF1, 0xB2));
		keren_dataSet.setColors(keren_collors);
		keren_dataSet.setSelectionShift(keren_mult);
		PieData keren_data = new PieData(length, keren_dataSet);
		chart_keren_sub.setData(keren_data);
		// 设置显示数据位置
		Legend l_keren = chart_keren_sub.getLegend();
		l_keren.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
		l_keren.setXEntrySpace(7f);
		l_keren.setYEntrySpace(5f);
		chart_keren_sub.invalidate();

		// The subordinate labels follow the "my" layout: QZ in the qiuzu view and QG in the qiugou
		// view, even though the pie above orders QG before QZ.
		tv_totalKeren_sub.setText(subCSItemData.getCusTotal() + "");
		tv_keren_sub.setText(subCSItemData.getCusTotal() + "");
		tv_qiuzu_sub.setText(subCSItemData.getCusQZ() + "");
		tv_qiugou_sub.setText(subCSItemData.getCusQG() + "");
	}

	// 本月跟进
	private void setthismonthdata(SyTongJiDataVm tongJiDataS) {
		// Returns without change when the month section is missing, so the five counts and their
		// icons keep their previous state.
		if (tongJiDataS == null || tongJiDataS.getMonthStat() == null)
			return;
		// Each count below comes with a trend code read from the month stat.
		SyMonthStatVm mountdata = tongJiDataS.getMonthStat();
		int followCount = mountdata.getFollowCount();// 跟进数量
		int fud = mountdata.getFUD();// 跟进环比
		int takeSeeCount = mountdata.getTakeSeeCount();// 实堪数量
		int tsud = mountdata.getTSUD();// 实堪环比
		int fieldSurveyCount = mountdata.getFieldSurveyCount();// 待堪数量
		int fsud = mountdata.getFSUD();// 待堪环比
		int imgTotalCount = mountdata.getImgTotalCount();// 房源图片数量
		int itud = mountdata.getITUD();// 房源图片环比
		int imgHouseModelCount = mountdata.getImgHouseModelCount();// 户型图片数量
		int ihmud = mountdata.getIHMUD();// 户型图片环比
		/** 本月跟进 */
		tv_followNum.setText(followCount + "");
		// Trend code 1 puts R.drawable.shangsheng to the right of the number, 2 puts xiajiang, and
		// any other value, including the failure model's 0, puts chiping.
		if (1 == fud) {
			// The four arguments are left, top, right and bottom. Only the right slot is filled,
			// at intrinsic size, and the call replaces the previous icon on each refresh.
			tv_followNum.setCompoundDrawablesWithIntrinsicBounds(
					null,
					null,
					BrokerApplication.gApplication.getResources().getDrawable(
							R.drawable.shangsheng), null);
		}else if(2 == fud){
			tv_followNum.setCompoundDrawablesWithIntrinsicBounds(
					null,
					null,
					BrokerApplication.gApplication.getResources().getDrawable(
							R.drawable.xiajiang), null);
		}else{
			tv_followNum.setCompoundDrawablesWithIntrinsicBounds(
					null,
					null,
					BrokerApplication.gApplication.getResources().getDrawable(
							R.drawable.chiping), null);
		}
		// tv_ShikanNum is paired with takeSeeCount and its TSUD code.
		tv_ShikanNum.setText(takeSeeCount + "");
		if (1 == tsud) {
			tv_ShikanNum.setCompoundDrawablesWithIntrinsicBounds(
					null,
					null,
					BrokerApplication.gApplication.getResources().getDrawable(
							R.drawable.shangsheng), null);
		}else if(2 == tsud){
			tv_ShikanNum.setCompoundDrawablesWithIntrinsicBounds(
					null,
					null,
					BrokerApplication.gApplication.getResources().getDrawable(
							R.drawable.xiajiang), null);
		}else{
			tv_ShikanNum.setCompoundDrawablesWithIntrinsicBounds(
					null,
					null,
					BrokerApplication.gApplication.getResources().getDrawable(
							R.drawable.chiping), null);
		}
		// tv_HuxingTuNum is paired with imgHouseModelCount and IHMUD, and tv_FangYuanPicNum with
		// imgTotalCount and ITUD.
		tv_HuxingTuNum.setText(imgHouseModelCount + "");
		if (1 == ihmud) {
			tv_HuxingTuNum.setCompoundDrawablesWithIntrinsicBounds(
					null,
					null,
					BrokerApplication.gApplication.getResources().getDrawable(
							R.drawable.shangsheng), null);
		}else if(2 == ihmud){
			tv_HuxingTuNum.setCompoundDrawablesWithIntrinsicBounds(
					null,
					null,
					BrokerApplication.gApplication.getResources().getDrawable(
							R.drawable.xiajiang), null);
		}else{
			tv_HuxingTuNum.setCompoundDrawablesWithIntrinsicBounds(
					null,
					null,
					BrokerApplication.gApplication.getResources().getDrawable(
							R.drawable.chiping), null);
		}
		tv_FangYuanPicNum.setText(imgTotalCount + "");
		if (1 == itud) {
			tv_FangYuanPicNum.setCompoundDrawablesWithIntrinsicBounds(
					null,
					null,
					BrokerApplication.gApplication.getResources().getDrawable(
							R.drawable.shangsheng), null);
		}else if(2 == itud){
			tv_FangYuanPicNum.setCompoundDrawablesWithIntrinsicBounds(
					null,
					null,
					BrokerApplication.gApplication.getResources().getDrawable(
							R.drawable.xiajiang), null);
		}else{
			tv_FangYuanPicNum.setCompoundDrawablesWithIntrinsicBounds(
					null,
					null,
					BrokerApplication.gApplication.getResources().getDrawable(
							R.drawable.chiping), null);
		}
		// tv_DaikanNum is paired with fieldSurveyCount and its FSUD code.
		tv_DaikanNum.setText(fieldSurveyCount + "");
		if (1 == fsud) {
			tv_DaikanNum.setCompoundDrawablesWithIntrinsicBounds(
					null,
					null,
					BrokerApplication.gApplication.getResources().getDrawable(
							R.drawable.shangsheng), null);
		}else if(2 == fsud){
			tv_DaikanNum.setCompoundDrawablesWithIntrinsicBounds(
					null,
					null,
					BrokerApplication.gApplication.getResources().getDrawable(
							R.drawable.xiajiang), null);
		}else{
			tv_DaikanNum.setCompoundDrawablesWithIntrinsicBounds(
					null,
					null,
					BrokerApplication.gApplication.getResources().getDrawable(
							R.drawable.chiping), null);
		}
	}

	/**
	 * 绑定相关我的数据到字段上
	 * 
	 * @param trendData
	 */
	protected void Set30RelateMe(SyTrendDataVm trendData) {
		// A null trend leaves the chart, the period label and all four series lists as they were.
		if (trendData == null)
			return;
		// The period text comes from the response and is written to tv_Recent30daysForMine
		// unchanged.
		String time = trendData.getTimeSection();
		// The rows arrive as one flat list tagged by relate id. They are sorted into four series,
		// and null rows or rows with other ids are skipped.
		List<SyDataStatisticsVm> listData = trendData.getFlotData();
		// Fresh lists replace the fields, so later selectData calls from onClick use this
		// response's series.
		followxVals_RelateMe = new ArrayList<String>();
		followyVals1_RelateMe = new ArrayList<BarEntry>();
		followyVals2_RelateMe = new ArrayList<BarEntry>();
		followyVals3_RelateMe = new ArrayList<BarEntry>();
		followyVals4_RelateMe = new ArrayList<BarEntry>();
		// An empty or null list still reaches the chart code below, and the chart gets an empty
		// data set.
		if (listData != null && listData.size() > 0) {
			for (SyDataStatisticsVm data : listData) {
				if (data != null) {
					// Only t1 rows add x labels, so the axis has one label per t1 row. For
					// example, rows t1, t2, t1, t2 give two labels, with t1 and t2 bars at x 0 and
					// 1.
					if ("t1".equals(data.getRelateId())) {
						// substring(5) drops the first five characters. A target date in
						// yyyy-MM-dd form keeps MM-dd.
						followxVals_RelateMe.add(data.getTargetDate()
								.substring(5));
						// The x index is the list's size before the add, so each series numbers
						// its bars 0, 1, 2 in arrival order.
						followyVals1_RelateMe.add(new BarEntry((data.getValue()),
								followyVals1_RelateMe.size()));
					}
					// t2 to t4 rows add only bars. Their x positions count within their own series
					// and reuse the t1 labels.
					if ("t2".equals(data.getRelateId())) {
						followyVals2_RelateMe.add(new BarEntry((data.getValue()),
								followyVals2_RelateMe.size()));
					}
					if ("t3".equals(data.getRelateId())) {
						followyVals3_RelateMe.add(new BarEntry((data.getValue()),
								followyVals3_RelateMe.size()));
					}
					if ("t4".equals(data.getRelateId())) {
						followyVals4_RelateMe.add(new BarEntry((data.getValue()),
								followyVals4_RelateMe.size()));
					}
				}
			}
		}
		// The shared marker gets this chart's labels just before being attached to it.
		mv.setxVals2(followxVals_RelateMe);
		// 设置mark信息
		barchartfollow_my.setMarkerView(mv);
		// Every rebind starts on series 1 with the label "二手房". The series buttons keep whatever
		// highlight selectData last gave them.
		BarDataSet barDataSet = new BarDataSet(followyVals1_RelateMe, "二手房");
		// 设置天数
		tv_Recent30daysForMine.setText(time);
		// 颜色
		Context cx = tv_Recent30daysForMine.getContext();
		// The colour resource is resolved through the label's context. selectData resolves the
		// same colour through the application instead.
		int dColor = cx.getResources().getColor(R.color.Follow_chart_line_color);
		barDataSet.setColor(dColor);
		// The labels and bars come from the same response, so the bar count can differ from the
		// label count only when the t1 rows and the plotted series differ.
		BarData barData = new BarData(followxVals_RelateMe, barDataSet);
		
		// A white shadow colour keeps the bar shadow invisible on the white chart background set
		// in initView.
		barDataSet.setBarShadowColor(Color.WHITE);
		// setData replaces the previous data object, and invalidate redraws it.
		barchartfollow_my.setData(barData);
		barchartfollow_my.invalidate();
	}
	/**
	 * 绑定相关下属的数据到字段上
	 * 
	 * @param trendData
	 */
	private void Set30RelateSub(SyTrendDataVm trendData) {
		// The permission is checked again here, so a late response still obeys the current
		// permission.
		SyBrokerFunction brokerFunction = SyBrokerFunction.getInstance();
		if (brokerFunction != null && brokerFunction.isBussinessTongJi()) {
			ll_recent30daysForSub.setVisibility(View.VISIBLE);
		}else{
			ll_recent30daysForSub.setVisibility(View.GONE);
		}
		// The null check comes after the visibility update, so a null trend still shows or hides
		// the panel.
		if (trendData == null)
			return;
		String time = trendData.getTimeSection();
		List<SyDataStatisticsVm> listData = trendData.getFlotData();
		followxVals_RelateSub = new ArrayList<String>();
		followyVals1_RelateSub = new ArrayList<BarEntry>();
		followyVals2_RelateSub = new ArrayList<BarEntry>();
		followyVals3_RelateSub = new ArrayList<BarEntry>();
		followyVals4_RelateSub = new ArrayList<BarEntry>();
		if (listData != null && listData.size() > 0) {
			for (SyDataStatisticsVm data : listData) {
				if (data != null) {
					// The same t1 to t4 sorting as Set30RelateMe, written into the _RelateSub
					// fields.
					if ("t1".equals(data.getRelateId())) {
						followxVals_RelateSub.add(data.getTargetDate()
								.substring(5));
						followyVals1_RelateSub.add(new BarEntry((data.getValue()),
								followyVals1_RelateSub.size()));
					}
					if ("t2".equals(data.getRelateId())) {
						followyVals2_RelateSub.add(new BarEntry((data.getValue()),
								followyVals2_RelateSub.size()));
					}
					if ("t3".equals(data.getRelateId())) {
						followyVals3_RelateSub.add(new BarEntry((data.getValue()),
								followyVals3_RelateSub.size()));
					}
					if ("t4".equals(data.getRelateId())) {
						followyVals4_RelateSub.add(new BarEntry((data.getValue()),
								followyVals4_RelateSub.size()));
					}
				}
			}
		}
		// The shared marker is handed the subordinate labels before being attached to
		// barchartfollow_sub.
		mv.setxVals2(followxVals_RelateSub);
		// 设置mark信息
		barchartfollow_sub.setMarkerView(mv);
		// Series 1 is shown first, as in Set30RelateMe.
		BarDataSet barDataSet = new BarDataSet(followyVals1_RelateSub, "二手房");
		// 设置天数
		tv_Recent30daysForSub.setText(time);
		// 颜色
		Context cx = tv_Recent30daysForSub.getContext();
		int dColor = cx.getResources().getColor(R.color.Follow_chart_line_color);
		barDataSet.setColor(dColor);
		BarData barData = new BarData(followxVals_RelateSub, barDataSet);
		barDataSet.setBarShadowColor(Color.WHITE);
		barchartfollow_sub.setData(barData);
		barchartfollow_sub.invalidate();
	}
	/**
	 * 绑定数据到控件上
	 * 
	 * @param trendData
	 */
	private void Set30FollowData(SyTrendDataVm trendData) {
		// A null trend leaves the follow chart and followyVals1..4 unchanged.
		if (trendData == null)
			return;
		// Like the two "related" charts, this chart takes its period label from the response.
		String time = trendData.getTimeSection();
		List<SyDataStatisticsVm> listData = trendData.getFlotData();
		followxVals = new ArrayList<String>();
		followyVals1 = new ArrayList<BarEntry>();
		followyVals2 = new ArrayList<BarEntry>();
		followyVals3 = new ArrayList<BarEntry>();
		followyVals4 = new ArrayList<BarEntry>();
		if (listData != null && listData.size() > 0) {
			for (SyDataStatisticsVm data : listData) {
				if (data != null) {
					if ("t1".equals(data.getRelateId())) {
						// x labels again come only from t1 rows, after dropping the first five
						// characters.
						followxVals.add(data.getTargetDate().substring(5));
						followyVals1.add(new BarEntry((data.getValue()), followyVals1
								.size()));
					}
					if ("t2".equals(data.getRelateId())) {
						followyVals2.add(new BarEntry((data.getValue()), followyVals2
								.size()));
					}
					if ("t3".equals(data.getRelateId())) {
						followyVals3.add(new BarEntry((data.getValue()), followyVals3
								.size()));
					}
					if ("t4".equals(data.getRelateId())) {
						followyVals4.add(new BarEntry((data.getValue()), followyVals4
								.size()));
					}
				}
			}
		}
		// The shared marker gets the follow labels before being attached to barchartfollow.
		mv.setxVals2(followxVals);
		// 设置mark信息
		barchartfollow.setMarkerView(mv);
		// The chart starts on series 1 after every successful bind.
		BarDataSet barDataSet = new BarDataSet(followyVals1, "二手房");
		// 设置天数
		tv_Recent30daysFollow.setText(time);
		// 颜色
		Context cx = tv_Recent30daysFollow.getContext();
		int dColor = cx.getResources().getColor(
				R.color.Follow_chart_line_color);
		barDataSet.setColor(dColor);
		BarData barData = new BarData(followxVals, barDataSet);
		barDataSet.setBarShadowColor(Color.WHITE);
		barchartfollow.setData(barData);
		barchartfollow.invalidate();
	}
	/**
	 * 绑定数据到控件上(下属的30天todo)
	 * 
	 * @param trendData
	 */
	private void Set30FollowForSubData(SyTrendDataVm trendData) {
		// A null trend leaves the chart and its date label unchanged.
		if (trendData == null)
		    return;
		    // Both ends of the range come from the device clock at bind time, not from the
		    // response.
		    Date d = new Date();
		    Calendar nowCa = Calendar.getInstance();
		    nowCa.setTime(d);
		 
		    // pastCa starts at the same instant as nowCa, so only the day differs after the next
		    // line.
		    Calendar pastCa = Calendar.getInstance();
		    pastCa.setTime(d);
		    // Calendar is lenient by default, so a day at or below zero rolls back into earlier
		    // months. Day 5 becomes day -25, which lands exactly 30 days earlier.
		    pastCa.set(Calendar.DAY_OF_MONTH, pastCa.get(Calendar.DAY_OF_MONTH) - 30);  // 得到前30天的时间
		 
	    // Both dates use dft, joined by a hyphen.
	    tv_recent30daysFollowForSub_time.setText(dft.format(pastCa.getTime())
	    		+ "-" + dft.format(nowCa.getTime()));

		// The response's time section is not read here.
		List<SyDataStatisticsVm> listData = trendData.getFlotData();
		followxForSubVals = new ArrayList<String>();
		followyForSubVals1 = new ArrayList<BarEntry>();
		followyForSubVals2 = new ArrayList<BarEntry>();
		followyForSubVals3 = new ArrayList<BarEntry>();
		followyForSubVals4 = new ArrayList<BarEntry>();
		if (listData != null && listData.size() > 0) {
			for (SyDataStatisticsVm data : listData) {
				if (data != null) {
					// This chart's relate ids are "1" to "4". Rows tagged "t1" to "t4" would be
					// skipped here.
					if ("1".equals(data.getRelateId())) {
						followxForSubVals.add(data.getTargetDate().substring(5));
						followyForSubVals1.add(new BarEntry((data.getValue()), followyForSubVals1
								.size()));
					}
					if ("2".equals(data.getRelateId())) {
						followyForSubVals2.add(new BarEntry((data.getValue()), followyForSubVals2
								.size()));
					}
					if ("3".equals(data.getRelateId())) {
						followyForSubVals3.add(new BarEntry((data.getValue()), followyForSubVals3
								.size()));
					}
					if ("4".equals(data.getRelateId())) {
						followyForSubVals4.add(new BarEntry((data.getValue()), followyForSubVals4
								.size()));
					}
				}
			}
		}
		// The shared marker gets the subordinate follow labels before being attached to
		// barchartfollowForSub.
		mv.setxVals2(followxForSubVals);
		// 设置mark信息
		barchartfollowForSub.setMarkerView(mv);
		BarDataSet barDataSet = new BarDataSet(followyForSubVals1, "二手房");
		// 颜色
		Context cx = tv_recent30daysFollowForSub_time.getContext();
		int dColor = cx.getResources().getColor(R.color.Follow_chart_line_color);
		barDataSet.setColor(dColor);
		BarData barData = new BarData(followxForSubVals, barDataSet);
		barDataSet.setBarShadowColor(Color.WHITE);
		barchartfollowForSub.setData(barData);
		barchartfollowForSub.invalidate();
	}

	/*********************************************请求失败时显示空数据**********************************************/
	/**
	 * 绑定相关我的空数据到控件上
	 */
	private void Set30RelateMeFile() {
		// Used when the request fails. All four series are reset, so the series buttons also show
		// zeros.
		followxVals_RelateMe = new ArrayList<String>();
		followyVals1_RelateMe = new ArrayList<BarEntry>();
		followyVals2_RelateMe = new ArrayList<BarEntry>();
		followyVals3_RelateMe = new ArrayList<BarEntry>();
		followyVals4_RelateMe = new ArrayList<BarEntry>();
		// The bound is inclusive, so i runs from 0 to 10 and makes eleven zero bars.
		for (int i = 0; i <= 10; i++) {
			// Each placeholder x label is the text "0".
			followxVals_RelateMe.add(String.valueOf(0));
			followyVals1_RelateMe.add(new BarEntry((0),
					followyVals1_RelateMe.size()));
			followyVals2_RelateMe.add(new BarEntry((0),
					followyVals2_RelateMe.size()));
			followyVals3_RelateMe.add(new BarEntry((0),
					followyVals3_RelateMe.size()));
			followyVals4_RelateMe.add(new BarEntry((0),
					followyVals4_RelateMe.size()));
		}

		// Even the placeholder passes its labels to the shared marker.
		mv.setxVals2(followxVals_RelateMe);
		// 设置mark信息
		barchartfollow_my.setMarkerView(mv);
		BarDataSet barDataSet = new BarDataSet(followyVals1_RelateMe, "二手房");
		// 设置天数
		tv_Recent30daysForMine.setText("");
		// 颜色
		Context cx = tv_Recent30daysForMine.getContext();
		int dColor = cx.getResources().getColor(
				R.color.Follow_chart_line_color);
		barDataSet.setColor(dColor);
		BarData barData = new BarData(followxVals_RelateMe, barDataSet);
		barDataSet.setBarShadowColor(Color.WHITE);
		barchartfollow_my.setData(barData);
		barchartfollow_my.invalidate();
	}
	/**
	 * 绑定相关下属的空数据到控件上
	 */
	private void Set30RelateSubFile() {
		// The placeholder also obeys the permission, so a failure cannot show a panel that should
		// be hidden.
		SyBrokerFunction brokerFunction = SyBrokerFunction.getInstance();
		if (brokerFunction != null && brokerFunction.isBussinessTongJi()) {
			ll_recent30daysForSub.setVisibility(View.VISIBLE);
		}else{
			ll_recent30daysForSub.setVisibility(View.GONE);
		}
		followxVals_RelateSub = new ArrayList<String>();
		followyVals1_RelateSub = new ArrayList<BarEntry>();
		followyVals2_RelateSub = new ArrayList<BarEntry>();
		followyVals3_RelateSub = new ArrayList<BarEntry>();
		followyVals4_RelateSub = new ArrayList<BarEntry>();
		// Eleven zero entries in each of the four subordinate series, as in Set30RelateMeFile.
		for (int i = 0; i <= 10; i++) {
			followxVals_RelateSub.add(String.valueOf(0));
			followyVals1_RelateSub.add(new BarEntry((0),
					followyVals1_RelateSub.size()));
			followyVals2_RelateSub.add(new BarEntry((0),
					followyVals2_RelateSub.size()));
			followyVals3_RelateSub.add(new BarEntry((0),
					followyVals3_RelateSub.size()));
			followyVals4_RelateSub.add(new BarEntry((0),
					followyVals4_RelateSub.size()));
		}

		mv.setxVals2(followxVals_RelateSub);
		// 设置mark信息
		barchartfollow_sub.setMarkerView(mv);
		BarDataSet barDataSet = new BarDataSet(followyVals1_RelateSub, "二手房");
		// 设置天数
		tv_Recent30daysForSub.setText("");
		// 颜色
		Context cx = tv_Recent30daysForSub.getContext();
		int dColor = cx.getResources().getColor(
				R.color.Follow_chart_line_color);
		barDataSet.setColor(dColor);
		BarData barData = new BarData(followxVals_RelateSub, barDataSet);
		barDataSet.setBarShadowColor(Color.WHITE);
		barchartfollow_sub.setData(barData);
		barchartfollow_sub.invalidate();
	}

	/**
	 * 绑定空数据到控件上
	 */
	private void Set30FollowDataFile() {
		// Follow-chart placeholder. The period label is cleared below.
		followxVals = new ArrayList<String>();
		followyVals1 = new ArrayList<BarEntry>();
		followyVals2 = new ArrayList<BarEntry>();
		followyVals3 = new ArrayList<BarEntry>();
		followyVals4 = new ArrayList<BarEntry>();
		// Eleven zero bars per series again, with "0" labels.
		for (int i = 0; i <= 10; i++) {
			followxVals.add(String.valueOf(0));
			followyVals1.add(new BarEntry((0), followyVals1.size()));
			followyVals2.add(new BarEntry((0), followyVals2.size()));
			followyVals3.add(new BarEntry((0), followyVals3.size()));
			followyVals4.add(new BarEntry((0), followyVals4.size()));
		}
		mv.setxVals2(followxVals);
		// 设置mark信息
		barchartfollow.setMarkerView(mv);
		BarDataSet barDataSet = new BarDataSet(followyVals1, "二手房");
		// 设置天数
		tv_Recent30daysFollow.setText("");
		// 颜色
		Context cx = tv_Recent30daysFollow.getContext();
		int dColor = cx.getResources().getColor(R.color.Follow_chart_line_color);
		barDataSet.setColor(dColor);
		BarData barData = new BarData(followxVals, barDataSet);
		barDataSet.setBarShadowColor(Color.WHITE);
		barchartfollow.setData(barData);
		barchartfollow.invalidate();
	}
	/**
	 * 绑定空数据到控件上(下属的30天todo)
	 */
	private void Set30FollowFouSubDataFile() {
		// The permission check runs first, so the panel's visibility matches
		// Set30FollowForSubData.
		SyBrokerFunction brokerFunction = SyBrokerFunction.getInstance();
		if (brokerFunction != null && brokerFunction.isBussinessTongJi()) {
			ll_recent30daysFollowForSub.setVisibility(View.VISIBLE);
		}else{
			ll_recent30daysFollowForSub.setVisibility(View.GONE);
		}
	
		// The date range is still computed from the clock, because this label never depends on a
		// response.
		Date d = new Date();
	    Calendar nowCa = Calendar.getInstance();
	    nowCa.setTime(d);
	    Calendar pastCa = Calendar.getInstance();
	    pastCa.setTime(d);
	    pastCa.set(Calendar.DAY_OF_MONTH, pastCa.get(Calendar.DAY_OF_MONTH) - 30);  // 得到前30天的时间
	    tv_recent30daysFollowForSub_time.setText(dft.format(pastCa.getTime())+ "-" + dft.format(nowCa.getTime()));
	 
		followxForSubVals = new ArrayList<String>();
		followyForSubVals1 = new ArrayList<BarEntry>();
		followyForSubVals2 = new ArrayList<BarEntry>();
		followyForSubVals3 = new ArrayList<BarEntry>();
		followyForSubVals4 = new ArrayList<BarEntry>();
		// Eleven zero bars fill each of the four subordinate follow series.
		for (int i = 0; i <= 10; i++) {
			followxForSubVals.add(String.valueOf(0));
			followyForSubVals1.add(new BarEntry((0), followyForSubVals1.size()));
			followyForSubVals2.add(new BarEntry((0), followyForSubVals2.size()));
			followyForSubVals3.add(new BarEntry((0), followyForSubVals3.size()));
			followyForSubVals4.add(new BarEntry((0), followyForSubVals4.size()));
		}
		mv.setxVals2(followxForSubVals);
		// 设置mark信息
		barchartfollowForSub.setMarkerView(mv);
		BarDataSet barDataSet = new BarDataSet(followyForSubVals1, "二手房");
		// 颜色
		Context cx = tv_recent30daysFollowForSub_time.getContext();
		int dColor = cx.getResources().getColor(R.color.Follow_chart_line_color);
		barDataSet.setColor(dColor);
		BarData barData = new BarData(followxForSubVals, barDataSet);
		barDataSet.setBarShadowColor(Color.WHITE);
		barchartfollowForSub.setData(barData);
		barchartfollowForSub.invalidate();
	}

	/**
	 * Fills only the first three slots, from indices 0, 1 and 2. Any entries after index 2 are
	 * ignored.
	 */
	protected void setEmployeeRankData(SyEmployeeRankVm[] result) {
		// A null or empty ranking clears all six texts.
		if (result == null || result.length <= 0) {
			tv_yeji_First.setText("");
			tv_yeji_firstNum.setText("");
			tv_yeji_Second.setText("");
			tv_yeji_secondNum.setText("");
			tv_yeji_third.setText("");
			tv_yeji_thirdNum.setText("");
			return;
		}

		// The loop writes only indices that exist. The block after it clears slots the loop never
		// reached.
		for (int i = 0; i < result.length; i++) {
			SyEmployeeRankVm obj = result[i];
			if (obj != null) {
				String name = obj.getName();
				// The amount is formatted by DoubleUtil.formatTosepara, then passed through
				// subZeroAndDot to drop trailing fractional zeros.
				String num = String.valueOf(DoubleUtil.formatTosepara(obj
						.getAmount()));
				// Index 0 fills the first slot, index 1 the second and index 2 the third.
				if (i == 0) {
					tv_yeji_First.setText(name);
					tv_yeji_firstNum.setText(subZeroAndDot(num));
				} else if (i == 1) {
					tv_yeji_Second.setText(obj.getName());
					tv_yeji_secondNum.setText(subZeroAndDot(num));
				} else if (i == 2) {
					tv_yeji_third.setText(obj.getName());
					tv_yeji_thirdNum.setText(subZeroAndDot(num));
				}
			} else {
				// A null element clears its own slot instead of leaving text from an earlier load.
				if (i == 0) {
					tv_yeji_First.setText("");
					tv_yeji_firstNum.setText("");
				} else if (i == 1) {
					tv_yeji_Second.setText("");
					tv_yeji_secondNum.setText("");
				} else if (i == 2) {
					tv_yeji_third.setText("");
					tv_yeji_thirdNum.setText("");
				}
			}
		}

		// With one entry, the second and third slots are cleared. With two, only the third is
		// cleared.
		if (result.length == 1) {
			tv_yeji_Second.setText("");
			tv_yeji_secondNum.setText("");
			tv_yeji_third.setText("");
			tv_yeji_thirdNum.setText("");
		} else if (result.length == 2) {
			tv_yeji_third.setText("");
			tv_yeji_thirdNum.setText("");
		}
	}

	/**
	 * Rebuilds the department list from scratch on each call.
	 */
	private void setDepartmentRankData(SyEmployeeRankVm[] result) {
		// A null or empty ranking hides the block and leaves the old rows inside the hidden
		// container.
		if (result == null || result.length <= 0) {
			ll_moonth_dep_yeji.setVisibility(View.GONE);
			return;
		}
		ll_moonth_dep_yeji.setVisibility(View.VISIBLE);
		// removeAllViews runs before rows are added, so repeated refreshes do not duplicate them.
		ll_content_rank.removeAllViews();
		for (int i = 0; i < result.length; i++) {
			SyEmployeeRankVm obj = result[i];
			// One RankView per element, bound with the element and its index i, including null
			// elements.
			RankView holder = new RankView(getActivity());
			holder.bindView(obj, i);
			ll_content_rank.addView(holder.getView());
		}
	}

	/**
	 * Trims trailing fractional zeros. "12.50" becomes "12.5", "12.00" becomes "12", "1200" stays
	 * "1200" because it has no dot, and null becomes "".
	 */
	public static String subZeroAndDot(String s) {
		if (s == null) {
			return "";
		}

		// The dot must be past position 0. A string with no dot, or starting with ".", is returned
		// untouched, so whole numbers never lose their zeros.
		if (s.indexOf(".") > 0) {
			// Anchored at the end, the reluctant match still removes the whole trailing run of
			// zeros, because it must reach the end of the string.
			s = s.replaceAll("0+?$", "");// 去掉多余的0
			s = s.replaceAll("[.]$", "");// 如最后一位是.则去掉
		}
		// After the zeros are gone, a leftover final dot has already been removed, so "12.00"
		// comes back as "12".
		return s;
	}

	/** 根据选中数据动态实现背景改变和数据名称 */
	private void selectData(int index, TextView twxt,
			ArrayList<String> xVal/* 30天 */, ArrayList<BarEntry> yVal/* 数据 */, String label) {
		// Index 1 drives the "mine" chart, 2 the subordinate "related" chart, 3 the follow chart
		// and 4 the subordinate follow chart. Any other index changes nothing.
		int i = 0;
		// Each branch redraws its own chart only when yVal exists, then restyles that panel's four
		// buttons.
		if (1 == index) {//相关我的数据
			// A null yVal means the series was never bound. The chart keeps its data and only the
			// button highlight changes.
			if (yVal != null) {
				/*** 2-1.更新barchartfollow */
				BarDataSet barDataSet = new BarDataSet(yVal, label);
				// 颜色
				Context cx = BrokerApplication.gApplication;
				int dColor = cx.getResources().getColor(
						R.color.Follow_chart_line_color);
				barDataSet.setColor(dColor);
				// xVal is the panel's shared label list, so all four series reuse the t1 labels.
				BarData barData = new BarData(xVal, barDataSet);
				barDataSet.setBarShadowColor(Color.WHITE);
				barchartfollow_my.setData(barData);
				barchartfollow_my.invalidate();
			}
			/*** 2-2.设置选中按钮的背景 */
			for (i = 0; i < list_tv_RelateMe.size(); i++) {
				TextView temp = list_tv_RelateMe.get(i);
				// Buttons are compared by identity. The tapped one gets the blue drawable with
				// white text, and the others go back to white with grey text.
				if (temp == twxt) {
					temp.setBackgroundResource(R.drawable.btn_blue_208dff);
					temp.setTextColor(Color.WHITE);
				} else {
					temp.setBackgroundResource(R.color.white);
					temp.setTextColor(BrokerApplication.gApplication
							.getResources().getColor(R.color.black666666));
				}
			}
		} else if (2 == index) {//相关下属的数据
			// The subordinate "related" chart is redrawn with the chosen series and label.
			if (yVal != null) {
				/*** 2-1.更新barchartfollow */
				BarDataSet barDataSet = new BarDataSet(yVal, label);
				// 颜色
				Context cx = BrokerApplication.gApplication;
				int dColor = cx.getResources().getColor(
						R.color.Follow_chart_line_color);
				barDataSet.setColor(dColor);
				BarData barData = new BarData(xVal, barDataSet);
				barDataSet.setBarShadowColor(Color.WHITE);
				barchartfollow_sub.setData(barData);
				barchartfollow_sub.invalidate();
			}
			/*** 2-2.设置选中按钮的背景 */
			for (i = 0; i < list_tv_RelateSub.size(); i++) {
				TextView temp = list_tv_RelateSub.get(i);
				if (temp == twxt) {
					temp.setBackgroundResource(R.drawable.btn_blue_208dff);
					temp.setTextColor(Color.WHITE);
				} else {
					temp.setBackgroundResource(R.color.white);
					temp.setTextColor(BrokerApplication.gApplication
							.getResources().getColor(R.color.black666666));
				}
			}
		} else if (3 == index) {//最近30天todo
			// The follow chart is redrawn with the chosen series.
			if (yVal != null) {
				/*** 2-1.更新barchartfollow */
				BarDataSet barDataSet = new BarDataSet(yVal, label);
				// 颜色
				Context cx = BrokerApplication.gApplication;
				int dColor = cx.getResources().getColor(
						R.color.Follow_chart_line_color);
				barDataSet.setColor(dColor);
				BarData barData = new BarData(xVal, barDataSet);
				barDataSet.setBarShadowColor(Color.WHITE);
				barchartfollow.setData(barData);
				barchartfollow.invalidate();
			}
			/*** 2-2.设置选中按钮的背景 */
			for (i = 0; i < list_tv_follow.size(); i++) {
				TextView temp = list_tv_follow.get(i);
				if (temp == twxt) {
					temp.setBackgroundResource(R.drawable.btn_blue_208dff);
					temp.setTextColor(Color.WHITE);
				} else {
					temp.setBackgroundResource(R.color.white);
					temp.setTextColor(BrokerApplication.gApplication
							.getResources().getColor(R.color.black666666));
				}
			}
		} else if (4 == index) {// 下属30天todo
			// The subordinate follow chart is redrawn with the chosen series.
			if (yVal != null) {
				/*** 2-1.更新barchartfollow */
				BarDataSet barDataSet = new BarDataSet(yVal, label);
				// 颜色
				Context cx = BrokerApplication.gApplication;
				int dColor = cx.getResources().getColor(
						R.color.Follow_chart_line_color);
				barDataSet.setColor(dColor);
				BarData barData = new BarData(xVal, barDataSet);
				barDataSet.setBarShadowColor(Color.WHITE);
				barchartfollowForSub.setData(barData);
				barchartfollowForSub.invalidate();
			}
			/*** 2-2.设置选中按钮的背景 */
			for (i = 0; i < list_tv_followForSub.size(); i++) {
				TextView temp = list_tv_followForSub.get(i);
				if (temp == twxt) {
					temp.setBackgroundResource(R.drawable.btn_blue_208dff);
					temp.setTextColor(Color.WHITE);
				} else {
					temp.setBackgroundResource(R.color.white);
					temp.setTextColor(BrokerApplication.gApplication
							.getResources().getColor(R.color.black666666));
				}
			}
		}
	}

	/**
	 * 更新相关我的标志
	 */
	private void updateRelatedMeBadge() {
		// A new DAO is created on each call.
		UnReadRelatedMeDao dao = new UnReadRelatedMeDao();
		// The broker is read fresh rather than from the field set in onCreate.
		SyBroker broker = BrokerConfig.getInstance().getLastBroker();
		// Without a broker, the badge keeps whatever state it had.
		if (broker == null)
			return;
		String brokerId = broker.getBrokerId();
		// The unread count is looked up by broker id.
		int count = dao.getReview(brokerId);
		// Only a positive count shows the badge. Zero or a negative count hides it.
		if (count > 0) {
			mTvAboutMe.setVisibility(View.VISIBLE);
			// StringUtils.badgeNumber turns the count into the badge text.
			mTvAboutMe
					.setText(StringUtils.badgeNumber(count));
		} else {
			mTvAboutMe.setVisibility(View.GONE);
		}
	}

	/**
	 * Created lazily in registBroadcast and kept, so a second registration reuses the same
	 * receiver.
	 */
	private BroadcastReceiver mReceiver;

	/**
	 * Called from onCreate. unregistBroadcast in onDestroy is the matching removal.
	 */
	private void registBroadcast() {
		// A receiver already created is reused rather than replaced.
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
					updateRelatedMeBadge();
				}
			};
		}

		// Only the related-me remind action is subscribed, and each such broadcast re-reads the
		// unread count.
		BrokerBroadcast.registBroadcastReceiver(
				new String[] { BrokerBroadcast.ACTION_RELATEDME_REMIND },
				mReceiver);
	}

	/**
	 * Called from onDestroy before isDeatory is set.
	 */
	private void unregistBroadcast() {
		// Skips the call when no receiver was ever created.
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}

	@Override
	protected int getTitlebarResId() {
		// The base fragment inflates this layout as the title bar. initView then finds the badge
		// and both buttons in it.
		return R.layout.titlebar_shouye;
	}

	/**
	 * Dispatches by identity comparison. Views not listed here, such as the bar charts, fall
	 * through without action.
	 */
	@Override
	public void onClick(View v) {
		// Each radio redraws the pie, which reads isChecked, then renames the three detail titles
		// to match.
		if (daiBan_ra_gaojing == v) {
			// The redraw switches the three detail counts and their colour to the chosen mode.
			setPiechardata(tongJiData);
			daiBan_tv_pygjTitle.setText("盘源跟进告警");
			daiBan_tv_kygjTitle.setText("客源跟进告警");
			daiBan_tv_sczpTitle.setText("上传图片告警");
		} else if (daiBan_ra_chaoshi == v) {
			setPiechardata(tongJiData);
			daiBan_tv_pygjTitle.setText("盘源跟进超时");
			daiBan_tv_kygjTitle.setText("客源跟进超时");
			daiBan_tv_sczpTitle.setText("上传图片超时");
		} else if (daiBan_tv_gjrw_value == v) {
			// Each total and detail tap passes its own fixed arguments to GtasksActivity.show. The
			// second flag is false for the four alarm cases and true for the four timeout cases.
			GtasksActivity.show(getActivity(), true, false, 1);
		} else if (daiBan_tv_rwcs_value == v) {
			// The timeout total passes true for the second flag and its own fixed number.
			GtasksActivity.show(getActivity(), true, true, 5);
		} else if (daiBan_tv_pygj == v) {
			// The detail count opens the alarm or timeout list according to the radio, matching
			// the number setPiechardata is showing.
			if (daiBan_ra_gaojing.isChecked()) {// 告警
				GtasksActivity.show(getActivity(), true, false, 2);
			} else {
				GtasksActivity.show(getActivity(), true, true, 6);
			}

		} else if (daiBan_tv_kygj == v) {
			if (daiBan_ra_gaojing.isChecked()) {// 告警
				GtasksActivity.show(getActivity(), true, false, 3);
			} else {
				GtasksActivity.show(getActivity(), true, true, 7);
			}

		} else if (daiBan_tv_sczp == v) {// 上传照片的照片
			if (daiBan_ra_gaojing.isChecked()) {// 告警
				GtasksActivity.show(getActivity(), true, false, 4);
			} else {
				GtasksActivity.show(getActivity(), true, true, 8);
			}
		} else if (tv_recent_sale_my_hourse == v) {// 相关我的二手房
			// The four "mine" buttons all pass the shared followxVals_RelateMe labels with series
			// 1 to 4 and their captions.
			selectData(1, tv_recent_sale_my_hourse, followxVals_RelateMe,
					followyVals1_RelateMe, "二手房");
		} else if (tv_recent_rent_my_hourse == v) {// 相关我的租房
			selectData(1, tv_recent_rent_my_hourse, followxVals_RelateMe,
					followyVals2_RelateMe, "租房");
		} else if (tv_recent_tobuy_my == v) {// 相关我的求购
			selectData(1, tv_recent_tobuy_my, followxVals_RelateMe,
					followyVals3_RelateMe, "求购");
		} else if (tv_recent_toRent_my == v) {// 相关我的求租
			selectData(1, tv_recent_toRent_my, followxVals_RelateMe,
					followyVals4_RelateMe, "求租");
		}else if (tv_recent_sale_sub_hourse == v) {// 相关下属的二手房
			selectData(2, tv_recent_sale_sub_hourse, followxVals_RelateSub,
					followyVals1_RelateSub, "二手房");
		} else if (tv_recent_rent_sub_hourse == v) {// 相关下属的租房
			selectData(2, tv_recent_rent_sub_hourse, followxVals_RelateSub,
					followyVals2_RelateSub, "租房");
		} else if (tv_recent_tobuy_sub == v) {// 相关下属的求购
			selectData(2, tv_recent_tobuy_sub, followxVals_RelateSub,
					followyVals3_RelateSub, "求购");
		} else if (tv_recent_toRent_sub == v) {// 相关下属的求租
			selectData(2, tv_recent_toRent_sub, followxVals_RelateSub,
					followyVals4_RelateSub, "求租");
		} else if (tv_follow_sale_hourse == v) {// 出售二手房
			// The follow buttons pass followxVals with followyVals1 to 4 under index 3.
			selectData(3, tv_follow_sale_hourse, followxVals, followyVals1,
					"二手房");
		} else if (tv_follow_rent_hourse == v) {// 租房源
			selectData(3, tv_follow_rent_hourse, followxVals, followyVals2,
					"租房");
		} else if (tv_follow_tobuy == v) {// 求购
			selectData(3, tv_follow_tobuy, followxVals, followyVals3, "求购");
		} else if (tv_follow_toRent == v) {// 求租
			selectData(3, tv_follow_toRent, followxVals, followyVals4, "求租");
		}else if (tv_follow_sale_hourse_ForSub == v) {// 下属出售二手房
			// The subordinate follow buttons use index 4 with followxForSubVals and
			// followyForSubVals1 to 4.
			selectData(4, tv_follow_sale_hourse_ForSub, followxForSubVals, followyForSubVals1, "二手房");
		} else if (tv_follow_rent_hourse_ForSub == v) {// 下属租房源
			selectData(4, tv_follow_rent_hourse_ForSub, followxForSubVals, followyForSubVals2, "租房");
		} else if (tv_follow_tobuy_ForSub == v) {// 下属求购
			selectData(4, tv_follow_tobuy_ForSub, followxForSubVals, followyForSubVals3, "求购");
		} else if (tv_follow_toRent_ForSub == v) {//下属 求租
			selectData(4, tv_follow_toRent_ForSub, followxForSubVals, followyForSubVals4, "求租");
		}  else if (tv_Recent30daysForMine_Search == v) {//详细
			// The search link opens the trend detail with true for the user's own data and false
			// for subordinates.
			TrendDataDetailActivity.show(getActivity(), true);
		} else if (tv_Recent30daysForSub_Search == v) {//详细
			TrendDataDetailActivity.show(getActivity(), false);
		} 
	}

	/**
	 * Maps the scanned strings to an edit type. For example, "3" and "1" give intent_houseType 3
	 * and pan_Ke_key 1, so type is 8.
	 */
	private void houseJump(String houseId, String intentHouseType,
			String panOrKe) {
		// House-type text other than "1" to "4" falls back to 1 instead of being parsed, so
		// parseInt never sees other text.
		int intent_houseType = 1;
		if (intentHouseType.equals("1") || intentHouseType.equals("2")
				|| intentHouseType.equals("3") || intentHouseType.equals("4")) {
			intent_houseType = Integer.parseInt(intentHouseType);
		}
		// "0" to "3" are parsed. Anything else defaults to 0.
		int pan_Ke_key = 0;
		if (panOrKe.equals("0") || panOrKe.equals("1") || panOrKe.equals("2")
				|| panOrKe.equals("3")) {
			pan_Ke_key = Integer.parseInt(panOrKe);
		}

		// -1 marks "no matching type" and stops the jump below.
		int type = -1;
		// Key 0 maps house types 1 to 4 onto types 0 to 3.
		if (pan_Ke_key == 0) { // 盘
			if (intent_houseType == 1) {
				type = 0;
			} else if (intent_houseType == 2) {
				type = 1;
			} else if (intent_houseType == 3) {
				type = 2;
			} else if (intent_houseType == 4) {
				type = 3;
			}

		} else if (pan_Ke_key == 1) { // 客
			// Key 1 maps house types 1 to 4 onto types 6 to 9. Keys 2 and 3 match neither branch,
			// so they leave -1.
			if (intent_houseType == 1) {
				type = 6;
			} else if (intent_houseType == 2) {
				type = 7;
			} else if (intent_houseType == 3) {
				type = 8;
			} else if (intent_houseType == 4)
				type = 9;
		}

		// Nothing opens when no type was matched.
		if (type != -1) // 开始 上传图片
			XB_FangYuanEditActivity.updateFangYuan(getActivity(), houseId,
					type, true);
	}

	/**
	 * 检测是否有权限上传图片
	 * 
	 * @param houseId
	 * @param intentHouseType
	 * @param panOrKe
	 */
	private void checkUploadImage(final String houseId,
			final String intentHouseType, final String panOrKe) {
		// Asks the server whether this house's images may be uploaded. The scanned strings are
		// captured as finals for the callback.
		ApiInputParams input = new ApiInputParams();
		// The house id is the only parameter sent.
		input.put("id", houseId);
		// houseJump runs only from inside this callback, so no editor opens before the permission
		// answer.
		OpenApi.getUpLoadImageAuthority(input, true, new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				if (BrokerApplication.gApplication == null
						|| getActivity() == null || isDeatory)
					return;
				// Only responses with completed true are acted on. A failed status returns without any
				// message.
				if (!completed) {
					return;
				}
				// A failed or missing response ends the flow without a message.
				if (abr == null
						|| abr.getStatusCode() != 1)
					return;
				// An extend of "0" means no permission, and a toast explains it. Any other extend
				// value lets the jump proceed.
				if ("0".equals(abr.getExtend())) {
					// 无权限，失败
					String msg = "你当前无权限上传该房源图片，请联系管理员处理，谢谢！";
					UiHelper.showToast(BrokerApplication.gApplication, msg,
							R.drawable.error);
					return;
				}
				// Only after the permission check passes do the scanned strings reach houseJump.
				houseJump(houseId, intentHouseType, panOrKe);

			}
		});
	}

	/**
	 * Only the scanner's request code is handled here.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request code falls through the switch without action.
		switch (requestCode) {
		case SCANNIN_GREQUEST_CODE:
			// A cancelled or failed scan is ignored.
			if (resultCode == Activity.RESULT_OK) {
				// The scanner returns its text under the "result" extra.
				Bundle bundle = data.getExtras();
				String resultstr = bundle.getString("result");
				if (!StringUtils.isEmpty(resultstr)) {
					// The text is split on "@" into house id, house type and pan/ke. For example,
					// "A@2@0" gives "A", "2" and "0", which houseJump maps to type 1.
					String[] arr = resultstr.split("@");
					// Parts beyond the third are ignored.
					if (arr.length >= 3) {
						String houseId = arr[0];
						String intentHouseType = arr[1];
						String panOrke = arr[2];
						checkUploadImage(houseId, intentHouseType, panOrke);
					} else {
						UiHelper.showToast(BrokerApplication.gApplication,
								resultstr);
					}
				} else {
					// An empty result is passed to the same toast.
					UiHelper.showToast(BrokerApplication.gApplication,
							resultstr);
				}
			}
			break;

		}
	}

}
