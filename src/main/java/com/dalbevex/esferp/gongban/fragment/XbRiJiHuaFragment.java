/*
 * Shows an XbRiJiHuaView calendar under a header of year, month and day buttons, filled with
 * SyJiHuaListItem entries from the server. A PtrlListContent serves as the loader: its getPage
 * hook forwards to getPageData. getPageData cancels the pending callback and calls
 * OpenApi.SyPlanSummaryDaily with IsMy and, once it is set, Ptm. A reply with status 1 is parsed
 * into customerList, and its list goes to initView, which feeds the calendar, labels the buttons
 * and wires the year and month pickers. An ACTION_INTO_SIXIN broadcast sets Ptm from its "id"
 * extra and reloads. The receiver is registered in onCreate and removed in onDestroy.
 */
package com.dalbevex.esferp.gongban.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.ldf.calendar.model.CalendarDate;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.GB_JiHua_ListVm;
import com.dalbevex.api.bean.SyJiHuaListItem;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.gongban.view.XbRiJiHuaView;
import com.dalbevex.esferp.ui.view.PtrlListContent;
import com.dalbevex.esferp.util.StringUtils;

import java.util.Date;
import java.util.List;

public class XbRiJiHuaFragment extends Fragment {

	private View view;
	private View header;
	private Integer ye;
	private Integer mo;
	private Integer day;
	private View headerFilter;
	/**
	 * The pickers set St and Et to the same "year-month" text. Ptm is set only by the broadcast,
	 * and it is the period value that getPageData sends.
	 */
	private String St;
	private String Et;
	private String Na = "";

	private String Te = "";
	private String Ptm;
	private String Type = "";
	private CheckBox btnShaiXuan;
	private CheckBox btnSort;
	private CheckBox btnDay;
	private XbRiJiHuaView huaView;

	// 列表数据
	private ListView mListView;
	// 列表内容
	private PtrlListContent mPtrlContent;
	// 最近1次用于读取的响应
	private ApiResponseBase mLastApiResponseBase;

	private BroadcastReceiver mReceiver;
	/**
	 * This value persists across replies, and getPageData reads it after each reply to decide
	 * whether to rebuild the header.
	 */
	private GB_JiHua_ListVm customerList = null;// 计划总结

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver is registered here and unregistered in onDestroy, so it spans the whole
		// fragment lifetime, including any re-creation of the view.
		registBroadcast();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregistBroadcast();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// The header takes its own height and the calendar view fills the rest of this vertical
		// layout.
		LinearLayout llh = new LinearLayout(this.getActivity());
		llh.setOrientation(LinearLayout.VERTICAL);
		header = getActivity().getLayoutInflater().inflate(R.layout.xb_header_filter_jihua, null);
		llh.addView(header, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The getPage hook forwards the page index and the user flag to getPageData, where the
		// request is built.
		mPtrlContent = new PtrlListContent(getActivity()) {
			@Override
			protected void getPage(int pageIndex, boolean userInitiated) {
				getPageData(pageIndex, userInitiated);
			}

		};

		mPtrlContent.setHint("抱歉，没有找到相关带看信息!");
		mPtrlContent.setHintdrawtop(R.mipmap.empty_keyuan);

		this.huaView = new XbRiJiHuaView(getActivity());
		// 添加到主内容
		View v = huaView.getView();

		llh.addView(v, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		return llh;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The initial page is requested on every onStart. The first argument is the result of
		// BrokerApplication.checkLoginAndNetwork(false).
		mPtrlContent.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false);

	}

	// 初始化日历及年、月、日筛选按钮
	private void initView(List<SyJiHuaListItem> items) {
		final List<SyJiHuaListItem> listData = items;
		this.huaView.initSyJiHuaListItem(listData);
		// The calendar's current date, read after it has taken the items, labels the three
		// buttons: for example, month 3 becomes "3月".
		CalendarDate de = this.huaView.getCurremtCalendarDate();

		headerFilter = header.findViewById(R.id.header_filter_keren);
		btnShaiXuan = (CheckBox) header.findViewById(R.id.btn_status);

		btnShaiXuan.setText(de.getYear() + "年");

		btnSort = (CheckBox) header.findViewById(R.id.btn_sort);

		btnSort.setText(de.getMonth() + "月");

		btnDay = (CheckBox) header.findViewById(R.id.btn_day);
		btnDay.setText(de.getDay() + "日");

		// initView can run once per reply, and setOnClickListener keeps a single listener, so each
		// run replaces the previous handlers.
		btnShaiXuan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date, View v) {//选中事件回调
						btnShaiXuan.setText(GB_YueJiHuaFragment.ConverToString(date, true) + "年");
						// St joins the picked year to the month label with its last character
						// dropped, so "3月" gives "3". The calendar then moves to day 1 of that
						// year and month.
						St = GB_YueJiHuaFragment.ConverToString(date, true) + "-"
								+ btnSort.getText().toString().substring(0, btnSort.getText().toString().length() - 1);
						Et = St;
						int y = Integer.parseInt(GB_YueJiHuaFragment.ConverToString(date, true));
						int m = Integer.parseInt(btnSort.getText().toString().substring(0, btnSort.getText().toString().length() - 1));
						huaView.NotifyDateChanged(y, m, 1);
					}
				}).setType(new boolean[]{true, false, false, false, false, false})
						.setCancelText("取消")//取消按钮文字
						.setSubmitText("确定")//确认按钮文字
						.setContentTextSize(18)
						.setTitleText("选择年份")
						.build()
						.show();
			}
		});

		btnSort.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date, View v) {//选中事件回调
						St = GB_YueJiHuaFragment.ConverToString(date, true) + "-" + GB_YueJiHuaFragment.ConverToString(date, false);
						// This assignment replaces the one just above. The final St takes the year
						// from the year button's label and the month from the picker.
						St = btnShaiXuan.getText().toString().substring(0, btnShaiXuan.getText().toString().length() - 1) + "-"
								+ GB_YueJiHuaFragment.ConverToString(date, false);
						Et = St;
						Et = St;

						int y = Integer.parseInt(btnSort.getText().toString().substring(0, btnSort.getText().toString().length() - 1));
						btnSort.setText(GB_YueJiHuaFragment.ConverToString(date, false) + "月");

						// The year is the year label without its suffix character. A label that is
						// not digits plus one trailing character makes parseInt throw.
						y = Integer.parseInt(btnShaiXuan.getText().toString().substring(0, btnShaiXuan.getText().toString().length() - 1));
						int m = Integer.parseInt(GB_YueJiHuaFragment.ConverToString(date, false));
						huaView.NotifyDateChanged(y, m, 1);
					}
				})
						.setType(new boolean[]{false, true, false, false, false, false})
						.setCancelText("取消")//取消按钮文字
						.setSubmitText("确定")//确认按钮文字
				.setContentTextSize(18)
				.setTitleText("选择月份").build()
				.show();
			}
		});

	}

	// 获取指定页面数据
	protected void getPageData(final int pageIndex, boolean userInitiated) {
		Log.i("TAG", "pageIndex" + pageIndex);

		ApiInputParams param = new ApiInputParams();

		// The previous callback is cancelled before a new one is made, so mLastApiResponseBase
		// always refers to the latest request.
		if (mLastApiResponseBase != null) {
			mLastApiResponseBase.cancel();

		}

		mLastApiResponseBase = new ApiResponseBase() {

			@Override
			public void onResponse(boolean completed, ApiBaseReturn apiBaseReturn) {

				// A null return leaves customerList unchanged, so the list from the previous reply
				// is used again below.
				if (apiBaseReturn != null) {
					// Only status 1 fills customerList. Any other status clears it, so no list from
					// an earlier response is used below.
					if (apiBaseReturn.getStatusCode() == 1) {
						customerList = apiBaseReturn.fromExtend(GB_JiHua_ListVm.class);

					} else {
						customerList = null;
					}

				}

				if (customerList != null) {

					// Only the first page or a completed reply rebuilds the header and calendar. An
					// empty month does too: it binds the header and clears the marks and the day's list.
					if (pageIndex == 1 || completed) {
						if (customerList != null && customerList.getList() != null) {
							initView(customerList.getList());
						}

					}
					if (completed) {
						// After a completed reply the reference is dropped, so the next getPageData
						// does not cancel it.
						mLastApiResponseBase = null;
					}
				} else {
					// With no list, the header is not rebuilt, but a completed reply still drops
					// the reference.
					if (completed) {
						mLastApiResponseBase = null;
					}
				}

			}
		};

		mLastApiResponseBase.setToast(false);

		// 计划年月
		if (!StringUtils.isEmpty(Ptm))
			param.put("Ptm", Ptm);

		// IsMy is always sent as true. Ptm is added only when it holds text, so until a broadcast
		// arrives the request carries no period.
		param.put("IsMy", true);

		// 查询
		OpenApi.SyPlanSummaryDaily(param, userInitiated, mLastApiResponseBase);

	}

	// 注册广播
	private void registBroadcast() {
		// A new receiver is created on each call and replaces the reference to any earlier one.
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// 【动作】
				String action = intent.getAction();
				if (BrokerBroadcast.ACTION_INTO_SIXIN.equals(action)) {
					// Ptm is expected as "year-month". A value without "-" throws, and the catch
					// also skips the reload. Before initView has bound the buttons, only the
					// reload runs.
					try {
						Ptm = intent.getStringExtra("id");
						if (!StringUtils.isEmpty(Ptm) && btnShaiXuan != null && btnSort != null) {
							String[] ptms = Ptm.split("-");
							btnShaiXuan.setText(ptms[0] + "年");
							btnSort.setText(ptms[1] + "月");
						}
						mPtrlContent.loadInitialPage(true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};
		BrokerBroadcast.registBroadcastReceiver(new String[]{BrokerBroadcast.ACTION_INTO_SIXIN}, mReceiver);
	}

	// 反注册广播
	private void unregistBroadcast() {
		// mReceiver still holds its reference after being unregistered.
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}
}
