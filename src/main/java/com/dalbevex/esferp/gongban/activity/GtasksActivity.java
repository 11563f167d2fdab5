/*
 * Shows a paged list of agent tasks under two tabs: pending (btnDaiBan) and history (btnLiShi).
 * The list can be filtered by remind type and by a date range. onCreate reads the launch extras,
 * getContentView builds the header and the pull-to-refresh list, and initView wires the tabs, the
 * filters and any preselection. Every reload goes through getPageData, which reads the shared
 * filter state (mType, mStartTime, mEndTime, IsSreachTime) and the checked tab. It then fills
 * GtaskAdapter from the API reply. The type and time popups share the mPopupWindow field, so only
 * the most recently opened popup is held there.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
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
import com.dalbevex.api.bean.SyAgentTaskVm;
import com.dalbevex.api.bean.SyAgentTaskVmList;
import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.gongban.adapter.GtaskAdapter;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.view.PtrlListContent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 工作任务
 */
public class GtasksActivity extends BaseBackActivity implements OnClickListener {
	/**
	 * Whichever tab is checked decides two things: which endpoint getPageData calls, and which
	 * dictionary list showType offers.
	 */
	private RadioButton btnDaiBan;
	private RadioButton btnLiShi;

	private PtrlListContent mPtrlContent;
	private GtaskAdapter adapter;
	private ListView listView;

	/**
	 * These are filled from intent extras in onCreate and only read by initView, which uses them
	 * to preselect a tab and a type.
	 */
	private boolean Sourc;
	private boolean History;
	private int cRemindType;
	/**
	 * Decides whether the date range is sent with the request. Only the confirm button in
	 * showSelectTime sets it true; switching tabs resets it.
	 */
	private boolean IsSreachTime = false;

	/**
	 * Formats calendars as yyyy-MM-dd. Only these formatted values of mStartTime and mEndTime go
	 * into the request; the picker-built StartTime and EndTime strings are only displayed and
	 * null-checked.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Launching without extras gives onCreate the defaults false, false and 0, so initView
	 * preselects nothing.
	 */
	public static void show(Context context) {
		Intent intent = new Intent(context, GtasksActivity.class);
		context.startActivity(intent);
	}

	/**
	 * With History true, RemindType 5 to 8 picks a history type; with History false, 1 to 4 picks
	 * a pending type. Any other value keeps the default mType.
	 */
	public static void show(Context context, boolean Sourc, boolean History, int RemindType) {
		Intent intent = new Intent(context, GtasksActivity.class);
		intent.putExtra("Sourc", Sourc);
		intent.putExtra("History", History);
		intent.putExtra("RemindType", RemindType);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extras are read before super.onCreate, so they are already set if the base class
		// builds the views during that call.
		Intent intent = getIntent();
		Sourc = intent.getBooleanExtra("Sourc", false);
		History = intent.getBooleanExtra("History", false);
		cRemindType = intent.getIntExtra("RemindType", 0);

		super.onCreate(savedInstanceState);

		// Relies on mPtrlContent having been created in getContentView by this point.
		mPtrlContent.loadInitialPage(BrokerApplication.isNetworkConnected());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_daibanrenwu;
	}

	private View headerFilter;
	private CheckBox chType;
	private CheckBox chShiJian;

	@Override
	protected View getContentView() {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);

		// The header is added with width -1 (MATCH_PARENT) and height -2 (WRAP_CONTENT) above the
		// list.
		layout.addView(getLayoutInflater().inflate(R.layout.header_filter_gtask, null), -1, -2);

		// Every page request from the list widget, whether a refresh or loading more, is routed to
		// getPageData.
		mPtrlContent = new PtrlListContent(this) {

			@Override
			protected void getPage(int pageIndex, boolean showProgress) {
				getPageData(pageIndex, showProgress);
			}
		};
		mPtrlContent.setHint("恭喜您！您的工作非常出色，您没有任何待办任务!");
		layout.addView(mPtrlContent.getView(), LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		return layout;
	}

	@Override
	protected void initView() {
		btnDaiBan = (RadioButton) findViewById(R.id.btn_daiban);
		btnLiShi = (RadioButton) findViewById(R.id.btn_lishi);
		// Shared by both tabs. It resets the type to index 0 of the tab's dictionary, clears every
		// date field and IsSreachTime, and then reloads page 1 against the newly checked tab.
		OnClickListener listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (btnDaiBan.isChecked()) {
					chType.setText("全部告警");
					mType = SyConstDict.MyGtaskType.get(0);
				} else {
					chType.setText("全部");
					mType = SyConstDict.SubGtaskType.get(0);
				}

				// Unchecked because the type is back at its default.
				chType.setChecked(false);

				chShiJian.setText("时间筛选");
				chShiJian.setChecked(false);
				IsSreachTime = false;
				StartTime = null;
				EndTime = null;

				mStartTime = null;
				mEndTime = null;

				mPtrlContent.loadInitialPage(BrokerApplication.isNetworkConnected());
			}
		};
		btnDaiBan.setOnClickListener(listener);
		btnLiShi.setOnClickListener(listener);

		// The header is the anchor both filter popups drop down from.
		headerFilter = findViewById(R.id.header_filter_gtask);

		chType = (CheckBox) headerFilter.findViewById(R.id.btn_all);
		chType.setOnClickListener(this);
		chShiJian = (CheckBox) headerFilter.findViewById(R.id.btn_shijian);
		chShiJian.setOnClickListener(this);

		listView = mPtrlContent.getListView();
		listView.setBackgroundColor(this.getResources().getColor(R.color.app_bg));

		adapter = new GtaskAdapter();
		listView.setAdapter(adapter);
		listView.setDivider(null);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> viewAdapter, View view, int position, long id) {
				// getItemAtPosition can return non-task objects, for example from header rows, so
				// the instanceof check limits navigation to real task rows.
				Object obj = listView.getItemAtPosition(position);
				if (obj != null && obj instanceof SyAgentTaskVm) {
					SyAgentTaskVm agt = (SyAgentTaskVm) obj;
					DemandDetailActivity.showDemandDetail(GtasksActivity.this, agt.getDemandId(), true);
				}
			}
		});

		// 按启动参数预选历史或待办页及提醒类型
		if (Sourc && History) {
			btnLiShi.setChecked(true);
			// The history index equals cRemindType. For example, 6 selects SubGtaskType.get(6),
			// labelled as a listing follow-up timeout. The pending branch below uses cRemindType
			// minus 1.
			if (5 == cRemindType) {
				chType.setText("全部超时");
				chType.setChecked(true);
				mType = SyConstDict.SubGtaskType.get(5);
			} else if (6 == cRemindType) {
				chType.setText("盘源跟进超时");
				chType.setChecked(true);
				mType = SyConstDict.SubGtaskType.get(6);
			} else if (7 == cRemindType) {
				chType.setText("客源跟进超时");
				chType.setChecked(true);
				mType = SyConstDict.SubGtaskType.get(7);
			} else if (8 == cRemindType) {
				chType.setText("上传房源照片超时");
				chType.setChecked(true);
				mType = SyConstDict.SubGtaskType.get(8);
			}

		} else if (Sourc && !History) {
			btnDaiBan.setChecked(true);
			// RemindType 1 maps to the default index 0, so chType stays unchecked, matching the
			// rule used on popup dismiss.
			if (1 == cRemindType) {
				chType.setText("全部告警");
				chType.setChecked(false);
				mType = SyConstDict.MyGtaskType.get(0);
			} else if (2 == cRemindType) {
				chType.setText("盘源跟进告警");
				chType.setChecked(true);
				mType = SyConstDict.MyGtaskType.get(1);
			} else if (3 == cRemindType) {
				chType.setText("客源跟进告警");
				chType.setChecked(true);
				mType = SyConstDict.MyGtaskType.get(2);
			} else if (4 == cRemindType) {
				chType.setText("上传房源照片告警");
				chType.setChecked(true);
				mType = SyConstDict.MyGtaskType.get(3);
			}
		}
	}

	private PopupWindow mPopupWindow;

	/**
	 * Its getKey is sent as RemindType. Comparing it with index 0 of the active list decides
	 * whether chType shows as checked.
	 */
	private SyDictVm mType = SyConstDict.MyGtaskType.get(0);

	/**
	 * These calendars are what reaches the request. The StartTime and EndTime strings are only
	 * shown and checked for null.
	 */
	private Calendar mStartTime;
	private Calendar mEndTime;

	private String StartTime;

	private String EndTime;

	protected void getPageData(final int pageIndex, boolean showProgress) {
		ApiInputParams input = new ApiInputParams();
		input.put("CurrentPage", pageIndex);
		// Each bound is added only when a confirmed time search is active and its calendar exists,
		// so clearing IsSreachTime drops both bounds without touching the dates.
		if (IsSreachTime && mStartTime != null) {
			input.put("StartTime", sdf.format(mStartTime.getTime()));
			sdf.format(mStartTime.getTime());
			Log.i("", "");
		}
		if (IsSreachTime && mEndTime != null) {
			input.put("EndTime", sdf.format(mEndTime.getTime()));
			sdf.format(mEndTime.getTime());
			Log.i("", "");
		}

		input.put("RemindType", mType.getKey());

		ApiResponseBase rsp = new ApiResponseBase() {

			@Override
			public void onResponse(boolean completed, ApiBaseReturn response) {
				SyAgentTaskVmList vmlist = null;
				// Status 1 marks success. Page 1 clears the adapter before appending, so if page 1
				// arrives twice (once early and once completed), each arrival starts empty and
				// rows are not duplicated.
				if (response != null && response.getStatusCode() == 1) {
					vmlist = response.fromExtend(SyAgentTaskVmList.class);
					if (pageIndex == 1) { // 刷新才要清空
						adapter.clearList();
						adapter.notifyDataSetChanged();
					}
				}

				// vmlist stays null when the response is null, when its status is not 1, or when
				// fromExtend yields null. All of these take the failure branch.
				if (vmlist != null) { // 成功
					// Rows are appended for page 1 and for a completed response, so a later page is
					// added once, when its network reply arrives.
					if (pageIndex == 1 || completed) {
						// An empty or null list appends nothing. On a page-1 refresh the adapter
						// has already been cleared, so the list ends up empty.
						if (vmlist != null && vmlist.getList() != null && vmlist.getList().size() > 0) {
							adapter.addDataList(vmlist.getList());
							adapter.notifyDataSetChanged();
							mPtrlContent.showContent();
						}
					}
					// loadComplete is reached only when completed is true, on both success and
					// failure.
					if (completed) {
						mPtrlContent.loadComplete(vmlist.getCp(), vmlist.getPc());
					}
				} else { // 失败
					if (completed) {
						mPtrlContent.loadComplete();
					}
				}
			}
		};
		// The endpoint is chosen by the tab that is checked when the request is made, not when the
		// filter was set.
		if (btnDaiBan.isChecked()) {// 待办任务
			OpenApi.getMyAgentTask(input, showProgress, rsp);
		} else {// 历史任务
			OpenApi.getHistoryAgentTask(input, showProgress, rsp);
		}
	}

	// 任务类型
	private void showType() {

		// Tapping the popup background outside the item rows closes the popup without changing
		// mType.
		View layout = LayoutInflater.from(this).inflate(R.layout.filter_temp, null);
		layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		LinearLayout holder = (LinearLayout) layout.findViewById(R.id.ll_filter_item_holder);
		// Picking an item replaces mType, updates the label and reloads page 1 with the flag
		// forced true. The tab listener passes the live connectivity state instead.
		final OnClickListener itemListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				Object o = v.getTag();
				if (o != null && o instanceof SyDictVm) {
					mType = (SyDictVm) o;
					chType.setText(mType.getValue());
				}
				mPtrlContent.loadInitialPage(true);
				mPopupWindow.dismiss();
			}
		};

		// 12 dp of padding on every side of each option row.
		int padding = LocalDisplay.dp2px(12);
		List<SyDictVm> filter = new ArrayList<SyDictVm>();
		if (btnDaiBan.isChecked()) {
			filter.addAll(SyConstDict.MyGtaskType);
		} else {
			filter.addAll(SyConstDict.SubGtaskType);
		}

		for (int i = 0; i < filter.size(); i++) {
			SyDictVm data = filter.get(i);
			TextView tv = new TextView(this);
			tv.setTag(data);
			tv.setOnClickListener(itemListener);
			tv.setText(data.getValue());
			// The last row gets a plain clickable background, and every earlier row gets a bottom
			// border.
			if (i == filter.size() - 1) {
				tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else {
				tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			tv.setPadding(padding, padding, padding, padding);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			// The current type is shown in blue with a tick. The match relies on SyDictVm.equals.
			if (data.equals(mType)) {
				tv.setTextColor(getResources().getColor(R.color.app_blue));
				Drawable drawable = getResources().getDrawable(R.mipmap.tick);
				tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
			} else {
				tv.setTextColor(getResources().getColor(R.color.content_text_color));
			}
			holder.addView(tv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		}

		mPopupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		// A background drawable is set so that, with outside touch enabled, touches outside the
		// popup can dismiss it.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAsDropDown(headerFilter, 0, 1);
		// On dismiss, chType is checked only when a non-default type is active. This undoes the
		// forced check that onClick applied while the popup was open.
		mPopupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				mPopupWindow.dismiss();

				if (btnDaiBan.isChecked()) {
					chType.setChecked(!SyConstDict.MyGtaskType.get(0).equals(mType));
				} else {
					chType.setChecked(!SyConstDict.SubGtaskType.get(0).equals(mType));
				}

			}
		});
	}

	private EditText edt_startTime;
	private EditText edt_EndTime;
	/**
	 * Reassigned on every open. Only used to read today's year, month and date.
	 */
	private Calendar c;

	// 时间筛选
	private void showSelectTime() {
		View layout = LayoutInflater.from(this).inflate(R.layout.filter_shaixuan_shijian, null);
		layout.findViewById(R.id.v_blank).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		layout.findViewById(R.id.tv_sure).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// The checks run in order: start present, end present, start not after end. Any
				// failure shows a toast and keeps the popup open with IsSreachTime unchanged.
				if (StartTime == null) {
					UiHelper.showToast(GtasksActivity.this, "开始时间不能为空");
					return;
				}

				if (EndTime == null) {
					UiHelper.showToast(GtasksActivity.this, "结束时间不能为空");
					return;
				}

				if (mStartTime.getTimeInMillis() > mEndTime.getTimeInMillis()) {
					UiHelper.showToast(GtasksActivity.this, "开始时间不能大于结束时间");
					return;
				}

				// The only place a time search becomes active. It also reloads page 1 with the
				// range.
				IsSreachTime = true;
				mPtrlContent.loadInitialPage(true);
				mPopupWindow.dismiss();

			}
		});
		edt_startTime = (EditText) layout.findViewById(R.id.edt_startTime);
		edt_EndTime = (EditText) layout.findViewById(R.id.edt_EndTime);

		// The defaults are three months ago for the start and now for the end. Calendar rolls a
		// negative month back a year; for example, month index 1 minus 3 gives -2, which becomes
		// index 10 of the previous year.
		c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int date = c.get(Calendar.DATE);

		if (mStartTime == null) {
			mStartTime = Calendar.getInstance();
			mStartTime.set(year, month - 3, date);

			StartTime = sdf.format(mStartTime.getTime());
		}

		if (mEndTime == null) {
			mEndTime = Calendar.getInstance();
			EndTime = sdf.format(mEndTime.getTime());
		}

		// Earlier picks persist across openings because the fields are only initialised when null.
		if (StartTime != null) {
			edt_startTime.setText(StartTime);
		}
		if (EndTime != null) {
			edt_EndTime.setText(EndTime);
		}
		// Making the fields non-focusable stops the keyboard from opening, so a tap reaches
		// onClick and opens the date picker instead.
		edt_startTime.setOnClickListener(this);
		edt_startTime.setFocusable(false);
		edt_EndTime.setOnClickListener(this);
		edt_EndTime.setFocusable(false);

		mPopupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				// The time chip stays checked only after a confirmed search. Closing without
				// confirming unchecks it, even though onClick had just checked it.
				if ((StartTime != null || EndTime != null) && IsSreachTime == true) {
					chShiJian.setChecked(true);
				} else {
					chShiJian.setChecked(false);
				}

			}
		});
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAsDropDown(headerFilter);
	}

	/**
	 * Creates the same defaults as showSelectTime if the calendars are missing, then seeds the
	 * picker from the chosen calendar. The picker's months are zero-based, hence month plus 1 in
	 * the displayed text.
	 */
	public void showSelectDialog(final boolean isStart) {
		c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int date = c.get(Calendar.DATE);

		if (mStartTime == null) {
			mStartTime = Calendar.getInstance();
			mStartTime.set(year, month - 3, date);
		}

		if (mEndTime == null) {
			mEndTime = Calendar.getInstance();
		}

		if (isStart) {
			DatePickerDialog mDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
				// 选时间
				@Override
				public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
					edt_startTime.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
					StartTime = year + "-" + (month + 1) + "-" + dayOfMonth;
					// Only the date fields change; the time of day stays from when the calendar
					// was created. That time also counts in the start-after-end comparison.
					mStartTime.set(year, month, dayOfMonth);
				}
			}, mStartTime.get(Calendar.YEAR), mStartTime.get(Calendar.MONTH), mStartTime.get(Calendar.DAY_OF_MONTH));
			mDialog.show();
		} else {
			DatePickerDialog mDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
				// 选时间
				@Override
				public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
					edt_EndTime.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
					EndTime = year + "-" + (month + 1) + "-" + dayOfMonth;
					mEndTime.set(year, month, dayOfMonth);
				}
			}, mEndTime.get(Calendar.YEAR), mEndTime.get(Calendar.MONTH), mEndTime.get(Calendar.DAY_OF_MONTH));
			mDialog.show();
		}
	}

	@Override
	public void onClick(View view) {
		// Both filter chips are forced checked while their popup is open. Each popup's dismiss
		// listener then sets the real state.
		if (view == chType) {
			chType.setChecked(true);
			showType();
		} else if (view == chShiJian) {
			chShiJian.setChecked(true);
			showSelectTime();
		} else if (view == edt_startTime) {
			showSelectDialog(true);
		} else if (view == edt_EndTime) {
			showSelectDialog(false);
		}
	}
}
