/*
 * Shows a paged list of approval applications under a header with two dropdown filters, one for
 * approval type and one for approval name. PtrlListContent drives paging by calling getPageData.
 * That method builds the request from Typeid, Nameid and mStatus, sends it to one of two endpoints
 * chosen by type, and then refetches the filter menu data into syGetProcessType through getData.
 * The type popup lists that data's parent entries and the name popup lists its sub entries.
 * Picking an entry stores its id and reloads from the first page. A refresh broadcast also reloads
 * the first page, and onCreateView must run before onActivityCreated because the latter uses
 * mPtrlContent.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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
import com.dalbevex.api.bean.SyAreaVm;
import com.dalbevex.api.bean.SyCityVm;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.api.bean.SyExamList;
import com.dalbevex.api.bean.SyGetProcessType;
import com.dalbevex.api.bean.SyMyExamList;
import com.dalbevex.api.bean.SyPorcessTypeVm;
import com.dalbevex.api.bean.SySecondAreaVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.config.CityArea;
import com.dalbevex.esferp.db.UnReadRelatedMeDao;
import com.dalbevex.esferp.gongban.activity.XbShenPiDetails1Activity;
import com.dalbevex.esferp.gongban.adapter.XbShenQingListAdapter;
import com.dalbevex.esferp.gongban.fragment.BaseTitlebarFragment;
import com.dalbevex.esferp.ui.view.PtrlListContent;
import com.dalbevex.esferp.util.ConstDefine;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class BaseTuiJianFragment extends BaseTitlebarFragment implements
		OnClickListener {
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Used with the broker id below: each clearing reload calls setNewHouseDemand(id, 0).
	 */
	private UnReadRelatedMeDao dao;
	private String id;

	private View header; // 头部
	private CheckBox cheLeiXing;// 审批类型
	private CheckBox cheName; // 审批名称
	private CheckBox cheDate;// 申请日期
	private PopupWindow mPopupWindow;
	private View headerFilter; // 筛选菜单和列表分割线
	/**
	 * The last chosen type, kept so the type popup can highlight it by equals.
	 */
	private SyPorcessTypeVm mSort; // 审批类型
	private SyPorcessTypeVm mName; // 审批名称
	private SyGetProcessType syGetProcessType; // 审批类型
	/**
	 * The pending process-type request, cancelled before getData starts a new one.
	 */
	private ApiResponseBase mType;

	protected SyCityVm selectCityVm;
	protected SyAreaVm selectAreaVm;
	protected SySecondAreaVm selectSecondAreaVm;
	protected Calendar mStartDate;
	protected Calendar mEndDate;
	protected String mPhone;
	protected String mXiaoQu;
	public PtrlListContent mPtrlContent; // 封装加载更多
	private ListView mListView; // list数据
	private XbShenQingListAdapter mAdapter; // 数据集合数据
	private BroadcastReceiver mReceiver;
	/**
	 * The pending list request; it is cancelled before each new page request and set back to null
	 * once a completed response arrives.
	 */
	private ApiResponseBase mLastCb; // 获取信息
	private SyCityVm mBaoBeiCity;// 城市对象
	/**
	 * BuXian means no Sta parameter is sent.
	 */
	protected SyDictVm mStatus = ConstDefine.BuXian; // 审批状态
	/**
	 * Selects the list endpoint (2 or 1; any other value sends no list request). It is also passed
	 * to the detail screen. The adapter copies it once in initView, so later changes do not reach
	 * the adapter.
	 */
	protected int type = 0;

	private String date = null;
	/**
	 * Null means the type filter is off; it is sent as Pid when set.
	 */
	private String Typeid = null;
	/**
	 * Null means the name filter is off; it is sent as Sid when set.
	 */
	private String Nameid = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Starts the first load, which reaches getPageData through the PtrlListContent callback
		// below.
		mPtrlContent.loadInitialPage(true);
		mPtrlContent.showLoading();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LinearLayout frame = new LinearLayout(getActivity());
		frame.setOrientation(LinearLayout.VERTICAL);

		header = getActivity().getLayoutInflater().inflate(
				R.layout.xb_header_filter_jihua, null);
		frame.addView(header, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		mBaoBeiCity = CityArea.getInstance().getCurrentCityArea();
		// Routes every page request made by the list widget into getPageData.
		mPtrlContent = new PtrlListContent(getActivity()) {
			@Override
			protected void getPage(int pageIndex, boolean clearData) {
				getPageData(pageIndex, clearData);
			}
		};
		// Initial empty-state hint; getPageData replaces it when a completed load leaves no rows.
		mPtrlContent.setHint("抱歉，没有相关的申请信息！");
		mPtrlContent.setHintdrawtop(R.drawable.empty_order);
		frame.addView(mPtrlContent.getView(), LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		// Must come after mPtrlContent and header exist, since initView reads the list view and
		// the header's buttons.
		initView();

		// Unregistering first keeps a repeated onCreateView from leaving an earlier receiver
		// registered.
		unregistBroadcast();
		registBroadcast();
		return frame;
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

	@Override
	protected void initView() {
		dao = new UnReadRelatedMeDao();
		id = BrokerConfig.getInstance().getLastBroker().getBrokerId();
		// 实例数据对象
		mAdapter = new XbShenQingListAdapter(type);

		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setDividerHeight(LocalDisplay.dp2px(0));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Null or non-SyExamList items are ignored, so only real application rows open the
				// detail screen.
				Object object = mListView.getItemAtPosition(position);
				if (null != object && object instanceof SyExamList) {
					SyExamList data = (SyExamList) object;
					String Id = data.getId();
					String prna = data.getPrna();
					int Sta = data.getSta();
					XbShenPiDetails1Activity.show(getActivity(), Id, prna
							,type, Sta);
				}
			}

		});
		headerFilter = header.findViewById(R.id.header_filter_keren);
		cheLeiXing = (CheckBox) header.findViewById(R.id.btn_status);
		cheName = (CheckBox) header.findViewById(R.id.btn_sort);
		cheDate = (CheckBox) header.findViewById(R.id.btn_day);

		cheLeiXing.setText("审批类型");
		cheName.setText("审批名称");

		cheDate.setText("申请日期");
		// Only the type and name filters are offered; the date button stays hidden.
		cheDate.setVisibility(View.GONE);
		cheLeiXing.setOnClickListener(this);
		cheName.setOnClickListener(this);
	}

	protected void getPageData(final int pageIndex, final boolean clearData) {
		// The page index is sent under the key Cp.
		ApiInputParams params = new ApiInputParams("Cp", pageIndex);
		if (mLastCb != null) {
			// Cancelling stops a slower earlier response from writing into the adapter after a
			// newer request.
			mLastCb.cancel();
		}
		if (clearData) {
			dao.setNewHouseDemand(id, 0);
		}
		mLastCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn obj) {
				SyMyExamList newHouseDemand = null;

				// Status code 1 counts as success. A successful first page clears the adapter
				// before appending, so a refresh replaces the rows rather than adding to them.
				if (null != obj && obj.getStatusCode() == 1) {
					newHouseDemand = obj.fromExtend(SyMyExamList.class);
					if (pageIndex == 1) {
						mAdapter.clearDemandList();
						mAdapter.notifyDataSetChanged();
					}
				}

				if (null != newHouseDemand) {
					// Later pages are appended only on the completed response. Page 1 may be
					// appended on every response, because each call clears first. For example, a
					// partial and then a completed page-1 response each leave one copy of the
					// rows.
					if (pageIndex == 1 || completed) {
						if (newHouseDemand != null
								&& newHouseDemand.getList() != null
								&& newHouseDemand.getList().size() > 0) {
							mAdapter.addDemandList(newHouseDemand.getList());
							mAdapter.notifyDataSetChanged();
							mPtrlContent.showContent();
						}

					}

					if (completed) {
						// Passes the server's current page (Cp) and page count (Pc) so the widget
						// can tell whether more pages remain.
						mPtrlContent.loadComplete(newHouseDemand.getCp(),
								newHouseDemand.getPc());
						// Cleared so the next getPageData does not cancel a finished request.
						mLastCb = null;
					}
				} else {
					// A failed or unparsable response still ends the loading state, but without
					// page counts.
					if (completed) {
						mPtrlContent.loadComplete();
						mLastCb = null;
					}
				}

				// Checked only on completion, so a partial response does not show the empty hint.
				if (completed && mAdapter.getCount() == 0) {
					mPtrlContent.setHint("抱歉，没有找到相关客人信息!");
				}
			}
		};
		mLastCb.setToast(false);
		// BuXian sends no status at all, while key 100 sends an empty Sta value.
		if (mStatus != null && mStatus != ConstDefine.BuXian) {
			// 状态为100时传空值
			params.put("Sta", mStatus.getKey() == 100 ?
			 "" : mStatus.getKey());
		}

		if (Typeid != null ) {
			params.put("Pid", Typeid);
		}
		if (Nameid != null) {
			params.put("Sid",Nameid);
		}
		/**
		 * 根据菜单内的type来切换显示接口
		 */
		if(type == 2){
			params.put("Sf",0);
			OpenApi.getPsnApplication(params, clearData, mLastCb);
		}else if(type == 1){
			OpenApi.getSyGetMyExamList(params, clearData, mLastCb);
		}

		// Runs on every page request, including load-more pages. The current Typeid is passed, so
		// the menu data follows the chosen type.
		getData(Typeid); // 获取所有的审批类型以及下级的二级菜单集合
	
	
	}

	/**
	 * 获取所有的审批类型以及下级的二级菜单集合
	 * @param processTypeId
	 */
	private void getData(String processTypeId) {
		ApiInputParams params = new ApiInputParams();
		if (mType != null) {
			mType.cancel();
		}
		mType = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn obj) {
				// Reset before parsing, so a failed response leaves both popups with no entries.
				syGetProcessType = null;
				if (null != obj && obj.getStatusCode() == 1) {
					syGetProcessType = obj.fromExtend(SyGetProcessType.class);
				}
			}
		};
		mType.setToast(false);
		// Without a chosen type the request carries no Id.
		if (processTypeId != null) {
			params.put("Id", processTypeId);
		}
		OpenApi.SyGetProcessType(params, true, mType);
	}

	@Override
	public void onClick(View view) {
		// Only the two filter buttons are wired to this listener in initView.
		if (view == cheLeiXing) {
			showSortSelector();
		} else if (view == cheName) {
			showNameSelector();
		}
	}

	// 显示审批类型以及一级获取数据
	private void showSortSelector() {

		View container = LayoutInflater.from(getActivity()).inflate(
				R.layout.filter_temp, null);

		// Tapping the backdrop outside the entries dismisses the popup; each entry has its own
		// listener below.
		container.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		LinearLayout lv = (LinearLayout) container
				.findViewById(R.id.ll_filter_item_holder);
		OnClickListener listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				Object obj = v.getTag();
				// Only entries tagged in the loop below carry a SyPorcessTypeVm.
				if (obj == null || !(obj instanceof SyPorcessTypeVm)) {
					return;
				}
				mSort = (SyPorcessTypeVm) obj;
				Typeid = mSort.getId();
				cheLeiXing.setText(mSort.getPna());
				// Picking a new type clears the name filter and label, so the reload sends only
				// the new Pid.
				Nameid = null;
				cheName.setText("审批名称");
				mPopupWindow.dismiss();
				// The clearing reload also calls getData with the new Typeid, refreshing the name
				// menu data.
				mPtrlContent.loadInitialPage(true);

			}
		};
		int padding = LocalDisplay.dp2px(12);
		// 获取审批类型以及下级菜单
		if (syGetProcessType != null) {
			List<SyPorcessTypeVm> procedureTypeVmlist = syGetProcessType
					.getParent();
			for (int i = 0; i < procedureTypeVmlist.size(); i++) {
				SyPorcessTypeVm sort = procedureTypeVmlist
						.get(i);
				View item = LayoutInflater.from(getActivity()).inflate(
						R.layout.panel_sort_item, null);
				LinearLayout ll_title = (LinearLayout) item
						.findViewById(R.id.ll_title);
				TextView textSort = (TextView) item
						.findViewById(R.id.text_title);
				ImageView iv = (ImageView) item.findViewById(R.id.im_title);
				textSort.setTag(sort);
				textSort.setOnClickListener(listener);
				textSort.setText(sort.getPna());
				textSort.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				// Highlights the previously chosen type with the red color and a visible marker
				// icon.
				if (sort.equals(mSort)) {
					textSort.setTextColor(getResources().getColor(
							R.color.app_redff4a4a));
					iv.setVisibility(View.VISIBLE);
				} else {
					textSort.setTextColor(getResources().getColor(
							R.color.content_text_color));
				}
				lv.addView(item, LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
			}

		}

		// The popup is full-size and focusable (last argument true).
		mPopupWindow = new PopupWindow(container, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));

		// Below Android N it drops down from headerFilter. From N on it is placed by screen
		// position at the header's bottom edge; for example, a top of 300 and a height of 2 give y
		// = 302.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			mPopupWindow.showAsDropDown(headerFilter, 0, 0);
		} else {

			int[] location = new int[2];
			headerFilter.getLocationOnScreen(location);

			mPopupWindow.showAtLocation(headerFilter, 0, 0, location[1]
					+ headerFilter.getHeight());
		}
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {

			}
		});

	}

	// 显示审批名称

	private void showNameSelector() {
		View container = LayoutInflater.from(getActivity()).inflate(
				R.layout.filter_temp, null);
		// 添加点击事件
		container.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		LinearLayout lv = (LinearLayout) container
				.findViewById(R.id.ll_filter_item_holder);
		OnClickListener listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				Object obj = v.getTag();
				if (obj == null || !(obj instanceof SyPorcessTypeVm)) {
					return;
				}
				// Choosing a name keeps the current type filter.
				mName = (SyPorcessTypeVm) obj;
				Nameid  = mName.getId();
				cheName.setText(mName.getPna());
				mPopupWindow.dismiss();
				mPtrlContent.loadInitialPage(true);

			}
		};
		int padding = LocalDisplay.dp2px(12);
		// 获取审批类型以及下级菜单
		if (syGetProcessType != null) {
			// Lists the sub entries of the last fetched menu data rather than the parent entries.
			List<SyPorcessTypeVm> procedureTypeVmlist = syGetProcessType
					.getSub();
			for (int i = 0; i < procedureTypeVmlist.size(); i++) {
				SyPorcessTypeVm name = procedureTypeVmlist.get(i);
				View item = LayoutInflater.from(getActivity()).inflate(
						R.layout.panel_sort_item, null);
				LinearLayout ll_title = (LinearLayout) item
						.findViewById(R.id.ll_title);
				TextView textSort = (TextView) item.findViewById(R.id.text_title);
				ImageView iv = (ImageView) item.findViewById(R.id.im_title);
				textSort.setTag(name);
				textSort.setOnClickListener(listener);
				textSort.setText(name.getPna());
				textSort.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				// Highlights the previously chosen name the same way the type popup does.
				if (name.equals(mName)) {
					textSort.setTextColor(getResources().getColor(
							R.color.app_redff4a4a));
					iv.setVisibility(View.VISIBLE);
				} else {
					textSort.setTextColor(getResources().getColor(
							R.color.content_text_color));
				}
				lv.addView(item, LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
			}
		}

		mPopupWindow = new PopupWindow(container, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));

		// Same placement rule as the type popup.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			mPopupWindow.showAsDropDown(headerFilter, 0, 0);
		} else {

			int[] location = new int[2];
			headerFilter.getLocationOnScreen(location);

			mPopupWindow.showAtLocation(headerFilter, 0, 0, location[1]
					+ headerFilter.getHeight());
		}
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {

			}
		});

	}

	private void updateAllFilterBtn() {

		cheLeiXing.setChecked(true);

	}

	private void registBroadcast() {
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				// Only the refresh action reloads, and it does so from the first page with
				// clearing.
				if (BrokerBroadcast.ACTION_SP_REFRESH.equals(action)) {
					mPtrlContent.loadInitialPage(true);
				}
			}
		};
		// Registered for that one action only.
		BrokerBroadcast.registBroadcastReceiver(new String[] {
				BrokerBroadcast.ACTION_SP_REFRESH }, mReceiver);
	}

	private void unregistBroadcast() {
		// Skipped when nothing has been registered yet, as on the first onCreateView.
		if (mReceiver != null)
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
	}
}
