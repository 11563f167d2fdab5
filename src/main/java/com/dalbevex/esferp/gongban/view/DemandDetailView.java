/*
 * Builds the detail panel once in the constructor and fills it as data arrives. bindDemand (or
 * setDemand with a category) sets mDemand and rebuilds the top card, entry rows and broker rows.
 * bindDemandExtend, the history setDemand and setShenQinDemand each fill one section. The follow
 * section shows once its extend data arrives, while the broker, history and apply sections show
 * only when they get rows. bindDemandExtend returns early without a demand, so it must follow
 * bindDemand. The same-listing popup is kept in mPopupWindow so dismissPopupWindow can close it
 * from outside.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.bean.GB_DongTaiLog_ListVm;
import com.dalbevex.api.bean.GB_DongTaiLog_Vm;
import com.dalbevex.api.bean.GB_DongTai_ListVm;
import com.dalbevex.api.bean.GB_ShenQin_ListVm;
import com.dalbevex.api.bean.SyDemandBroker;
import com.dalbevex.api.bean.SyDemandDetail;
import com.dalbevex.api.bean.SyViewDemandExtend;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.DemandSearchResultActivity;
import com.dalbevex.esferp.gongban.activity.GB_FY_DongTaiLog_Activity;
import com.dalbevex.esferp.gongban.activity.GB_FY_HeXinActivity;
import com.dalbevex.esferp.gongban.activity.GB_GuiShuList_Activity;
import com.dalbevex.esferp.gongban.adapter.GB_FY_DongTaiLog_ListAdapter;
import com.dalbevex.esferp.gongban.adapter.GB_FY_DongTai_ListAdapter;
import com.dalbevex.esferp.gongban.adapter.GB_FY_ShenQin_ListAdapter;
import com.dalbevex.esferp.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源/客源详情的主体：顶部卡片（DemandContentView），核心信息、归属、实勘、带看、同类房源入口，
 * 跟进，匹配经纪人，动态（各类日志数量和最近的动态），申请记录。各部分在数据到达后显示。
 */
public class DemandDetailView {
	/**
	 * 详情页上显示的最近动态条数，其余在"更多"里
	 */
	private static final int HISTORY_NUM = 3;

	protected Activity mActivity;
	private View mView;
	private LinearLayout mRootHolder;
	/**
	 * Picks the top card's mode: DemandContentView gets 1 when true and 0 otherwise.
	 */
	private boolean isQiu = false;
	private SyDemandDetail mDemand;
	/**
	 * Passed on unchanged to the activities the entries and popup open; values of 12 or more also
	 * drop the same-listing entry.
	 */
	private int mDemandCategory;
	/**
	 * Holds the one popup shown, so it can be closed before a new one replaces it.
	 */
	private PopupWindow mPopupWindow;

	private DemandContentView mContentView;
	private LinearLayout mEntryHolder;
	private LinearLayout mFollowSection;
	private TextView mTvFollowTitle;
	private DemandFollowRowView mFollowRow;
	private LinearLayout mBrokerSection;
	private LinearLayout mBrokerHolder;
	private LinearLayout mHistorySection;
	private LinearLayout mLogCountHolder;
	private LinearLayout mHistoryHolder;
	private LinearLayout mApplySection;
	private LinearLayout mApplyHolder;

	public DemandDetailView(Activity activity, boolean isQiu) {
		this.mActivity = activity;
		this.isQiu = isQiu;
		this.mView = LayoutInflater.from(activity).inflate(R.layout.panel_demand_detail, null);
		this.mRootHolder = (LinearLayout) mView.findViewById(R.id.ll_demand_root);

		mContentView = new DemandContentView(activity, isQiu ? 1 : 0);
		mRootHolder.addView(mContentView.getView());

		// The entry holder is a plain layout, not a section, so it stays visible and is empty
		// until bindDemand fills it.
		mEntryHolder = new LinearLayout(activity);
		mEntryHolder.setOrientation(LinearLayout.VERTICAL);
		addSection(mEntryHolder);

		mFollowSection = newSection();
		mTvFollowTitle = addTitle(mFollowSection, "跟进");
		mFollowRow = new DemandFollowRowView(activity);
		mFollowSection.addView(mFollowRow.getView());
		addSection(mFollowSection);

		mBrokerSection = newSection();
		addTitle(mBrokerSection, "匹配经纪人");
		mBrokerHolder = newHolder(mBrokerSection);
		addSection(mBrokerSection);

		mHistorySection = newSection();
		// The history title opens the full log (type 1), as does each count cell below it.
		TextView tvHistory = addTitle(mHistorySection, "动态  更多>");
		tvHistory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showLog(1);
			}
		});
		mLogCountHolder = newHolder(mHistorySection);
		mHistoryHolder = newHolder(mHistorySection);
		addSection(mHistorySection);

		mApplySection = newSection();
		addTitle(mApplySection, "申请记录");
		mApplyHolder = newHolder(mApplySection);
		addSection(mApplySection);
	}

	public View getView() {
		return mView;
	}

	public void dismissPopupWindow() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}

	public void bindDemand(SyDemandDetail demand, int demandCategory) {
		this.mDemand = demand;
		this.mDemandCategory = demandCategory;
		updateDemand();
	}

	/**
	 * 跟进数（Vfc）写入后重新显示
	 */
	public void setDemand(SyDemandDetail demand, int demandCategory) {
		// Rebinding rebuilds the card, entry rows and broker rows from scratch.
		bindDemand(demand, demandCategory);
	}

	/**
	 * 刚写过跟进：标为已关注
	 */
	public void setFollowed() {
		if (mDemand != null) {
			// Marks the bound object itself, then rebinds only the top card; a call before
			// bindDemand does nothing.
			mDemand.setIf(true);
			mContentView.bindSaleDemand(mDemand);
		}
	}

	/**
	 * 跟进列表（Vf），跟进数取自详情的Vfc
	 */
	public void bindDemandExtend(SyViewDemandExtend extend) {
		if (extend == null || mDemand == null) {
			return;
		}
		// The title count comes from the detail, not from the list size, so it may differ from the
		// number of rows.
		mTvFollowTitle.setText("跟进(" + mDemand.getVfc() + ")");
		if (extend.getVf() != null && extend.getVf().size() > 0) {
			mFollowRow.getView().setVisibility(View.VISIBLE);
			mFollowRow.bindBaoBeiFollow1(mDemand.getVfc(), extend.getVf());
		} else {
			mFollowRow.getView().setVisibility(View.GONE);
		}
		// The section shows even when the list is empty, with just the title and count.
		mFollowSection.setVisibility(View.VISIBLE);
	}

	/**
	 * 动态：各类日志数量（点选看全部日志）和最近几条动态；logCount可为null
	 */
	public void setDemand(GB_DongTai_ListVm history, GB_DongTaiLog_ListVm logCount) {
		// Clearing first keeps repeated calls from stacking rows.
		mLogCountHolder.removeAllViews();
		if (logCount != null && logCount.getList() != null && logCount.getList().size() > 0) {
			GB_FY_DongTaiLog_ListAdapter countAdapter = new GB_FY_DongTaiLog_ListAdapter(mActivity);
			int total = 0;
			for (GB_DongTaiLog_Vm vm : logCount.getList()) {
				// The adapter gets the summed total; for example, counts of 3, 5 and 2 give 10.
				total += vm.getTotal();
			}
			countAdapter.setTotal(total);
			countAdapter.addXiKeList(logCount.getList(), -1);
			// 每行4个
			LinearLayout row = null;
			for (int i = 0; i < countAdapter.getCount(); i++) {
				// Every fourth item opens a new horizontal row: items 0-3 fill the first row and
				// items 4-7 the second.
				if (i % 4 == 0) {
					row = new LinearLayout(mActivity);
					row.setOrientation(LinearLayout.HORIZONTAL);
					mLogCountHolder.addView(row);
				}
				View item = countAdapter.getView(i, null, row);
				item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showLog(1);
					}
				});
				// Zero width with weight 1 splits each row into equal cells.
				row.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			}
			// Pads the last row with blank weighted views so its cells keep the width of a full
			// row. Example: 6 items leave 6 % 4 = 2, so fillers go in at i = 2 and 3; 8 items give
			// 0, and the loop does not run.
			for (int i = countAdapter.getCount() % 4; i > 0 && i < 4; i++) {
				row.addView(new View(mActivity), new LinearLayout.LayoutParams(0, 1, 1));
			}
		}
		// The adapter is built even without history, so fillRows still clears old rows.
		GB_FY_DongTai_ListAdapter historyAdapter = new GB_FY_DongTai_ListAdapter(mActivity);
		if (history != null) {
			historyAdapter.addXiKeList(history.getList(), HISTORY_NUM);
		}
		fillRows(mHistoryHolder, historyAdapter);
		// The section shows when either the counts or the recent list have something.
		mHistorySection.setVisibility(mLogCountHolder.getChildCount() > 0 || historyAdapter.getCount() > 0
				? View.VISIBLE : View.GONE);
	}

	/**
	 * 申请记录（暂缓、成交、失效等申请）
	 */
	public void setShenQinDemand(GB_ShenQin_ListVm vm) {
		GB_FY_ShenQin_ListAdapter adapter = new GB_FY_ShenQin_ListAdapter(mActivity);
		// vm must not be null; its list goes to the adapter, and the rows are rebuilt in full.
		adapter.addXiKeList(vm.getList(), -1);
		fillRows(mApplyHolder, adapter);
		mApplySection.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
	}

	private void updateDemand() {
		// Nothing is drawn until a demand is bound.
		if (mDemand == null) {
			return;
		}
		mContentView.bindSaleDemand(mDemand);
		updateEntries();
		updateBrokers();
	}

	/**
	 * 入口行：核心信息、归属、实勘、带看，房源另有同类房源（同小区/同价位）
	 */
	private void updateEntries() {
		// Rebuilt on each bind, so the rows and the broker count reflect the latest demand.
		mEntryHolder.removeAllViews();
		addEntry(mActivity.getString(R.string.keyuan_detail_hxxinxi), "", new Runnable() {
			@Override
			public void run() {
				GB_FY_HeXinActivity.showDemandDetail(mActivity, mDemand, mDemandCategory);
			}
		});
		// A null broker list shows as "0人".
		int blsCount = mDemand.getBls() == null ? 0 : mDemand.getBls().size();
		addEntry("归属人员", blsCount + "人", new Runnable() {
			@Override
			public void run() {
				GB_GuiShuList_Activity.show(mActivity, mDemand);
			}
		});
		addEntry("实勘记录", "", new Runnable() {
			@Override
			public void run() {
				showLog(2);
			}
		});
		addEntry("带看记录", "", new Runnable() {
			@Override
			public void run() {
				showLog(3);
			}
		});
		// 同类房源只对出售/出租房源
		if (mDemandCategory < 12) {
			addEntry("同类房源", "同小区/同价位", new Runnable() {
				@Override
				public void run() {
					showSameDemand();
				}
			});
		}
	}

	private void updateBrokers() {
		mBrokerHolder.removeAllViews();
		List<SyDemandBroker> brokers = mDemand.getDb();
		if (brokers != null) {
			for (SyDemandBroker broker : brokers) {
				List<String> cells = new ArrayList<String>();
				// An empty name or phone shows as "-", and only the first department is shown when
				// there are several.
				cells.add(StringUtils.isEmpty(broker.getNa()) ? "-" : broker.getNa());
				cells.add(StringUtils.isEmpty(broker.getTe()) ? "-" : broker.getTe());
				if (broker.getDep() != null && broker.getDep().size() > 0) {
					cells.add(broker.getDep().get(0));
				}
				StringRowView row = new StringRowView(mActivity);
				row.setStrings(cells);
				mBrokerHolder.addView(row);
			}
		}
		// Hidden when the demand lists no brokers.
		mBrokerSection.setVisibility(mBrokerHolder.getChildCount() > 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * 1 动态日志，2 实勘，3 带看
	 */
	private void showLog(int type) {
		// Does nothing before a demand is bound.
		if (mDemand != null) {
			GB_FY_DongTaiLog_Activity.show(mActivity, mDemand.getId(), type);
		}
	}

	private void showSameDemand() {
		View contentView = LayoutInflater.from(mActivity).inflate(R.layout.base_dialog, null);
		TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_dialog_title);
		LinearLayout llContent = (LinearLayout) contentView.findViewById(R.id.ll_dialog_body_holder);
		tvTitle.setText("同类房源");
		contentView.findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissPopupWindow();
			}
		});
		// The item index picks the search: index 0 runs showSameXiaoQuDemand and any other index
		// runs showSamePriceDemand. The final copy of i lets the listener use it.
		String[] items = { "同小区全部", "同价位" };
		int padding = LocalDisplay.dp2px(12);
		for (int i = 0; i < items.length; i++) {
			final int type = i;
			TextView tvItem = new TextView(mActivity);
			tvItem.setText(items[i]);
			tvItem.setPadding(padding, padding, padding, padding);
			tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			tvItem.setTextColor(mActivity.getResources().getColor(R.color.content_text_color));
			// The last item gets the plain row background and the others the bottom-border one.
			tvItem.setBackgroundResource(i == items.length - 1 ? R.drawable.clickable_row_bg_selector
					: R.drawable.bottom_border_bg_selector);
			tvItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissPopupWindow();
					if (type == 0) {
						DemandSearchResultActivity.showSameXiaoQuDemand(mActivity, mDemand, mDemandCategory);
					} else {
						DemandSearchResultActivity.showSamePriceDemand(mActivity, mDemand, mDemandCategory);
					}
				}
			});
			llContent.addView(tvItem, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		// Closing any earlier popup before the field is overwritten keeps it from staying on
		// screen with no way to reach it.
		dismissPopupWindow();
		// A full-screen, focusable popup; taps on its blank area (v_blank) close it.
		mPopupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		// An empty BitmapDrawable gives the popup a background with nothing drawn.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mActivity.getResources(), (Bitmap) null));
		// Anchored to mView's window at the top-left corner with no gravity, so it covers the
		// whole window.
		mPopupWindow.showAtLocation(mView, Gravity.NO_GRAVITY, 0, 0);
	}

	private void addEntry(String name, String value, final Runnable action) {
		RowItemSelect row = new RowItemSelect(mActivity, name, value) {
			@Override
			protected void showSelector() {
				// The runnables read mDemand, so a tap before binding is ignored.
				if (mDemand != null) {
					action.run();
				}
			}
		};
		mEntryHolder.addView(row.getView());
	}

	/**
	 * 把适配器的各行直接放进holder（整页滚动，不另开列表）
	 */
	private void fillRows(LinearLayout holder, BaseAdapter adapter) {
		// Old rows go first; each row comes from getView with no view to reuse, so every call
		// builds new views.
		holder.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			holder.addView(adapter.getView(i, null, holder));
		}
	}

	private LinearLayout newSection() {
		LinearLayout section = new LinearLayout(mActivity);
		section.setOrientation(LinearLayout.VERTICAL);
		section.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
		// Sections start hidden, and the setters show them once they have content.
		section.setVisibility(View.GONE);
		return section;
	}

	private LinearLayout newHolder(LinearLayout section) {
		LinearLayout holder = new LinearLayout(mActivity);
		holder.setOrientation(LinearLayout.VERTICAL);
		section.addView(holder);
		return holder;
	}

	private TextView addTitle(LinearLayout section, String title) {
		TextView tv = new TextView(mActivity);
		int padding = LocalDisplay.dp2px(10);
		tv.setPadding(padding, padding, padding, padding);
		tv.setText(title);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tv.setTextColor(mActivity.getResources().getColor(R.color.title_text_color));
		tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
		section.addView(tv);
		return tv;
	}

	/**
	 * 各部分之间留12dp
	 */
	private void addSection(View section) {
		mRootHolder.addView(section);
		// addView gives the section default LinearLayout params, so the cast and the margin work
		// only after that call.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) section.getLayoutParams();
		lp.setMargins(0, LocalDisplay.dp2px(12), 0, 0);
	}
}
