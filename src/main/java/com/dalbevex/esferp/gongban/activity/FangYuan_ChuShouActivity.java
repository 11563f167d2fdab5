/*
 * Shows sale and rent listings in a paged list, with a header of filter buttons that drive the
 * query. Filter state lives in the activity's fields. getPageData turns it into ApiInputParams,
 * picks one of twenty-four OpenApi calls by tab and mDemandCategory, and feeds the results to
 * DemandListAdapter1 through PtrlListContent. The category and sort popups, the CityAreaDialog and
 * SearchDemandActivity each change those fields, call updateAllFilterBtn to sync the buttons, and
 * then reload from page one. Broadcasts for logout, a committed listing and a block success reset
 * or refresh the list while the receiver is registered, from onCreate to onDestroy.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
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
import com.dalbevex.esferp.dialog.CityAreaDialog.CityAreaSelectorListener;
import com.dalbevex.esferp.gongban.adapter.DemandListAdapter1;
import com.dalbevex.esferp.task.SaleRentCommitTask;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.view.PtrlListContent;
import com.dalbevex.esferp.util.ConstDefine;
import com.dalbevex.esferp.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener so the four header CheckBoxes and the rows of the category popup all
 * reach onClick, which tells them apart by reference and by view id.
 */
public class FangYuan_ChuShouActivity extends BaseBackActivity implements OnClickListener{
	//header
	private RadioButton btnAllFangYuan; //全部房源
	private RadioButton btnMyFangYuan; //我的房源
	/**
	 * Anchor for every popup and for the count toast; each one is placed just below this filter
	 * strip.
	 */
	private View headerFilter;
	private CheckBox btnFangYuanType; //房源类型筛选
	private CheckBox btnQuYu; //区域筛选
	private CheckBox btnMore; //搜索
	private CheckBox btnSort; //排序
	//popup window output
	private PopupWindow mPopupWindow;
	/**
	 * Holds the count toast shown after a fresh first page, and is set back to null when that
	 * toast is dismissed. The category, sort and register popups share mPopupWindow instead, and
	 * each new popup replaces that reference.
	 */
	private PopupWindow mDemandCountWindow;
	private TextView tv_title;
	/**
	 * String ids for the category button text, indexed by mDemandCategory in updateFangYuanType;
	 * the array holds six entries.
	 */
	private int[] mFangYuanTypeStr = {R.string.sale_house, R.string.sale_shop, R.string.sale_office, R.string.sale_warehouse, R.string.sale_biesu, R.string.sale_chewei};
	//分页组件
	private PtrlListContent mPtrlContent;
	private DemandListAdapter1 mAdapter;
	private ListView mListView;
	private BroadcastReceiver mReceiver;
	
	/**
	 * Callback of the request still in flight. getPageData cancels it before starting another
	 * request, so only the latest query writes to the list. It is cleared once a call reports
	 * completed.
	 */
	private ApiResponseBase mLastCb;
	//请求参数
	private int mDemandCategory = 0;//房源种类，默认为出售住宅
	private SyCityVm mCity;
	private SySecondAreaVm mSecondArea;
	private SyAreaVm mArea;
	/**
	 * Each filter starts at ConstDefine.BuXian or BuXianRegion, the no-filter value. getPageData
	 * adds a parameter only when the field no longer equals that value, and clearSearchCondition
	 * puts these values back.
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
	private SyDictVm mWeiZhi = ConstDefine.BuXian; //位置
	private SyDictVm mStatus = ConstDefine.BuXian;
	private SyDictVm mShenHe = ConstDefine.BuXian;
	private SyDictVm mShuiFei = ConstDefine.BuXian;
	private SyDictRegionVm mFangLin = ConstDefine.BuXianRegion;
	/**
	 * Free-text filters; null or empty means the parameter is not sent.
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
	/**
	 * Compared by reference against the four default sort entries in updateAllFilterBtn, so the
	 * sort button shows as checked only for a non-default entry.
	 */
	private SyDictVm mSort = ConstDefine.DefaultAllDemandForSaleSort;
	/**
	 * Set from the checked tab each time a page with rows arrives, and passed to the adapter
	 * together with those rows.
	 */
	private int type = 1;// 全部房源传 1   我的房源传 2
	
	/**
	 * Starts the activity with no extras. All filters begin at their defaults, and the city comes
	 * from CityArea.
	 */
	public static void show(Context context) {
		Intent intent = new Intent(context, FangYuan_ChuShouActivity.class);
		context.startActivity(intent);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The city is read before super.onCreate, so it is already set whenever initView runs
		// updateAllFilterBtn.
		mCity = CityArea.getInstance().getCurrentCityArea();
		super.onCreate(savedInstanceState);
		registBroadcast();
		// mPtrlContent is built in getContentView, so this first load relies on the views existing
		// once super.onCreate returns. It passes true as the network flag whatever the
		// connectivity.
		mPtrlContent.loadInitialPage(true);
	}
	@Override
	public void onPause() {
		// Closes the count toast so it does not stay over the header while the activity is in the
		// background.
		dismissDemandCount();
		super.onPause();
	}
	@Override
	public void onDestroy() {
		// Unregisters before the base teardown so broadcasts stop reaching an activity that is
		// being destroyed.
		unregistBroadcast();
		super.onDestroy();
	}
	@Override
	protected void initView() {
		btnAllFangYuan = (RadioButton) findViewById(R.id.btn_all_fangyuan);
		btnAllFangYuan.setText("所有出售");
		btnMyFangYuan = (RadioButton) findViewById(R.id.btn_my_fangyuan);
		btnMyFangYuan.setText("我的出售");
		// Both tabs share one handler. Switching tabs resets every filter, including the sort
		// default for the new tab, then reloads page one with the current network state as the
		// refresh flag.
		OnClickListener tabClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				clearSearchCondition();
				mPtrlContent.loadInitialPage(BrokerApplication.isNetworkConnected());
			}
		};
		btnAllFangYuan.setOnClickListener(tabClickListener);
		btnMyFangYuan.setOnClickListener(tabClickListener);
		
		headerFilter = findViewById(R.id.header_filter_fangyuan);
		btnFangYuanType = (CheckBox) findViewById(R.id.btn_fangyuan_type);
		btnFangYuanType.setOnClickListener(this);
		btnFangYuanType.setText("出售住宅");
		btnQuYu = (CheckBox) findViewById(R.id.btn_quyu);
		btnQuYu.setOnClickListener(this);
		btnMore = (CheckBox) findViewById(R.id.btn_more);
		btnMore.setOnClickListener(this);
		btnSort = (CheckBox) findViewById(R.id.btn_sort);
		btnSort.setOnClickListener(this);
		// Brings the filter buttons in line with the initial field values before any data loads.
		updateAllFilterBtn();
		
		// The adapter is built with the category at creation time; later category changes do not
		// recreate it.
		mAdapter = new DemandListAdapter1(mDemandCategory);
		mListView = mPtrlContent.getListView();
		// The header row is added before setAdapter, which older Android versions require for
		// addHeaderView to work.
		mListView.addHeaderView(getLayoutInflater().inflate(R.layout.xb_linearlayout_moban1, null));
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// getItemAtPosition accounts for the header row. The header is not a SyDemandVm,
				// so the instanceof check ignores taps on it.
				Object obj = mListView.getItemAtPosition(position);
				if(obj != null && obj instanceof SyDemandVm){
					showFangYuanDetail((SyDemandVm) obj);
				}
			}
		});;
	}
	@Override
	protected View getContentView() {
		// Vertical stack: the filter strip at its natural height, then the paged list filling the
		// rest of the screen.
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		//加入头部过滤条
		layout.addView(getLayoutInflater().inflate(R.layout.header_filter_fangyuan, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		//加入分页组件
		mPtrlContent = new PtrlListContent(this) {
			@Override
			protected void getPage(int pageIndex, boolean isNetworkConnect) {
				// Every page request from the pull-to-refresh list lands in getPageData, with its
				// network flag passed as the refresh argument.
				getPageData(pageIndex, isNetworkConnect);
			}
		};
		mPtrlContent.setHint("抱歉，没有找到相关房源信息！");
		mPtrlContent.setHintdrawtop(R.drawable.empty_hourse);
		layout.addView(mPtrlContent.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		
		return layout;
	}
	@Override
	protected void onRightButtonClick() {
		// Opens the listing type picker with 1 as its argument.
		FangYuan_Add_SelectTypeActivity.show(this,1);
	}
	
	private void registBroadcast(){
		// The receiver is created once and kept until unregistBroadcast sets the field back to
		// null.
		if(mReceiver == null){
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					if(BrokerBroadcast.ACTION_LOGOUT.equals(action)){
						// Logout resets the category to 0 before clearing the filters, so the
						// default sort chosen in clearSearchCondition matches that category. The
						// list is emptied and not reloaded.
						updateFangYuanType(0);
						clearSearchCondition();
						clearList();
					}else if(BrokerBroadcast.ACTION_COMMIT_FANGYUAN.equals(action)){
						// Only a successful task (status 1) for the category on screen reloads
						// page one. Commits for other categories leave the list as it is.
						Object obj = intent.getExtras().get(BrokerBroadcast.BUNDLE_TASK);
						if(obj != null && obj instanceof SaleRentCommitTask){
							SaleRentCommitTask task = (SaleRentCommitTask) obj;
							if(task.getStatus() == 1 && task.getDemandCategory() == mDemandCategory){
								//刷新当前列表
								getPageData(1, true);
							}
						}
					}else if(BrokerBroadcast.ACTION_SET_DEMANDBLOCK_SUCCESS.equals(action)){
						//屏蔽成功，刷新当前列表
						getPageData(1, true);
					}
				}
			};
		}
		// Registration runs on each call, even when the receiver already existed.
		BrokerBroadcast.registBroadcastReceiver(new String[]{
				BrokerBroadcast.ACTION_LOGOUT,
				BrokerBroadcast.ACTION_COMMIT_FANGYUAN,
				BrokerBroadcast.ACTION_SET_DEMANDBLOCK_SUCCESS
		}, mReceiver);
	}
	private void unregistBroadcast(){
		if(mReceiver != null){
			// Nulling the field lets a later registBroadcast build a fresh receiver.
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			mReceiver = null;
		}
	}
	/**
	 * Builds the query from the filter fields and sends it. pageIndex is the page to fetch, and 1
	 * restarts the list. refresh is passed on to OpenApi; together with a completed first page, it
	 * also decides whether the count toast appears.
	 */
	private void getPageData(final int pageIndex, final boolean refresh) {
		ApiInputParams params = new ApiInputParams("Cp",pageIndex);
		// The type filter goes under Xtp for most categories but under Pc for categories 0 and 6.
		// For example, category 3 with a chosen type sends Xtp set to that type's key.
		if(!ConstDefine.BuXian.equals(mType)){
			if(mDemandCategory != 0 && mDemandCategory != 6){
				params.put("Xtp", mType.getKey());
			}else{
				params.put("Pc", mType.getKey());
			}
		}
		// Without a city, no Cs is sent.
		if(mCity != null)
			params.put("Cs", mCity.getValue());
		if(mSecondArea != null){
			// Nearby and AllOfCity are compared by reference, so only those exact ConstDefine
			// instances take these branches.
			if(mSecondArea == ConstDefine.NearbyArea){ //若当前是附近的选项，则需要额外传入经纬度
				params.put("Lon", CityArea.getInstance().getLastLongitude());
				params.put("Lat", CityArea.getInstance().getLastLatitude());
				
				//附近
				if(mArea == ConstDefine.Nearby1Km){
					// Radius by option: Nearby1Km sends R=1000, Nearby2Km sends 2000 and Nearby3Km
					// sends 3000. Any other area under the nearby option sends only the
					// coordinates.
					params.put("R", 1000);
				}else if(mArea == ConstDefine.Nearby2Km){
					params.put("R", 2000);
				}else if(mArea == ConstDefine.Nearby3Km){
					params.put("R", 3000);
				}
			}else if(mSecondArea != ConstDefine.AllOfCity){ //全城则sar为空，ar为空
				// A specific district sends Sar, and sends Ar only when a sub-area is also chosen.
				params.put("Sar", mSecondArea.getValue());
				if(mArea != null)
					params.put("Ar", mArea.getValue());
			}
		}
		
		if(!ConstDefine.BuXian.equals(mStatus))
			params.put("St", mStatus.getKey());
		if(!ConstDefine.BuXian.equals(mShenHe))
			params.put("Sa", mShenHe.getKey());
		if(!ConstDefine.BuXianRegion.equals(mZongJia)){
			params.put("Ta", mZongJia.getStart());
			params.put("Tb", mZongJia.getEnd());
		}
		if(!ConstDefine.BuXianRegion.equals(mZuJin)){
			params.put("Ta", mZuJin.getStart());
			params.put("Tb", mZuJin.getEnd());
		}
		if(!ConstDefine.BuXianRegion.equals(mDanJia)){
			params.put("Ua", mDanJia.getStart());
			params.put("Ub", mDanJia.getEnd());
		}
		if(!ConstDefine.BuXianRegion.equals(mFangLin)){
			params.put("Aa", mFangLin.getStart());
			params.put("Ab", mFangLin.getEnd());
		}
		// Range filters send a start and end pair; mMianJi, for example, sends Da and Db from its
		// getStart and getEnd.
		if(!ConstDefine.BuXianRegion.equals(mMianJi)){
			params.put("Da", mMianJi.getStart());
			params.put("Db", mMianJi.getEnd());
		}
		if(!ConstDefine.BuXianRegion.equals(mHuXing)){
			params.put("Ra", mHuXing.getStart());
			params.put("Rb", mHuXing.getEnd());
		}
		if(!ConstDefine.BuXian.equals(mFangShi))
			params.put("Rt", mFangShi.getKey());
		if(!ConstDefine.BuXian.equals(mJiaJu))
			params.put("Fu", mJiaJu.getKey());
		if(!ConstDefine.BuXian.equals(mJiaDian))
			params.put("Ap", mJiaDian.getKey());
		if(!ConstDefine.BuXian.equals(mShuiFei))
			params.put("Tax", mShuiFei.getKey());
		if(!ConstDefine.BuXian.equals(mWeiZhi))
			params.put("Stp", mWeiZhi.getKey());
		// Text filters are sent only when non-empty.
		if(!StringUtils.isEmpty(mXiaoQu))
			params.put("Q", mXiaoQu);
		if(!StringUtils.isEmpty(mDengZuo))
			params.put("Nh", mDengZuo);
		if(!StringUtils.isEmpty(mDanYuan))
			params.put("Uh", mDanYuan);
		if(!StringUtils.isEmpty(mLouCen))
			params.put("Fc", mLouCen);
		if(!StringUtils.isEmpty(mFangHao))
			params.put("Nr", mFangHao);
		if(!StringUtils.isEmpty(mDiZhi))
			params.put("Nh", mDiZhi);
		if(!StringUtils.isEmpty(mMenPaiHao))
			params.put("Nr", mMenPaiHao);
		if(!StringUtils.isEmpty(mDemandId))
			params.put("It", mDemandId);
		if(!StringUtils.isEmpty(mYeZhu))
			params.put("Na", mYeZhu);
		
		// Opb is sent only on the all-listings tab; on the other tab mBroker is ignored.
		if(btnAllFangYuan.isChecked()){
			if(!StringUtils.isEmpty(mBroker))
				params.put("Opb", mBroker);
		}
		
		// The sort key is sent on every request, defaulting to the entry set by
		// clearSearchCondition.
		params.put("Sf", mSort.getKey());//排序标准
		
		// Cancelling the previous callback keeps a slow earlier response from mixing into the list
		// of the new query.
		if(mLastCb != null)
			mLastCb.cancel();
		mLastCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn result) {
				SyDemandList info = null;
				// Only status code 1 is parsed. Any other result, or a null one, leaves info null
				// and goes to the else branch below.
				if(result != null && result.getStatusCode() == 1){
					info = result.fromExtend(SyDemandList.class);
					// Old rows are removed only once a successful first page has arrived, so a
					// failed refresh leaves the previous list on screen.
					if(pageIndex == 1){
						mAdapter.clearDemandList();
						mAdapter.notifyDataSetChanged();
					}
				}
				if(info != null){
					// The total count is shown only when the response reports page 1, was fetched
					// with refresh, and is completed. Later pages and partial responses skip it.
					if(info.getCp() == 1 && refresh && completed){
						showDemandCount(info.getIc());
					}
					// A page-1 result still fills the list when completed is false. For later
					// pages, rows are only appended on success, so unconfirmed data is never added
					// below existing rows.
					if(pageIndex == 1 || completed){
						if(info.getList() != null && info.getList().size() > 0){
							// The tab is read when the response arrives, not when the request was
							// made.
							if (btnAllFangYuan.isChecked()) {
								type = 1;
							} else if (btnMyFangYuan.isChecked()) {
								type = 2;
							}
							mAdapter.addDemandList(info.getList(),type);
							mAdapter.notifyDataSetChanged();
							// With an empty or null list, nothing is appended and showContent is
							// not called.
							mPtrlContent.showContent();
						}
					}
					// mLastCb is cleared only once a call reports completed. Until then the next
					// request can still cancel it.
					if(completed){
						// Hands the page values from the response back to the list to end the
						// load.
						mPtrlContent.loadComplete(info.getCp(), info.getPc());
						mLastCb = null;
					}
				}else{
					if(completed){
						// A failed or unparsed response still ends the loading state once it is
						// completed.
						mPtrlContent.loadComplete();
						mLastCb = null;
					}
				}
			}
		};
		// The tab picks the all or my family of calls, then mDemandCategory from 0 to 11 picks the
		// endpoint: 0 to 5 for sale, 6 to 11 for rent. With neither tab checked, no call is made
		// and mLastCb stays set.
		if(btnAllFangYuan.isChecked()){
			if(mDemandCategory == 0){
				OpenApi.getAllSaleHouse(params, refresh, mLastCb);
			}else if(mDemandCategory == 1){
				OpenApi.getAllSaleShop(params, refresh, mLastCb);
			}else if(mDemandCategory == 2){
				OpenApi.getAllSaleOffice(params, refresh, mLastCb);
			}else if(mDemandCategory == 3){
				OpenApi.getAllSaleWarehouse(params, refresh, mLastCb);
			}else if(mDemandCategory == 4){
				OpenApi.ForSaleBieShu(params, refresh, mLastCb);
			}
			else if(mDemandCategory == 5){
				OpenApi.ForSaleCheWei(params,refresh,mLastCb);
			}
			else if(mDemandCategory == 6){
				OpenApi.getAllRentHouse(params, refresh, mLastCb);
			}else if(mDemandCategory == 7){
				OpenApi.getAllRentShop(params, refresh, mLastCb);
			}else if(mDemandCategory == 8){
				OpenApi.getAllRentOffice(params, refresh, mLastCb);
			}else if(mDemandCategory == 9){
				OpenApi.getAllRentWarehouse(params, refresh, mLastCb);
			}else if(mDemandCategory == 10){
				OpenApi.ForRentBieShu(params, refresh, mLastCb);
			}else if(mDemandCategory == 11){
				OpenApi.ForRentCheWei(params, refresh, mLastCb);
			}
		}else if(btnMyFangYuan.isChecked()){
			if(mDemandCategory == 0){
				OpenApi.getMySaleHouse(params, refresh, mLastCb);
			}else if(mDemandCategory == 1){
				OpenApi.getMySaleShop(params, refresh, mLastCb);
			}else if(mDemandCategory == 2){
				OpenApi.getMySaleOffice(params, refresh, mLastCb);
			}else if(mDemandCategory == 3){
				OpenApi.getMySaleWarehouse(params, refresh, mLastCb);
			}else if(mDemandCategory == 4){
				OpenApi.getMyForSaleBieShu(params, refresh, mLastCb);
			}
			else if(mDemandCategory == 5){
				OpenApi.MyForSaleCheWei(params,refresh,mLastCb);
			}
			else if(mDemandCategory == 6){
				OpenApi.getMyRentHouse(params, refresh, mLastCb);
			}else if(mDemandCategory == 7){
				OpenApi.getMyRentShop(params, refresh, mLastCb);
			}else if(mDemandCategory == 8){
				OpenApi.getMyRentOffice(params, refresh, mLastCb);
			}else if(mDemandCategory == 9){
				OpenApi.getMyRentWarehouse(params, refresh, mLastCb);
			}else if(mDemandCategory == 10){
				OpenApi.getMyForRentBieShu(params, refresh, mLastCb);
			}else if(mDemandCategory == 11){
				OpenApi.MyForRentCheWei(params, refresh, mLastCb);
			}
		}
	}
	
	private void showDemandCount(int count){
		// Skipped while paused, so no popup is attached to a hidden activity.
		if(isPaused())
			return;
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.toast_fangyuan_count, null);
		
		TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
		// Formats the count with the default locale's grouping; for example, 12345 becomes 12,345
		// in an English locale.
		tv_count.setText(DecimalFormat.getNumberInstance().format(count));
		
		// Any count toast still showing is closed first, so only one is visible at a time.
		if(mDemandCountWindow != null && mDemandCountWindow.isShowing()){
			mDemandCountWindow.dismiss();
		}
		mDemandCountWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mDemandCountWindow.setTouchable(true);
		mDemandCountWindow.setOutsideTouchable(true);
		// A background drawable is set so the outside-touch setting can dismiss the popup; older
		// Android versions need one for that.
		mDemandCountWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mDemandCountWindow.showAsDropDown(headerFilter, 0, 1);
		mDemandCountWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				mDemandCountWindow = null;
			}
		});
		// The timer captures this window and closes it after 5000 ms only if it is still the
		// current one. A newer toast shown in the meantime is left alone.
		final PopupWindow countWindow = mDemandCountWindow;
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(mDemandCountWindow == countWindow)
					dismissDemandCount();
			}
		}, 5000);
	}
	
	private void dismissDemandCount(){
		// Does nothing when no toast is showing.
		if(mDemandCountWindow != null && mDemandCountWindow.isShowing()){
			mDemandCountWindow.dismiss();
			mDemandCountWindow = null;
		}
	}
	
	/**
	 * 状态筛选按钮是否显示为有效
	 */
	private boolean isValidStatus() {
		// In every category, this returns true exactly when mStatus equals BuXian.
		if (mDemandCategory == 0 || mDemandCategory == 1 || mDemandCategory == 2 || mDemandCategory == 3) {
			return ConstDefine.BuXian.equals(mStatus);
		} else if (mDemandCategory == 6 || mDemandCategory == 7 || mDemandCategory == 8 || mDemandCategory == 9) {
			return ConstDefine.BuXian.equals(mStatus);
		} else {
			return ConstDefine.BuXian.equals(mStatus);
		}
	}
	
	private void updateAllFilterBtn(){
		// The type button counts as active for any category other than 0.
		btnFangYuanType.setChecked(mDemandCategory != 0);
		// The area text uses the most specific selection: the area, else the second area, else the
		// city, else the plain district label.
		if(mArea != null){
			btnQuYu.setChecked(true);
			btnQuYu.setText(mArea.getName());
		}else if(mSecondArea != null){
			btnQuYu.setChecked(true);
			btnQuYu.setText(mSecondArea.getName());
		}else if(mCity != null){
			btnQuYu.setChecked(true);
			btnQuYu.setText(mCity.getName());
		}else{
			btnQuYu.setChecked(false);
			btnQuYu.setText(R.string.quyu);
		}
		
		//当所有条件都设置为不限时，则取消more按钮的选中状态
		btnMore.setChecked(!ConstDefine.BuXian.equals(mType) || 
				!isValidStatus() ||
				!ConstDefine.BuXian.equals(mShenHe) ||
				!ConstDefine.BuXianRegion.equals(mZongJia) ||
				!ConstDefine.BuXianRegion.equals(mZuJin) ||
				!ConstDefine.BuXianRegion.equals(mDanJia) ||
				!ConstDefine.BuXianRegion.equals(mFangLin) ||
				!ConstDefine.BuXianRegion.equals(mMianJi) ||
				!ConstDefine.BuXianRegion.equals(mHuXing) ||
				!ConstDefine.BuXian.equals(mFangShi) ||
				!ConstDefine.BuXian.equals(mJiaJu) ||
				!ConstDefine.BuXian.equals(mJiaDian) ||
				!ConstDefine.BuXian.equals(mShuiFei) ||
				!ConstDefine.BuXian.equals(mWeiZhi) ||
				!StringUtils.isEmpty(mXiaoQu) ||
				!StringUtils.isEmpty(mDengZuo) || 
				!StringUtils.isEmpty(mDanYuan) || 
				!StringUtils.isEmpty(mLouCen) || 
				!StringUtils.isEmpty(mFangHao) || 
				!StringUtils.isEmpty(mDiZhi) || 
				!StringUtils.isEmpty(mMenPaiHao) || 
				!StringUtils.isEmpty(mDemandId) ||
				!StringUtils.isEmpty(mYeZhu)||
				(btnAllFangYuan.isChecked() && !StringUtils.isEmpty(mBroker))
		);
		// Reference checks against all four defaults, so a default entry from another tab or
		// category still counts as unchanged.
		btnSort.setChecked(ConstDefine.DefaultAllDemandForSaleSort != mSort && ConstDefine.DefaultAllDemandForRentSort != mSort && ConstDefine.DefaultMyDemandForSaleSort != mSort && ConstDefine.DefaultMyDemandForRentSort != mSort);
	}
	
	private void updateFangYuanType(int demandType){
		// Picking the category already shown returns early, leaving the button text and state
		// untouched.
		if(demandType == mDemandCategory){
			return;
		}
		mDemandCategory = demandType;
		// The text comes from mFangYuanTypeStr at the new category index.
		btnFangYuanType.setText(mFangYuanTypeStr[mDemandCategory]);
		btnFangYuanType.setSelected(mDemandCategory != 0);
	}
	
	private void clearSearchCondition(){
		// mCity and mDemandCategory are kept; every other filter returns to its no-filter value.
		mSecondArea =null;
		mArea = null;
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
		// All three branches set the same value.
		if(mDemandCategory == 0 || mDemandCategory == 1 || mDemandCategory == 2 || mDemandCategory == 3){
			mStatus = ConstDefine.BuXian;
		}else if(mDemandCategory == 6 || mDemandCategory == 7 || mDemandCategory == 8 || mDemandCategory == 9){
			mStatus = ConstDefine.BuXian;
		}else{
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
		mYeZhu=null;
		mBroker = null;
		// The default sort depends on the tab and on whether dealCategoryOfDemand returns 0 for
		// the current category. mDemandCategory and the tab must therefore be updated before this
		// runs.
		int demandCategory = ConstDefine.dealCategoryOfDemand(mDemandCategory);
		if(btnAllFangYuan.isChecked()){
			if(demandCategory == 0){
				mSort = ConstDefine.DefaultAllDemandForSaleSort;
			}else{
				mSort = ConstDefine.DefaultAllDemandForRentSort;
			}
		}else{
			if(demandCategory == 0){
				mSort = ConstDefine.DefaultMyDemandForSaleSort;
			}else{
				mSort = ConstDefine.DefaultMyDemandForRentSort;
			}
		}
		// Ends by syncing the buttons, so callers only need to reload afterwards.
		updateAllFilterBtn();
	}
	
	@Override
	public void onClick(View v) {
		int id=v.getId();
		// Header buttons are matched by reference; the remaining branches match rows of the
		// category popup by id.
		if(v == btnFangYuanType){
			showTypeSelector();
		}else if(v == btnQuYu){
			showQuYuSelector();
		}else if(v == btnMore){
			showSearchActivity();
		}else if(v == btnSort){
			showSortSelector();
		}
		else if(id==R.id.tv_sale_house){
			// Each row sets the category before clearing the filters, which picks the sort default
			// for the new category. It then reloads page one and closes the popup.
			updateFangYuanType(0);
			clearSearchCondition();
			mPtrlContent.loadInitialPage(true);
			mPopupWindow.dismiss();
		}else if(id==R.id.tv_sale_shop){
			updateFangYuanType(1);
			clearSearchCondition();
			mPtrlContent.loadInitialPage(true);
			mPopupWindow.dismiss();
		}else if(id==R.id.tv_sale_office){
			updateFangYuanType(2);
			clearSearchCondition();
			mPtrlContent.loadInitialPage(true);
			mPopupWindow.dismiss();
		}
		else if(id==R.id.tv_sale_warehouse){
			updateFangYuanType(3);
			clearSearchCondition();
			mPtrlContent.loadInitialPage(true);
			mPopupWindow.dismiss();
		}
		else if(id==R.id.tv_sale_biesu){
			updateFangYuanType(4);
			clearSearchCondition();
			mPtrlContent.loadInitialPage(true);
			mPopupWindow.dismiss();
		}
		else if(id==R.id.tv_sale_chewei){
			updateFangYuanType(5);
			clearSearchCondition();
			mPtrlContent.loadInitialPage(true);
			mPopupWindow.dismiss();
		}
		else if(id==R.id.tv_rent_house){
			updateFangYuanType(6);
			clearSearchCondition();
			mPtrlContent.loadInitialPage(true);
			mPopupWindow.dismiss();
		}else if(id==R.id.tv_rent_shop){
			updateFangYuanType(7);
			clearSearchCondition();
			mPtrlContent.loadInitialPage(true);
			mPopupWindow.dismiss();
		}else if(id==R.id.tv_rent_office){
			updateFangYuanType(8);
			clearSearchCondition();
			mPtrlContent.loadInitialPage(true);
			mPopupWindow.dismiss();
		}
		else if(id==R.id.tv_rent_warehouse){
			updateFangYuanType(9);
			clearSearchCondition();
			mPtrlContent.loadInitialPage(true);
			mPopupWindow.dismiss();
		}
		else if(id==R.id.tv_rent_biesu){
			updateFangYuanType(10);
			clearSearchCondition();
			mPtrlContent.loadInitialPage(true);
			mPopupWindow.dismiss();
		}
		else if(id==R.id.tv_rent_chewei){
			updateFangYuanType(11);
			clearSearchCondition();
			mPtrlContent.loadInitialPage(true);
			mPopupWindow.dismiss();
		}
	}
	
	private void showFangYuanDetail(SyDemandVm demand){
		// The detail screen receives the listing id and the current category.
		DemandDetailActivity.showDemandDetail(this, demand.getId(), mDemandCategory);
	}
	
	/**
	 * Builds a full-screen popup with six rows for registering a listing, each row tagged with i +
	 * 6. A tap on a row whose Integer tag lies in 0 to 11 opens XB_FangYuanEditActivity for that
	 * value. Any row tap, and a tap on the blank area, closes the popup.
	 */
	private void showTypeSelectorOnRegist(){
		OnClickListener clickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(v.getTag() != null){
					int regist_demand_category = (Integer) v.getTag();
					if(regist_demand_category >= 0 && regist_demand_category <= 11){
						XB_FangYuanEditActivity.newFangYuan(FangYuan_ChuShouActivity.this, regist_demand_category);
					}
				}
				mPopupWindow.dismiss();
			}
		};
		int[] regist_demand_category_str = new int[] {
				R.string.sale_house,
				R.string.sale_shop,
				R.string.sale_office,
				R.string.sale_warehouse,
				R.string.sale_biesu,
				R.string.sale_chewei
		};
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.base_dialog, null);
		
		TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
		LinearLayout ll_dialog_body_holder = (LinearLayout) view.findViewById(R.id.ll_dialog_body_holder);
		
		tv_dialog_title.setText(R.string.regist_fangyuan);
		
		view.findViewById(R.id.v_blank).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		
		int padding = LocalDisplay.dp2px(12);
		for(int i = 0;i < regist_demand_category_str.length;i++){
			TextView item = new TextView(this);
			item.setTag(i + 6);
			item.setOnClickListener(clickListener);
			item.setText(regist_demand_category_str[i]);
			// The last row gets a different background from the bordered rows above it.
			if(i == regist_demand_category_str.length - 1){
				item.setBackgroundResource(R.drawable.clickable_row_bg_selector);;
			}else{
				item.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			
			item.setPadding(padding, padding, padding, padding);
			item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			ll_dialog_body_holder.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		
		// Stored in mPopupWindow, replacing any earlier reference, so the row handlers dismiss
		// this popup.
		mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAtLocation(headerFilter, Gravity.NO_GRAVITY, 0, 0);
	}

	private void showTypeSelector(){
		LayoutInflater inflater = LayoutInflater.from(this);
		
		View view = inflater.inflate(R.layout.filter_fangyuan_type, null);
		
		// A tap on the popup's own root view closes it.
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		
		LinearLayout ll_cs = (LinearLayout) view.findViewById(R.id.ll_cs);
		LinearLayout ll_cz = (LinearLayout) view.findViewById(R.id.ll_cz);
		// Only the ll_cs group is shown; ll_cz is hidden.
		ll_cs.setVisibility(View.VISIBLE);
		ll_cz.setVisibility(View.GONE);
		
		TextView tv_sale_house = (TextView) view.findViewById(R.id.tv_sale_house);
		tv_sale_house.setOnClickListener(this);
		// The row for the current category gets the highlight colour and a tick. Clicks on every
		// row go to this activity's onClick.
		if(mDemandCategory == 0){
			tv_sale_house.setTextColor(getResources().getColor(R.color.app_redfa5e20));
			tv_sale_house.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
		}
		
		TextView tv_sale_shop = (TextView) view.findViewById(R.id.tv_sale_shop);
		tv_sale_shop.setOnClickListener(this);
		if(mDemandCategory == 1){
			tv_sale_shop.setTextColor(getResources().getColor(R.color.app_redfa5e20));
			tv_sale_shop.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
		}
		
		TextView tv_sale_office = (TextView) view.findViewById(R.id.tv_sale_office);
		tv_sale_office.setOnClickListener(this);
		if(mDemandCategory == 2){
			tv_sale_office.setTextColor(getResources().getColor(R.color.app_redfa5e20));
			tv_sale_office.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
		}
		
		TextView tv_sale_warehouse = (TextView) view.findViewById(R.id.tv_sale_warehouse);
		tv_sale_warehouse.setOnClickListener(this);
		if(mDemandCategory == 3){
			tv_sale_warehouse.setTextColor(getResources().getColor(R.color.app_redfa5e20));
			tv_sale_warehouse.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
		}
		
		TextView tv_sale_biesu = (TextView) view.findViewById(R.id.tv_sale_biesu);
		tv_sale_biesu.setOnClickListener(this);
		if(mDemandCategory == 4){
			tv_sale_biesu.setTextColor(getResources().getColor(R.color.app_redfa5e20));
			tv_sale_biesu.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
		}
		
		TextView tv_sale_chewei = (TextView) view.findViewById(R.id.tv_sale_chewei);
		tv_sale_chewei.setOnClickListener(this);
		if(mDemandCategory == 5){
			tv_sale_chewei.setTextColor(getResources().getColor(R.color.app_redfa5e20));
			tv_sale_chewei.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
		}
		
		TextView tv_rent_house = (TextView) view.findViewById(R.id.tv_rent_house);
		tv_rent_house.setOnClickListener(this);
		if(mDemandCategory == 6){
			tv_rent_house.setTextColor(getResources().getColor(R.color.app_redfa5e20));
			tv_rent_house.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
		}
		
		TextView tv_rent_shop = (TextView) view.findViewById(R.id.tv_rent_shop);
		tv_rent_shop.setOnClickListener(this);
		if(mDemandCategory == 7){
			tv_rent_shop.setTextColor(getResources().getColor(R.color.app_redfa5e20));
			tv_rent_shop.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
		}
		
		TextView tv_rent_office = (TextView) view.findViewById(R.id.tv_rent_office);
		tv_rent_office.setOnClickListener(this);
		if(mDemandCategory == 8){
			tv_rent_office.setTextColor(getResources().getColor(R.color.app_redfa5e20));
			tv_rent_office.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
		}
		
		TextView tv_rent_warehouse = (TextView) view.findViewById(R.id.tv_rent_warehouse);
		tv_rent_warehouse.setOnClickListener(this);
		if(mDemandCategory == 9){
			tv_rent_warehouse.setTextColor(getResources().getColor(R.color.app_redfa5e20));
			tv_rent_warehouse.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
		}
		
		TextView tv_rent_biesu = (TextView) view.findViewById(R.id.tv_rent_biesu);
		tv_rent_biesu.setOnClickListener(this);
		if(mDemandCategory == 10){
			tv_rent_biesu.setTextColor(getResources().getColor(R.color.app_redfa5e20));
			tv_rent_biesu.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
		}
		
		TextView tv_rent_chewei = (TextView) view.findViewById(R.id.tv_rent_chewei);
		tv_rent_chewei.setOnClickListener(this);
		if(mDemandCategory == 11){
			tv_rent_chewei.setTextColor(getResources().getColor(R.color.app_redfa5e20));
			tv_rent_chewei.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
		}
		
		mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		// Below Android N, the popup drops below the header. From N on, it is placed at the
		// header's bottom edge in screen coordinates: the y from getLocationOnScreen plus the
		// header height.
		if(Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N){
			mPopupWindow.showAsDropDown(headerFilter, 0, 0);
		}else{
			int[] location = new int[2];
			headerFilter.getLocationOnScreen(location);
			mPopupWindow.showAtLocation(headerFilter, 0, 0, location[1] + headerFilter.getHeight());
		}
		// Dismissal resyncs the buttons, which undoes the checked toggle the CheckBox gave itself
		// on the tap that opened this popup.
		mPopupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				updateAllFilterBtn();
			}
		});
	}
	
	private void showQuYuSelector(){
		CityAreaDialog dialog = new CityAreaDialog();
		// Anchored 1 pixel below the filter strip.
		dialog.setAnchor(headerFilter, 0, 1);
		dialog.setOnCityAreaSelectorListener(new CityAreaSelectorListener() {
			@Override
			public void onCityAreaSelected(SyCityVm city,
					SySecondAreaVm secondArea, SyAreaVm area) {
				// A changed city, district or area, compared by reference, clears mXiaoQu so it
				// does not stay applied with the new area.
				if(city != mCity || secondArea != mSecondArea || area != mArea){
					mXiaoQu = null;
				}
				mCity = city;
				mSecondArea = secondArea;
				mArea = area;
				updateAllFilterBtn();
				mPtrlContent.loadInitialPage(true);
			}
		});
		// The current selection is passed in as the dialog's starting point.
		dialog.selectCityArea(getFragmentManager(), mCity, mSecondArea, mArea, true, true, true);
	}
	
	private void showSortSelector(){
		LayoutInflater inflater = LayoutInflater.from(this);
		
		View view = inflater.inflate(R.layout.filter_temp, null);
		
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		
		LinearLayout ll_filter_item_holder = (LinearLayout) view.findViewById(R.id.ll_filter_item_holder);
		OnClickListener clickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				Object obj = v.getTag();
				// Only rows tagged with a SyDictVm react. The chosen entry becomes mSort, the
				// popup closes, and page one reloads.
				if(obj != null && obj instanceof SyDictVm){
					mSort = (SyDictVm) obj;
					mPopupWindow.dismiss();
					mPtrlContent.loadInitialPage(true);
				}
			}
		};
		
		int padding = LocalDisplay.dp2px(12);
		List<SyDictVm> list = new ArrayList<SyDictVm>();
		// The default sort entry is always first, followed by the dictionary options for the
		// current tab and for sale or rent categories.
		if(btnAllFangYuan.isChecked()){
			if(ConstDefine.dealCategoryOfDemand(mDemandCategory) == 0){
				list.add(0, ConstDefine.DefaultAllDemandForSaleSort);
				list.addAll(SyConstDict.AllDemandForSaleSort);
			}else{
				list.add(0, ConstDefine.DefaultAllDemandForRentSort);
				list.addAll(SyConstDict.AllDemandForRentSort);
			}
		}else{
			if(ConstDefine.dealCategoryOfDemand(mDemandCategory) == 0){
				list.add(0, ConstDefine.DefaultMyDemandForSaleSort);
				list.addAll(SyConstDict.MyDemandForSaleSort);
			}else{
				list.add(0, ConstDefine.DefaultMyDemandForRentSort);
				list.addAll(SyConstDict.MyDemandForRentSort);
			}
		}
		for(int i = 0;i < list.size();i++){
			SyDictVm option = list.get(i);
			TextView item = new TextView(this);
			item.setTag(option);
			item.setOnClickListener(clickListener);
			// Each row shows its entry's getValue text.
			item.setText(option.getValue());
			if(i == list.size() - 1){
				item.setBackgroundResource(R.drawable.clickable_row_bg_selector);;
			}else{
				item.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			
			item.setPadding(padding, padding, padding, padding);
			item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			// The current sort is matched with equals here, unlike the reference checks in
			// updateAllFilterBtn.
			if(option.equals(mSort)){
				item.setTextColor(getResources().getColor(R.color.app_redfa5e20));
				item.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
			}else{
				item.setTextColor(getResources().getColor(R.color.content_text_color));
			}
			ll_filter_item_holder.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		
		mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		if(Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N){
			mPopupWindow.showAsDropDown(headerFilter, 0, 0);
		}else{
			int[] location = new int[2];
			headerFilter.getLocationOnScreen(location);
			mPopupWindow.showAtLocation(headerFilter, 0, 0, location[1] + headerFilter.getHeight());
		}
		// As with the category popup, closing this one syncs the buttons.
		mPopupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				updateAllFilterBtn();
			}
		});
	}
	
	private void showSearchActivity(){
		// Passes every filter field, plus the category and area, to the search screen, with
		// FangYuanType set to CS. The edited values are read back under the same keys for request
		// code 1.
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
		intent.putExtra("ShuiFei", mShuiFei);
		intent.putExtra("FangLin", mFangLin);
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
		intent.putExtra("FangYuanType", "CS");
		startActivityForResult(intent, 1);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for request 1 copies values back; any other result leaves the filters
		// as they were.
		if(requestCode == 1 && resultCode == RESULT_OK){
			// Each filter field is overwritten from the returned extras, under the same keys used
			// in showSearchActivity.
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
			mDengZuo = data.getStringExtra("DengZuo");
			mDanYuan = data.getStringExtra("DanYuan");
			mLouCen = data.getStringExtra("LouCen");
			mFangHao = data.getStringExtra("FangHao");
			mDiZhi = data.getStringExtra("DiZhi");
			mMenPaiHao = data.getStringExtra("MenPaiHao");
			mDemandId = data.getStringExtra("DemandId");
			mYeZhu=data.getStringExtra("YeZhu");
			mBroker = data.getStringExtra("Broker");
			//小区不为空时，取返回的城市并清空区域
			if(!StringUtils.isEmpty(mXiaoQu)){
				// The city is read back only when a community name came back, and the district and
				// area are then cleared. Otherwise the area fields are untouched.
				mCity = (SyCityVm) data.getExtras().get("City");
				mSecondArea = null;
				mArea = null;
			}
			
			mPtrlContent.loadInitialPage(true);
		}
		// Runs for every result, including a cancel, so the More CheckBox loses the checked toggle
		// from its tap unless some filter is set.
		updateAllFilterBtn();
	}
	
	private void clearList(){
		// Empties the adapter without loading anything.
		mAdapter.clearDemandList();
		mAdapter.notifyDataSetChanged();
	}
	@Override
	protected int getTitlebarResId() {
		// Supplies the title bar layout to the base activity.
		return R.layout.titlebar_fangyuan;
	}
	
}
