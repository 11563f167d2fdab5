/*
 * Shows a paged list of either all 喜报 items or the user's own, switched by two tab texts that set
 * mMine and reload from page 1. PtrlListContent drives paging and calls getData, whose callback
 * drops replies meant for the other tab and merges pages into XiBaoListAdapter. Tapping a row
 * opens XbXiBaoFragment in the fl_xibao overlay, which a tap or Back hides. A long press in the
 * own list asks to delete, and a successful delete reloads page 1. The list also reloads on create
 * and on every restart.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.IApiCallback;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyHappyNewspaperList;
import com.dalbevex.api.bean.SyHappyNewspaperViewModel;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.dialog.SyMessageDialog;
import com.dalbevex.esferp.gongban.adapter.XiBaoListAdapter;
import com.dalbevex.esferp.gongban.fragment.BaseBackFragmentActivity;
import com.dalbevex.esferp.gongban.fragment.XbXiBaoFragment;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.view.PtrlListContent;
import com.dalbevex.esferp.util.StringUtils;

/**
 * 喜报列表：全部喜报（Account/GetALLHappyNewsPaperList）和我的喜报（Account/GetHappyNewspaperList），分页。
 * 点击一条按它的模板显示喜报（XbXiBaoFragment），我的喜报长按删除，"添加"选模板新增喜报。
 */
public class XbXiBaoListActivity extends BaseBackFragmentActivity {

	private PtrlListContent mPtrlContent;
	private ListView mListView;
	private XiBaoListAdapter mAdapter;
	private TextView tvAll;
	private TextView tvMine;
	private FrameLayout flXiBao;
	/** true：我的喜报 */
	private boolean mMine;

	/**
	 * Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
	 * context; without it startActivity throws.
	 */
	public static void show(Context context) {
		Intent intent = new Intent(context, XbXiBaoListActivity.class);
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mPtrlContent is built in initView, so this line needs initView to have run inside
		// super.onCreate.
		mPtrlContent.loadInitialPage(true);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// 从添加喜报返回时重新加载
		mPtrlContent.loadInitialPage(true);
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.xb_title_sixin;
	}

	@Override
	protected int getContentResId() {
		return R.layout.xb_xibao_list;
	}

	@Override
	protected void initView() {
		setTitle("喜报");
		tvAll = (TextView) findViewById(R.id.tv_all);
		tvMine = (TextView) findViewById(R.id.tv_mine);
		flXiBao = (FrameLayout) findViewById(R.id.fl_xibao);
		View.OnClickListener tabClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the tab already shown does nothing; only a real change flips mMine,
				// repaints both tabs and restarts at page 1.
				if (mMine != (v == tvMine)) {
					mMine = v == tvMine;
					updateTabs();
					mPtrlContent.loadInitialPage(true);
				}
			}
		};
		tvAll.setOnClickListener(tabClick);
		tvMine.setOnClickListener(tabClick);
		updateTabs();
		flXiBao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				flXiBao.setVisibility(View.GONE);
			}
		});

		// getPage is the paging hook; every page request, first or next, goes through getData for
		// the tab selected at that moment.
		mPtrlContent = new PtrlListContent(this) {
			@Override
			protected void getPage(int currentPage, boolean isRefresh) {
				getData(currentPage, isRefresh);
			}
		};
		mPtrlContent.setHint("暂无喜报");
		((FrameLayout) findViewById(R.id.fl_list)).addView(mPtrlContent.getView());
		mAdapter = new XiBaoListAdapter();
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object obj = mListView.getItemAtPosition(position);
				if (obj instanceof SyHappyNewspaperViewModel)
					showXiBao((SyHappyNewspaperViewModel) obj);
			}
		});
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				Object obj = mListView.getItemAtPosition(position);
				// Returning false in the all list leaves the long press unhandled, so deletion is
				// offered only for the user's own items.
				if (!mMine || !(obj instanceof SyHappyNewspaperViewModel))
					return false;
				confirmDelete((SyHappyNewspaperViewModel) obj);
				return true;
			}
		});
	}

	/**
	 * Exactly one tab is selected and blue; the other gets the normal text colour.
	 */
	private void updateTabs() {
		tvAll.setSelected(!mMine);
		tvMine.setSelected(mMine);
		tvAll.setTextColor(getResources().getColor(mMine ? R.color.content_text_color : R.color.app_blue));
		tvMine.setTextColor(getResources().getColor(mMine ? R.color.app_blue : R.color.content_text_color));
	}

	@Override
	protected void onRightButtonClick() {
		XbAddXiBaoMoBanActivity.show(this);
	}

	@Override
	public void onBackPressed() {
		// While an item is shown, Back only closes the overlay; a second Back leaves the screen.
		if (flXiBao.getVisibility() == View.VISIBLE)
			flXiBao.setVisibility(View.GONE);
		else
			super.onBackPressed();
	}

	private void getData(final int page, boolean isRefresh) {
		// Captured at request time so the callback can tell whether the tab changed meanwhile; for
		// example, a reply for the all list that arrives after switching to mine is dropped.
		final boolean mine = mMine;
		ApiInputParams params = new ApiInputParams("Cp", page);
		IApiCallback callback = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				// 切换了列表后，前一个列表的回应不再显示
				if (mine != mMine)
					return;
				SyHappyNewspaperList list = null;
				if (abr != null && abr.getStatusCode() == 1)
					list = abr.fromExtend(SyHappyNewspaperList.class);
				if (list != null) {
					// Page 1 replaces the list, so a cached reply followed by the network reply
					// for page 1 leaves one copy, not two.
					if (page == 1)
						mAdapter.clearHaiBaoList();
					// 先返回的缓存数据只用于第一页，后面的页只追加一次
					if (page == 1 || completed)
						mAdapter.addHaiBaoList(list.getList());
					mAdapter.notifyDataSetChanged();
					// Paging state moves on only with the final reply, using the list's Cp and Pc
					// values.
					if (completed)
						mPtrlContent.loadComplete(list.getCp(), list.getPc());
				} else if (completed) {
					if (page == 1) {
						mAdapter.clearHaiBaoList();
						mAdapter.notifyDataSetChanged();
					}
					mPtrlContent.loadComplete();
				}
			}
		};
		// Both endpoints take the same params and callback; only the source of the list differs.
		if (mine)
			OpenApi.GetHappyNewspaperList(params, isRefresh, callback);
		else
			OpenApi.GetALLHappyNewsPaperList(params, isRefresh, callback);
	}

	/**
	 * 按喜报的模板显示
	 */
	private void showXiBao(SyHappyNewspaperViewModel vm) {
		XbXiBaoFragment fragment = new XbXiBaoFragment();
		Bundle args = new Bundle();
		args.putSerializable("Xi", vm);
		fragment.setArguments(args);
		// replace keeps at most one item fragment in the overlay; a new tap swaps it out.
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_xibao, fragment).commit();
		flXiBao.setVisibility(View.VISIBLE);
	}

	private void confirmDelete(final SyHappyNewspaperViewModel vm) {
		new SyMessageDialog(this).setTitleText("删除喜报").setMessageText("确定删除这条喜报吗？")
				.setPositiveButton("删除", new SyMessageDialog.OnClickListener() {
					@Override
					public void onClick(SyMessageDialog dialog) {
						deleteXiBao(vm.getId());
					}
				}).setNegativeButton("取消", null).show();
	}

	private void deleteXiBao(String id) {
		OpenApi.DeleteHappyNewspaper(new ApiInputParams("Id", id), true, new ApiResponseBase(false) {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				// Intermediate replies are ignored, so the toast and the reload happen only once.
				if (!completed)
					return;
				if (abr != null && abr.getStatusCode() == 1) {
					UiHelper.showToast(XbXiBaoListActivity.this, "删除成功");
					// Reloads from page 1 so the deleted row disappears and paging starts over.
					mPtrlContent.loadInitialPage(true);
				} else {
					UiHelper.showToast(XbXiBaoListActivity.this,
							abr == null || StringUtils.isEmpty(abr.getTitle()) ? "删除失败" : abr.getTitle());
				}
			}
		});
	}
}
