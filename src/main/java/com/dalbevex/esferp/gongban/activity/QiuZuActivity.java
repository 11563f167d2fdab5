/*
 * Shows a pull-to-refresh, paged list of demand records for one demand category at a time, under a
 * header with an all/mine toggle and four filter buttons. Filter values live in the activity's
 * fields, which the type, price and sort popups and the search screen (through onActivityResult)
 * write; a confirmed change calls loadInitialPage, whose page requests come back to getPageData
 * through the PtrlListContent override. getPageData turns the non-default fields into request
 * parameters, picks an endpoint from the toggle and the category, and fills the adapter from the
 * callback. updateKeYuanType must run before clearSearchCondition, because the default sort
 * restored there depends on the category, and updateAllFilterBtn then sets each filter button's
 * checked state from the fields. A broadcast receiver registered in onCreate and removed in
 * onDestroy reacts to logout and to committed demands.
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
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener so one onClick handles the four header buttons and every row of the
 * type popup; header buttons are told apart by identity, popup rows by view id.
 */
public class QiuZuActivity extends BaseBackActivity implements OnClickListener {
	/**
	 * Labels for categories 12 to 23 in order, read as mKeYuanTypeStr[category - 12]; for example
	 * 18 gives index 6, torent_house, and 23 gives index 11, torent_chewei.
	 */
	private int[] mKeYuanTypeStr = { R.string.tobuy_house, R.string.tobuy_shop, R.string.tobuy_office,
			R.string.tobuy_warehouse, R.string.tobuy_biesu, R.string.tobuy_chewei, R.string.torent_house,
			R.string.torent_shop, R.string.torent_office, R.string.torent_warehouse,R.string.torent_biesu, R.string.torent_chewei, };
	private PtrlListContent mPtrlContent;
	private DemandListAdapter mAdapter;
	private ListView mListView;
	private BroadcastReceiver mReceiver;
	/**
	 * Callback of the request in flight; getPageData cancels it before starting another, and it is
	 * set back to null once a response arrives with completed true.
	 */
	private ApiResponseBase mLastCb;

	private View headerFilter;
	private RadioButton btnAllKeYuan;
	private RadioButton btnMyKeYuan;

	private CheckBox btnKeYuanType;
	private CheckBox btnTotalPrice;
	private CheckBox btnMore;
	private CheckBox btnSort;

	/**
	 * Changed only through updateKeYuanType, which is called with 12 to 23; the starting 18
	 * matches the label initView puts on the type button.
	 */
	private int mDemandCategory = 18; // 求购求租查询条件的需求类型
	private SyCityVm mCity; // 城市
	private SySecondAreaVm mSecondArea; // 待选示意二级区域
	private SyAreaVm mArea; // 待选示意二级区域的子区域
	private SyDictVm mType = ConstDefine.BuXian; // 物业类型、住宅类型、物业性质
	private SyDictRegionVm mZongJia = ConstDefine.BuXianRegion; // 求购总价
	private SyDictRegionVm mZuJin = ConstDefine.BuXianRegion; // 租金
	private SyDictRegionVm mDanJia = ConstDefine.BuXianRegion; // 单价
	private SyDictRegionVm mHuXing = ConstDefine.BuXianRegion; // 户型
	private SyDictRegionVm mMianJi = ConstDefine.BuXianRegion; // 面积
	private SyDictVm mFangShi = ConstDefine.BuXian; // 房屋现状
	private SyDictVm mJiaJu = ConstDefine.BuXian; // 家具
	private SyDictVm mJiaDian = ConstDefine.BuXian; // 家电
	private SyDictVm mWeiZhi = ConstDefine.BuXian; // 推荐位置
	private SyDictVm mStatus = ConstDefine.BuXian; // 需求状态
	private SyDictVm mShenHe = ConstDefine.BuXian; // 专业审核
	private SyDictVm mShuiFei = ConstDefine.BuXian; // 税费

	private SyDictRegionVm mFangLin = ConstDefine.BuXianRegion; // 房龄
	private SyDictVm mLouCenBuy = ConstDefine.BuXian; // 楼层
	private SyDictRegionVm mWoShi = ConstDefine.BuXianRegion; // 各室数量
	private SyDictVm mZhuanXiu = ConstDefine.BuXian; // 装修
	private SyDictVm mFuKuanFangShi = ConstDefine.BuXian; // 付款方式
	private SyDictVm mLaiYuanFangShi = ConstDefine.BuXian; // 客户来源

	private String mXiaoQu; // 小区
	private String mDengZuo; // 楼幢号
	private String mDanYuan; // 单元号
	private String mLouCen; // 楼层数
	private String mFangHao; // 房号
	private String mDemandId; // 需求ID或编号
	private String mYeZhu; // 业主姓名
	private String mKeHu; // 客户姓名
	private String mBroker; // 经纪人
	private String mXueQu; // 学区
	private String mDiDuan; // 地段商圈

	/**
	 * Sent as Nr and Nh after the room and building fields, so when non-empty they replace those
	 * values in the request.
	 */
	private String mMenPaiHao;
	private String mDiZhi;

	private SyDictVm mSort = ConstDefine.DefaultAllDemandToBuySort; // 求购求租排序方式

	/**
	 * Shared by the type, price and sort popups; each show method assigns a new window here, and
	 * the row and background listeners dismiss whichever one is current.
	 */
	private PopupWindow mPopupWindow;
	/**
	 * Count popup, kept apart from mPopupWindow so it can show under the header while a filter
	 * popup is closed; set to null whenever it is dismissed.
	 */
	private PopupWindow mDemandCountWindow;

	/**
	 * Rent rows of the type popup, assigned each time showTypeSelector inflates it, so
	 * setQiuZuSelect can only run after that popup has been built.
	 */
	private TextView kytToRentHouse, kytToRentShop, kytToRentOffice, kytToRentwarehouse,tv_torent_biesu,tv_torent_chewei;

	/**
	 * Underline views for the same six rent rows, assigned in showTypeSelector together with the
	 * rows above.
	 */
	private View tv_torent_house_line, tv_torent_shop_line, tv_torent_office_line, tv_torentwarehouse_line,tv_torent_biesu_line,tv_torentware_chewei_line;

	/**
	 * Starts this screen with a plain intent and no extras; it opens in category 18 with every
	 * filter at its field default.
	 */
	public static void show(Context context) {
		Intent intent = new Intent(context, QiuZuActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onPause() {
		// Closes the count popup before pausing; showDemandCount also refuses to open one while
		// paused, so none is left over the paused screen.
		dismissDemandCount();
		super.onPause();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The current city is read before the base onCreate runs, so it is already set as a filter
		// when the first page is requested below.
		mCity = CityArea.getInstance().getCurrentCityArea();
		super.onCreate(savedInstanceState);
		registBroadcast();
		// The first load passes true without checking the network.
		mPtrlContent.loadInitialPage(true);
	}

	@Override
	public void onDestroy() {
		// Paired with registBroadcast in onCreate; unregistBroadcast does nothing when no receiver
		// was built.
		unregistBroadcast();
		super.onDestroy();
	}

	@Override
	protected void initView() {
		btnAllKeYuan = findViewById(R.id.btn_all_keyuan);
		btnMyKeYuan = findViewById(R.id.btn_my_keyuan);
		btnAllKeYuan.setText("所有求租");
		btnMyKeYuan.setText("我的求租");

		// Shared by both radio buttons: switching between all and mine drops every filter except
		// the city and areas, restores the default sort for the new mode (clearSearchCondition
		// reads btnAllKeYuan, which a RadioButton has already checked when its click listener
		// runs), refreshes the button states and reloads, passing the current network state to
		// loadInitialPage.
		OnClickListener reloadListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				clearSearchCondition();
				updateAllFilterBtn();
				boolean isConnected = BrokerApplication.isNetworkConnected();
				mPtrlContent.loadInitialPage(isConnected);
			}
		};
		btnAllKeYuan.setOnClickListener(reloadListener);
		btnMyKeYuan.setOnClickListener(reloadListener);

		headerFilter = findViewById(R.id.header_filter_keyuan);
		btnKeYuanType = findViewById(R.id.btn_keyuan_type);
		// Label matches the starting category 18; updateKeYuanType relabels it from mKeYuanTypeStr
		// whenever the category changes.
		btnKeYuanType.setText("求租住宅");
		btnKeYuanType.setOnClickListener(this);
		btnTotalPrice = findViewById(R.id.btn_total_price);
		btnTotalPrice.setOnClickListener(this);
		btnMore = findViewById(R.id.btn_more);
		btnMore.setOnClickListener(this);
		btnSort = findViewById(R.id.btn_sort);
		btnSort.setOnClickListener(this);

		mAdapter = new DemandListAdapter(mDemandCategory);
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setDividerHeight(LocalDisplay.dp2px((float) 0));
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only SyDemandVm rows open the detail screen; any other item at that position, or
				// null, is ignored.
				Object item = mListView.getItemAtPosition(position);
				if (item != null && item instanceof SyDemandVm) {
					showKeYuanDetail((SyDemandVm) item);
				}
			}
		});
	}

	@Override
	protected View getContentView() {
		// Builds the page as a vertical stack: the inflated filter header at its natural height,
		// and the list below it taking the remaining space.
		LinearLayout contentView = new LinearLayout(this);
		contentView.setOrientation(LinearLayout.VERTICAL);
		LayoutInflater inflater = getLayoutInflater();
		View header = inflater.inflate(R.layout.header_filter_keyuan, null);
		contentView.addView(header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// PtrlListContent asks for pages through getPage; this override sends every first load,
		// refresh and next-page request to getPageData, so all of them use the same
		// filter-to-parameter code.
		mPtrlContent = new PtrlListContent(this) {
			@Override
			protected void getPage(int pageIdx, boolean refresh) {
				getPageData(pageIdx, refresh);
			}
		};
		mPtrlContent.setHint("抱歉，没有找到相关客源信息！");
		mPtrlContent.setHintdrawtop(R.mipmap.empty_keyuan);
		contentView.addView(mPtrlContent.getView(), ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		return contentView;
	}

	@Override
	protected void onRightButtonClick() {
		FangYuan_Add_SelectTypeActivity.show(this,3);
	}

	private void registBroadcast() {
		// Built lazily, so unregistBroadcast can tell from null whether a receiver exists.
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					// On logout the screen switches to category 18, drops the filters and empties
					// the list without reloading.
					if (BrokerBroadcast.ACTION_LOGOUT.equals(action)) {

						updateKeYuanType(18);
						clearSearchCondition();
						updateAllFilterBtn();
						clearList();

					} else if(BrokerBroadcast.ACTION_COMMIT_KEYUAN.equals(action)){
						// Only a BuyRentCommitTask with status 1 whose category is the one on
						// screen causes a reload; it calls getPageData(1, true) directly, so the
						// list refreshes with the current filters.
						Bundle bundle = intent.getExtras();
						Object task = bundle.get(BrokerBroadcast.BUNDLE_TASK);
						if (task != null && task instanceof BuyRentCommitTask) {
							BuyRentCommitTask rt = (BuyRentCommitTask) task;
							if (rt.getStatus() == 1) {
								if(rt.getDemandCategory() == mDemandCategory){
									getPageData(1,true);
								}
							}
						}
					}
				}
			};
		}
		// Both actions go to the same receiver, which tells them apart by getAction.
		String[] actions = {
				BrokerBroadcast.ACTION_LOGOUT,
				BrokerBroadcast.ACTION_COMMIT_KEYUAN
		};
		BrokerBroadcast.registBroadcastReceiver(actions, mReceiver);
	}

	private void unregistBroadcast() {
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}

	private void getPageData(final int pageIdx, final boolean refresh) {
		// Cp carries the page index, with 1 as the first page; every other parameter is added only
		// when its field differs from the BuXian or BuXianRegion entry or, for text, is non-empty,
		// so an unset filter is left out of the request rather than sent blank.
		ApiInputParams params = new ApiInputParams("Cp", pageIdx);
		if (!ConstDefine.BuXian.equals(mType)) {
			// Categories 12 and 18 send the type under Pc, every other category under Xtp.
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
		// Total price and rent both write Ta and Tb; the rent block runs later, so when both are
		// set the rent range is the one in the request.
		if (!ConstDefine.BuXianRegion.equals(mZongJia)) {
			params.put("Ta", mZongJia.getStart());
			params.put("Tb", mZongJia.getEnd());
		}
		if (!ConstDefine.BuXian.equals(mLouCenBuy)) { // 意向楼层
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
		// Each region filter sends its start and end as a pair of keys, such as Aa and Ab here.
		if (!ConstDefine.BuXianRegion.equals(mFangLin)) {
			params.put("Aa", mFangLin.getStart());
			params.put("Ab", mFangLin.getEnd());
		}
		if (!ConstDefine.BuXianRegion.equals(mMianJi)) {
			params.put("Da", mMianJi.getStart());
			params.put("Db", mMianJi.getEnd());
		}
		// mWoShi and mHuXing share Ra and Rb; mHuXing is written later, so its range is sent when
		// both are set.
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
		// Q is written by mXiaoQu and then, for categories 13, 14, 15, 19, 20 and 21, by mDiDuan,
		// which replaces the estate name when both are non-empty.
		if (!StringUtils.isEmpty(mXiaoQu)) {// 小区或楼盘名称
			params.put("Q", mXiaoQu);
		}
		if (mDemandCategory == 13 || mDemandCategory == 14
				|| mDemandCategory == 15 || mDemandCategory == 19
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
		// mDiZhi and mMenPaiHao reuse the Nh and Nr keys of the building and room fields above and
		// overwrite them when non-empty.
		if (!StringUtils.isEmpty(mDiZhi)) {
			params.put("Nh", mDiZhi);
		}
		if (!StringUtils.isEmpty(mMenPaiHao)) {
			params.put("Nr", mMenPaiHao);
		}
		if (!StringUtils.isEmpty(mDemandId)) {
			params.put("It", mDemandId);
		}
		// Category 9 or below sends the owner name as Na; higher categories send the customer name
		// under the same key.
		if (mDemandCategory <= 9) {
			if (!StringUtils.isEmpty(mYeZhu)) {
				params.put("Na", mYeZhu);
			}
		} else {
			if (!StringUtils.isEmpty(mKeHu)) {
				params.put("Na", mKeHu);
			}
		}
		// The broker filter is only sent in the all-demands mode, as Opb for category 9 or below
		// and Crb otherwise.
		if (btnAllKeYuan.isChecked()) { // 所有求购求租
			if (!StringUtils.isEmpty(mBroker)) {
				if (mDemandCategory <= 9) {
					params.put("Opb", mBroker);
				} else {
					params.put("Crb", mBroker);
				}
			}
		}
		if (!StringUtils.isEmpty(mXueQu)) {
			params.put("So", mXueQu);
		}
		// Sort is sent on every request, the default entry included.
		params.put("Sf", mSort.getKey());

		// The earlier request's callback is cancelled before the new one takes its place in
		// mLastCb, so only the latest request is tracked.
		if (mLastCb != null) {
			mLastCb.cancel();
		}

		mLastCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				// onResponse can run with completed false and later with completed true; page
				// stays null when the response is missing or its status code is not 1.
				SyDemandList page = null;

				if (abr != null && abr.getStatusCode() == 1) {
					page = abr.fromExtend(SyDemandList.class);
					// On page 1 the list is cleared on each successful response, so a second
					// response for the same page replaces the rows instead of appending a copy.
					if (pageIdx == 1) {
						mAdapter.clearDemandList();
						mAdapter.notifyDataSetChanged();
					}
				}

				if (page != null) {
					// The count popup appears only for a refreshed first page once the final
					// response is in, showing the total from getIc.
					if (page.getCp() == 1 && refresh && completed) {
						showDemandCount(page.getIc());
					}
					// Page 1 rows are appended on any response, later pages only on the final one;
					// a null or empty list leaves the adapter unchanged and showContent uncalled.
					if ((pageIdx == 1 || completed) && page != null && page.getList() != null
							&& page.getList().size() > 0) {
						mAdapter.addDemandList(page.getList());
						mAdapter.notifyDataSetChanged();
						mPtrlContent.showContent();
					}
					if (completed) {
						// Reports the current page and getPc to PtrlListContent; mLastCb is
						// cleared so the next request has nothing to cancel.
						mPtrlContent.loadComplete(page.getCp(), page.getPc());
						mLastCb = null;
					}
				} else if (completed) {
					// A final response with no usable page still ends the load, without page
					// numbers.
					mPtrlContent.loadComplete();
					mLastCb = null;
				}
			}
		};

		// The endpoint is picked by mode and category: each of the twelve categories 12 to 23 has
		// an all and a my endpoint, and any other value sends no request.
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
			}else if (mDemandCategory == 17) {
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
			}else if (mDemandCategory == 16) {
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

	private void showDemandCount(int count) {
		// Returns early while paused so no popup is shown over a screen that is not in front;
		// onPause also dismisses any open one.
		if (this.isPaused()) {
			return;
		}

		LayoutInflater inflater = LayoutInflater.from(this);
		View contentView = inflater.inflate(R.layout.toast_keyuan_count, null);
		TextView tvCount = contentView.findViewById(R.id.tv_count);
		// The count is formatted with the default locale's grouping; for example 12345 becomes
		// "12,345" under an English locale.
		NumberFormat nf = DecimalFormat.getNumberInstance();
		tvCount.setText(nf.format(count));

		// Any earlier count popup is closed first so only one is on screen at a time.
		if (mDemandCountWindow != null && mDemandCountWindow.isShowing()) {
			mDemandCountWindow.dismiss();
		}
		mDemandCountWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mDemandCountWindow.setTouchable(true);
		mDemandCountWindow.setOutsideTouchable(true);
		// An empty bitmap drawable is set as background; PopupWindow uses a background to close on
		// outside touches on older platform versions.
		mDemandCountWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		// Drops the popup 1 pixel below the filter header.
		mDemandCountWindow.showAsDropDown(headerFilter, 0, 1);
		mDemandCountWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Cleared on any dismiss so dismissDemandCount and the delayed check below see
				// that no count popup is open.
				mDemandCountWindow = null;
			}
		});

		// Closes by itself after 5000 ms. If this popup is already gone or has been replaced by a
		// newer one, the call does nothing.
		final PopupWindow window = mDemandCountWindow;
		contentView.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mDemandCountWindow == window) {
					dismissDemandCount();
				}
			}
		}, 5000);
	}

	private void dismissDemandCount() {
		// Does nothing when no popup is open or it is already hidden, so onPause can call it every
		// time.
		if (mDemandCountWindow != null && mDemandCountWindow.isShowing()) {
			mDemandCountWindow.dismiss();
			mDemandCountWindow = null;
		}
	}

	/**
	 * A status counts as default when it equals the entry clearSearchCondition assigns (BuXian).
	 */
	private boolean isValidStatus() {
		return ConstDefine.BuXian.equals(mStatus);
	}

	/**
	 * Sets each header CheckBox from the current fields rather than from taps: a CheckBox flips
	 * its own state when tapped, and the popup dismiss listeners and onActivityResult call this to
	 * put it back to whether its filter differs from the default.
	 */
	private void updateAllFilterBtn() {
		// The type button counts as active for any category other than 18.
		btnKeYuanType.setChecked(mDemandCategory != 18);
		// Price counts as active when either the total price or the rent range is set.
		btnTotalPrice.setChecked(
				!ConstDefine.BuXianRegion.equals(mZongJia) || !ConstDefine.BuXianRegion.equals(mZuJin));
		// More is active when any field the search screen edits is set, including city and areas,
		// which clearSearchCondition leaves alone; with a current city from CityArea this button
		// stays checked.
		btnMore.setChecked(mCity != null || mSecondArea != null || mArea != null || !isValidStatus()
				|| !ConstDefine.BuXian.equals(mShenHe) || !ConstDefine.BuXian.equals(mLouCenBuy)
				|| !ConstDefine.BuXianRegion.equals(mZuJin) || !ConstDefine.BuXianRegion.equals(mDanJia)
				|| !ConstDefine.BuXianRegion.equals(mFangLin) || !ConstDefine.BuXianRegion.equals(mMianJi)
				|| !ConstDefine.BuXianRegion.equals(mWoShi) ||
				!ConstDefine.BuXian.equals(mZhuanXiu) || !ConstDefine.BuXian.equals(mFuKuanFangShi)
				|| !ConstDefine.BuXian.equals(mLaiYuanFangShi) || !ConstDefine.BuXianRegion.equals(mHuXing)
				|| !ConstDefine.BuXian.equals(mFangShi) || !ConstDefine.BuXian.equals(mJiaJu)
				|| !ConstDefine.BuXian.equals(mJiaDian) || !ConstDefine.BuXian.equals(mShuiFei)
				|| !ConstDefine.BuXian.equals(mWeiZhi) ||
				!StringUtils.isEmpty(mXiaoQu) || ((mDemandCategory == 13
				|| mDemandCategory == 14 || mDemandCategory == 15
				|| mDemandCategory == 19 || mDemandCategory == 20
				|| mDemandCategory == 21) && !StringUtils.isEmpty(mDiDuan)) || !StringUtils.isEmpty(mDengZuo) || !StringUtils.isEmpty(mDanYuan)
				|| !StringUtils.isEmpty(mLouCen) || !StringUtils.isEmpty(mFangHao) || !StringUtils.isEmpty(mDiZhi) ||
				!StringUtils.isEmpty(mMenPaiHao) ||
				!StringUtils.isEmpty(mDemandId) || !StringUtils.isEmpty(mYeZhu) || !StringUtils.isEmpty(mKeHu)
				|| (btnAllKeYuan.isChecked() && !StringUtils.isEmpty(mBroker))
				|| !StringUtils.isEmpty(mXueQu));

		// Sort counts as active only when mSort equals none of the four default entries.
		btnSort.setChecked(!ConstDefine.DefaultAllDemandToBuySort.equals(mSort)
				&& !ConstDefine.DefaultAllDemandToRentSort.equals(mSort)
				&& !ConstDefine.DefaultMyDemandToBuySort.equals(mSort)
				&& !ConstDefine.DefaultMyDemandToRentSort.equals(mSort));
	}

	private void updateKeYuanType(int dc) {
		// The same category returns at once, leaving the label and checked state untouched.
		if (dc == mDemandCategory) {
			return;
		}
		mDemandCategory = dc;
		// For example category 19 gives index 19 - 12 = 7, torent_shop.
		btnKeYuanType.setText(mKeYuanTypeStr[mDemandCategory - 12]);
		btnKeYuanType.setChecked(false);
		// Categories 18 to 21 show the rent-price label; 12 to 17, 22 and 23 show the total-price
		// label.
		if (mDemandCategory == 18 || mDemandCategory == 19
				|| mDemandCategory == 20
				|| mDemandCategory == 21) {
			btnTotalPrice.setText(R.string.rent_price);
		} else {
			btnTotalPrice.setText(R.string.total_price);
		}
	}

	/**
	 * Resets the filter fields to their defaults; it leaves mCity, mSecondArea and mArea alone,
	 * and neither reloads nor refreshes the header buttons, which callers do themselves.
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

		// Every category starts with no status limit (BuXian), as on the first load.
		mStatus = ConstDefine.BuXian;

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

		// The default sort depends on both mode and category, so btnAllKeYuan and mDemandCategory
		// must already hold their new values: 12 to 17 get the buy default, every other category
		// the rent default.
		if (btnAllKeYuan.isChecked()) {
			if (mDemandCategory == 12 || mDemandCategory == 13
					|| mDemandCategory == 14
					|| mDemandCategory == 15
					|| mDemandCategory == 16
					|| mDemandCategory == 17) {
				mSort = ConstDefine.DefaultAllDemandToBuySort;
			} else {
				mSort = ConstDefine.DefaultAllDemandToRentSort;
			}
		} else {
			if (mDemandCategory == 12 || mDemandCategory == 13
					|| mDemandCategory == 14
					|| mDemandCategory == 15
					|| mDemandCategory == 16
					|| mDemandCategory == 17) {
				mSort = ConstDefine.DefaultMyDemandToBuySort;
			} else {
				mSort = ConstDefine.DefaultMyDemandToRentSort;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The id is read up front for the popup rows; header buttons are matched by identity
		// first.
		int id = v.getId();
		if (v == btnKeYuanType) {
			showTypeSelector();
		} else if (v == btnTotalPrice) {
			showTotalPriceSelector();
		} else if (v == btnMore) {
			showSearchActivity();
		} else if (v == btnSort) {
			showSortSelector();
		} else if (id == R.id.tv_tobuy_house) {// 求购住宅
			updateKeYuanType(12);
			clearSearchCondition();
			mPtrlContent.loadInitialPage(true);
			mPopupWindow.dismiss();
		} else if (id == R.id.tv_tobuy_shop) {// 求购商铺
			updateKeYuanType(13);
			clearSearchCondition();
			mPtrlContent.loadInitialPage(true);
			mPopupWindow.dismiss();

		} else if (id == R.id.tv_tobuy_office) {// 求购写字楼
			updateKeYuanType(14);
			clearSearchCondition();
			mPtrlContent.loadInitialPage(true);
			mPopupWindow.dismiss();

		} else if (id == R.id.tv_tobuy_warehouse) {// 求购厂房
			updateKeYuanType(15);
			clearSearchCondition();
			mPtrlContent.loadInitialPage(true);
			mPopupWindow.dismiss();

		} else if (id == R.id.tv_torent_house) {// 求租住宅
			// Rent rows only switch category, clear filters and move the tick; the popup stays
			// open and nothing loads until Confirm.
			updateKeYuanType(18);
			clearSearchCondition();
			setQiuZuSelect(1);

		} else if (id == R.id.tv_torent_shop) {// 求租商铺
			updateKeYuanType(19);
			clearSearchCondition();
			setQiuZuSelect(2);

		} else if (id == R.id.tv_torent_office) {// 求租写字楼
			updateKeYuanType(20);
			clearSearchCondition();
			setQiuZuSelect(3);

		} else if (id == R.id.tv_torent_warehouse) {// 求租厂房
			updateKeYuanType(21);
			clearSearchCondition();
			setQiuZuSelect(4);

		} else if (id == R.id.tv_torent_biesu) {//求租别墅
			updateKeYuanType(22);
			clearSearchCondition();
			setQiuZuSelect(5);

		} else if (id == R.id.tv_torent_chewei) {//求租车位
			updateKeYuanType(23);
			clearSearchCondition();
			setQiuZuSelect(6);

		} else if (id == R.id.tv_Reset) {

			// Reset returns to category 18 with default filters and the tick on the first rent
			// row, without loading.
			updateKeYuanType(18);
			clearSearchCondition();
			setQiuZuSelect(1);

		} else if (id == R.id.tv_Confirm) {

			// Confirm loads page 1 for whatever category is current, then closes; the dismiss
			// listener refreshes the header buttons.
			mPtrlContent.loadInitialPage(true);
			mPopupWindow.dismiss();

		}
	}

	/**
	 * Marks one of the six rent rows, positions 1 to 6 in the order tv_torent_house to
	 * tv_torent_chewei, with the theme color, a tick and a visible underline, and resets the other
	 * five; any other value resets all six.
	 */
	private void setQiuZuSelect(int position) {//处理求租选择

		kytToRentHouse.setTextColor(1 == position ? getResources().getColor(R.color.app_zhuticolor)
				: getResources().getColor(R.color.black131313));

		kytToRentHouse.setCompoundDrawablesWithIntrinsicBounds(null, null,
				1 == position ? getResources().getDrawable(R.mipmap.tick) : null, null);

		kytToRentShop.setTextColor(2 == position ? getResources().getColor(R.color.app_zhuticolor)
				: getResources().getColor(R.color.black131313));
		kytToRentShop.setCompoundDrawablesWithIntrinsicBounds(null, null,
				2 == position ? getResources().getDrawable(R.mipmap.tick) : null, null);

		kytToRentOffice.setTextColor(3 == position ? getResources().getColor(R.color.app_zhuticolor)
				: getResources().getColor(R.color.black131313));
		kytToRentOffice.setCompoundDrawablesWithIntrinsicBounds(null, null,
				3 == position ? getResources().getDrawable(R.mipmap.tick) : null, null);

		kytToRentwarehouse.setTextColor(4 == position ? getResources().getColor(R.color.app_zhuticolor)
				: getResources().getColor(R.color.black131313));
		kytToRentwarehouse.setCompoundDrawablesWithIntrinsicBounds(null, null,
				4 == position ? getResources().getDrawable(R.mipmap.tick) : null, null);


		tv_torent_biesu.setTextColor(5 == position ? getResources().getColor(R.color.app_zhuticolor)
				: getResources().getColor(R.color.black131313));
		tv_torent_biesu.setCompoundDrawablesWithIntrinsicBounds(null, null,
				5 == position ? getResources().getDrawable(R.mipmap.tick) : null, null);

		tv_torent_chewei.setTextColor(6 == position ? getResources().getColor(R.color.app_zhuticolor)
				: getResources().getColor(R.color.black131313));
		tv_torent_chewei.setCompoundDrawablesWithIntrinsicBounds(null, null,
				6 == position ? getResources().getDrawable(R.mipmap.tick) : null, null);

		// Underlines use INVISIBLE rather than GONE, so each row keeps its height as the selection
		// moves.
		tv_torent_house_line.setVisibility(1 == position ? View.VISIBLE : View.INVISIBLE);

		tv_torent_shop_line.setVisibility(2 == position ? View.VISIBLE : View.INVISIBLE);
		tv_torent_office_line.setVisibility(3 == position ? View.VISIBLE : View.INVISIBLE);
		tv_torentwarehouse_line.setVisibility(4 == position ? View.VISIBLE : View.INVISIBLE);
		tv_torent_biesu_line.setVisibility(5 == position ? View.VISIBLE : View.INVISIBLE);

		tv_torentware_chewei_line.setVisibility(6 == position ? View.VISIBLE : View.INVISIBLE);
	}

	private void showKeYuanDetail(SyDemandVm demand) {
		DemandDetailActivity.showDemandDetail(this, demand.getId(), true, mDemandCategory);
	}

	/**
	 * Builds a popup of four rent rows tagged 18 to 21; a tap on a row whose tag lies between 12
	 * and 21 opens FangYuanAdd_QiuGouActivity for that category, and every tap closes the popup.
	 */
	private void showTypeSelectorOnRegist() {
		OnClickListener onItemClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getTag() != null) {
					int dc = (int) v.getTag();
					if (dc >= 12 && dc <= 21) {
						FangYuanAdd_QiuGouActivity.newKeYuan(QiuZuActivity.this, dc);
					}
				}
				mPopupWindow.dismiss();
			}
		};
		int[] resids = { R.string.torent_house, R.string.torent_shop, R.string.torent_office,
				R.string.torent_warehouse, };

		LayoutInflater inflater = LayoutInflater.from(this);
		View contentView = inflater.inflate(R.layout.base_dialog, null);
		TextView title = contentView.findViewById(R.id.tv_dialog_title);
		LinearLayout holder = contentView.findViewById(R.id.ll_dialog_body_holder);
		title.setText(R.string.regist_keyuan);
		contentView.findViewById(R.id.v_blank).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		int padding = LocalDisplay.dp2px(12.0f);
		// Row tags are 18 + i, so the labels in resids map in order to categories 18 to 21.
		for (int i=0;i<resids.length;i++) {
			TextView item = new TextView(this);
			item.setTag(18 + i);
			item.setOnClickListener(onItemClickListener);
			item.setText(resids[i]);
			// The last row gets a background without the bottom border used between rows.
			if (i == resids.length - 1) {
				item.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else {
				item.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			item.setPadding(padding, padding, padding, padding);
			item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
			holder.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// A full-screen popup placed at the window origin; tapping v_blank dismisses it.
		mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAtLocation(headerFilter, Gravity.NO_GRAVITY, 0, 0);

	}

	/**
	 * Inflates the type popup, routes every row to onClick, stores the rent rows in fields for
	 * setQiuZuSelect, ticks the row of the current category and shows the popup below the header.
	 */
	private void showTypeSelector() {


		LayoutInflater inflater = LayoutInflater.from(this);
		View contentView = inflater.inflate(R.layout.filter_keyuan_qiuzu_type, null);


		TextView resetTv = contentView.findViewById(R.id.tv_Reset);
		TextView confirmTv = contentView.findViewById(R.id.tv_Confirm);
		resetTv.setOnClickListener(this);
		confirmTv.setOnClickListener(this);

		tv_torent_house_line =  contentView.findViewById(R.id.tv_torent_house_line);
		tv_torent_shop_line =  contentView.findViewById(R.id.tv_torent_shop_line);
		tv_torent_office_line =  contentView.findViewById(R.id.tv_torent_office_line);
		tv_torentwarehouse_line =  contentView.findViewById(R.id.tv_torentwarehouse_line);


		TextView tv_tobuy_house = (TextView) contentView.findViewById(R.id.tv_tobuy_house);
		tv_tobuy_house.setOnClickListener(this);
		// A tap on the popup outside its rows closes it without changing the category.
		contentView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		// Buy rows get their tick here directly; rent rows go through setQiuZuSelect below, which
		// needs the row fields assigned first.
		if (mDemandCategory == 12) {
			tv_tobuy_house.setTextColor(getResources().getColor(R.color.app_zhuticolor));
			tv_tobuy_house.setCompoundDrawablesWithIntrinsicBounds(null, null,
					getResources().getDrawable(R.mipmap.tick), null);
		}

		TextView tv_tobuy_shop = (TextView) contentView.findViewById(R.id.tv_tobuy_shop);
		tv_tobuy_shop.setOnClickListener(this);
		if (mDemandCategory == 13) {
			tv_tobuy_shop.setTextColor(getResources().getColor(R.color.app_zhuticolor));
			tv_tobuy_shop.setCompoundDrawablesWithIntrinsicBounds(null, null,
					getResources().getDrawable(R.mipmap.tick), null);
		}

		TextView tv_tobuy_office = (TextView) contentView.findViewById(R.id.tv_tobuy_office);
		tv_tobuy_office.setOnClickListener(this);
		if (mDemandCategory == 14) {
			tv_tobuy_office.setTextColor(getResources().getColor(R.color.app_zhuticolor));
			tv_tobuy_office.setCompoundDrawablesWithIntrinsicBounds(null, null,
					getResources().getDrawable(R.mipmap.tick), null);
		}

		TextView tv_tobuy_warehouse = (TextView) contentView.findViewById(R.id.tv_tobuy_warehouse);
		tv_tobuy_warehouse.setOnClickListener(this);
		if (mDemandCategory == 15) {
			tv_tobuy_warehouse.setTextColor(getResources().getColor(R.color.app_zhuticolor));
			tv_tobuy_warehouse.setCompoundDrawablesWithIntrinsicBounds(null, null,
					getResources().getDrawable(R.mipmap.tick), null);
		}



		kytToRentHouse = contentView.findViewById(R.id.tv_torent_house);// 求租住宅
		kytToRentHouse.setOnClickListener(this);
		kytToRentShop = contentView.findViewById(R.id.tv_torent_shop);// 求租商铺
		kytToRentShop.setOnClickListener(this);
		kytToRentOffice = contentView.findViewById(R.id.tv_torent_office);// 求租写字楼
		kytToRentOffice.setOnClickListener(this);
		kytToRentwarehouse = contentView.findViewById(R.id.tv_torent_warehouse);// 求租厂房
		kytToRentwarehouse.setOnClickListener(this);


		tv_torent_biesu = contentView.findViewById(R.id.tv_torent_biesu);// 求租别墅
		tv_torent_biesu.setOnClickListener(this);

		tv_torent_biesu_line =  contentView.findViewById(R.id.tv_torent_biesu_line);

		tv_torent_chewei = contentView.findViewById(R.id.tv_torent_chewei);// 求租车位
		tv_torent_chewei.setOnClickListener(this);

		tv_torentware_chewei_line =  contentView.findViewById(R.id.tv_torentware_chewei_line);


		// Only categories 18 to 21 tick a rent row when the popup opens.
		if(mDemandCategory == 18){
			setQiuZuSelect(1);
		}
		if(mDemandCategory == 19){
			setQiuZuSelect(2);
		}
		if(mDemandCategory == 20){
			setQiuZuSelect(3);
		}

		if(mDemandCategory == 21){
			setQiuZuSelect(4);
		}

			mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);




		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

		// Before API 24 the popup drops down from the header; from 24 it is placed by screen
		// coordinates at the header's bottom edge, so a header whose top is at y 200 with height
		// 96 puts it at y 296.
		if (Build.VERSION.SDK_INT < 24)//7.0手机系统分析

		{
			mPopupWindow.showAsDropDown(headerFilter, 0, 0);
		} else {

			int[] location = new int[2];// 数组开辟的位置，
			headerFilter.getLocationOnScreen(location);//view在屏幕中的坐标
			mPopupWindow.showAtLocation(headerFilter, 0, 0, location[1] + headerFilter.getHeight());

		}

		// Refreshes the header buttons on every close, which also resets the type CheckBox that
		// the tap toggled.
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				updateAllFilterBtn();
			}
		});
	}

	private void showTotalPriceSelector() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View contentView = inflater.inflate(R.layout.filter_temp, null);
		contentView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		LinearLayout holder = contentView.findViewById(R.id.ll_filter_item_holder);

		// Picking a row stores its range in mZongJia, in rent categories too, and loads page 1;
		// mZuJin is left as it is.
		OnClickListener onItemClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				Object tag = v.getTag();
				if (tag != null && tag instanceof SyDictRegionVm) {
					mZongJia = (SyDictRegionVm) tag;
					mPopupWindow.dismiss();
					mPtrlContent.loadInitialPage(true);
				}
			}
		};

		int padding = LocalDisplay.dp2px(12.0f);
		TextView item;
		// The list starts with the unrestricted entry, then the ranges for the category: sale
		// house for 12, sale shop for 13 to 15, rent house for 18, rent shop for 19 to 21;
		// categories 16, 17, 22 and 23 get only the unrestricted entry.
		List<SyDictRegionVm> dicts = new ArrayList<>();
		dicts.add(ConstDefine.BuXianRegion);
		if (mDemandCategory == 12) {
			dicts.addAll(SyConstDict.SaleHousePrice);
		} else if (mDemandCategory == 13 || mDemandCategory == 14
				|| mDemandCategory == 15) {
			dicts.addAll(SyConstDict.SaleShopPrice);
		} else if (mDemandCategory == 18) {
			dicts.addAll(SyConstDict.RentHousePrice);
		} else if (mDemandCategory == 19 || mDemandCategory == 20
				|| mDemandCategory == 21) {
			dicts.addAll(SyConstDict.RentShopPrice);
		}
		for (int i = 0; i < dicts.size(); i++) {
			SyDictRegionVm dict = dicts.get(i);
			item = new TextView(this);
			item.setTag(dict);
			item.setOnClickListener(onItemClickListener);
			item.setText(dict.getValue());
			if (i == dicts.size() - 1) {
				item.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else {
				item.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			item.setPadding(padding, padding, padding, padding);
			item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
			// The row equal to mZongJia gets the theme color and a tick, so the current choice is
			// marked when the popup opens.
			if (dict.equals(mZongJia)) {
				item.setTextColor(getResources().getColor(R.color.app_zhuticolor));
				item.setCompoundDrawablesWithIntrinsicBounds(null, null,
						getResources().getDrawable(R.mipmap.tick), null);
			} else {
				item.setTextColor(getResources().getColor(R.color.content_text_color));
			}
			holder.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

				mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		if (Build.VERSION.SDK_INT < 24) {
			mPopupWindow.showAsDropDown(headerFilter, 0, 0);
		} else {
			int[] location = new int[2];// 数组开辟的位置，
			headerFilter.getLocationOnScreen(location);//view在屏幕中的坐标
			mPopupWindow.showAtLocation(headerFilter, 0, 0, location[1] + headerFilter.getHeight());
		}

		// Closing by any route refreshes the header, turning the price CheckBox back to match
		// mZongJia and mZuJin.
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				updateAllFilterBtn();
			}
		});
	}

	private void showSortSelector() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View contentView = inflater.inflate(R.layout.filter_temp, null);
		contentView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		LinearLayout holder = contentView.findViewById(R.id.ll_filter_item_holder);

		OnClickListener onItemClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Picking a row stores it in mSort and loads page 1 with the new order.
				Object tag = v.getTag();
				if (tag != null && tag instanceof SyDictVm) {
					mSort = (SyDictVm) tag;
					mPopupWindow.dismiss();
					mPtrlContent.loadInitialPage(true);
				}
			}
		};

		int padding = LocalDisplay.dp2px(12.0f);
		TextView item;
		List<SyDictVm> dicts = new ArrayList<>();
		// The default entry goes first, then the list for the mode; categories 12 to 15 use the
		// buy lists and every other category the rent lists.
		if (btnAllKeYuan.isChecked()) {// 所有求购求租
			if (mDemandCategory == 12 || mDemandCategory == 13
					|| mDemandCategory == 14
					|| mDemandCategory == 15) {
				dicts.add(0, ConstDefine.DefaultAllDemandToBuySort);
				dicts.addAll(SyConstDict.AllDemandToBuySort);
			} else {
				dicts.add(0, ConstDefine.DefaultAllDemandToRentSort);
				dicts.addAll(SyConstDict.AllDemandToRentSort);
			}
		} else {// 我的求购求租
			if (mDemandCategory == 12 || mDemandCategory == 13
					|| mDemandCategory == 14
					|| mDemandCategory == 15) {
				dicts.add(0, ConstDefine.DefaultMyDemandToBuySort);
				dicts.addAll(SyConstDict.MyDemandToBuySort);
			} else {
				dicts.add(0, ConstDefine.DefaultMyDemandToRentSort);
				dicts.addAll(SyConstDict.MyDemandToRentSort);
			}
		}
		for (int i = 0; i < dicts.size(); i++) {
			SyDictVm dict = dicts.get(i);
			item = new TextView(this);
			item.setTag(dict);
			item.setOnClickListener(onItemClickListener);
			item.setText(dict.getValue());
			if (i == dicts.size() - 1) {
				item.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else {
				item.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			item.setPadding(padding, padding, padding, padding);
			item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
			// The entry equal to mSort is marked with the theme color and a tick.
			if (dict.equals(mSort)) {
				item.setTextColor(getResources().getColor(R.color.app_zhuticolor));
				item.setCompoundDrawablesWithIntrinsicBounds(null, null,
						getResources().getDrawable(R.mipmap.tick), null);
			} else {
				item.setTextColor(getResources().getColor(R.color.content_text_color));
			}
			holder.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

				mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		if (Build.VERSION.SDK_INT < 24) {
			mPopupWindow.showAsDropDown(headerFilter, 0, 0);
		} else {
			int[] location = new int[2];// 数组开辟的位置，
			headerFilter.getLocationOnScreen(location);//view在屏幕中的坐标
			mPopupWindow.showAtLocation(headerFilter, 0, 0, location[1] + headerFilter.getHeight());
		}

		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				updateAllFilterBtn();
			}
		});
	}

	/**
	 * Passes every filter except mZongJia to SearchDemandActivity under request code 1; the extra
	 * keys must match those read back in onActivityResult.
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

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result for request 1 with RESULT_OK replaces the filters; every field is
		// overwritten, so an extra missing from the result sets its field to null, and mZongJia
		// keeps its value.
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
		// Runs on every result, cancel included, so the More CheckBox, which toggled when tapped,
		// goes back to matching the filters.
		updateAllFilterBtn();
	}

	/**
	 * Used on logout to empty the list without sending a new request.
	 */
	private void clearList() {
		mAdapter.clearDemandList();
		mAdapter.notifyDataSetChanged();
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_keyuan;
	}

}
