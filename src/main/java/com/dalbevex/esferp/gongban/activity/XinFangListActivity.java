/*
 * One paged list screen for four new-house lists, chosen by the "Type" extra. The type indexes
 * TITLES for the title and hint and PAGES for the class the reply is parsed into, and it picks the
 * endpoint in getPageData. Rows of mixed types go into mRows. One TextRowAdapter renders them by
 * branching on the row's class, and so does the click handler, which opens the matching detail or
 * review screen. An ACTION_BAOBEI_CHANGED broadcast reloads from page 1; the receiver is
 * registered in onCreate and removed in onDestroy.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyAutomaticHouseRepository;
import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.api.bean.SyNewHouseFollowVm;
import com.dalbevex.api.bean.SyNewHousePage;
import com.dalbevex.api.bean.SyViewNewHouseDemandInfo;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.gongban.adapter.TextRowAdapter;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.view.PtrlListContent;
import com.dalbevex.esferp.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新房的列表（从“我的”进入）：楼盘、我的报备、报备审核（打开为审核）、新房动态；点一行打开详情
 */
public class XinFangListActivity extends BaseBackActivity {
	/**
	 * The four type values are indexes into TITLES and PAGES; any other value throws when those
	 * arrays are read.
	 */
	public static final int TYPE_LOUPAN = 0;
	public static final int TYPE_BAOBEI = 1;
	public static final int TYPE_SHENHE = 2;
	public static final int TYPE_DONGTAI = 3;

	private static final String[] TITLES = { "新房", "我的报备", "报备审核", "新房动态" };
	/**
	 * The review type reuses the BaoBei page class; its rows differ only in what a tap opens.
	 */
	private static final Class<?>[] PAGES = { SyNewHousePage.LouPan.class, SyNewHousePage.BaoBei.class,
			SyNewHousePage.BaoBei.class, SyNewHousePage.DongTai.class };

	private int mType;
	private PtrlListContent mPtrlContent;
	private ListView mListView;
	private List<Object> mRows = new ArrayList<Object>();
	// 审核保存后列表重新加载
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			mPtrlContent.loadInitialPage(true);
		}
	};

	public static void show(Context context, int type) {
		Intent intent = new Intent(context, XinFangListActivity.class);
		intent.putExtra("Type", type);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, because getContentView and initView index TITLES with mType.
		mType = getIntent().getIntExtra("Type", TYPE_LOUPAN);
		super.onCreate(savedInstanceState);
		mPtrlContent.loadInitialPage(true);
		BrokerBroadcast.registBroadcastReceiver(BrokerBroadcast.ACTION_BAOBEI_CHANGED, mReceiver);
	}

	@Override
	protected void onDestroy() {
		BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		super.onDestroy();
	}

	@Override
	protected View getContentView() {
		mPtrlContent = new PtrlListContent(this) {
			@Override
			protected void getPage(int pageIndex, boolean isNetModify) {
				getPageData(pageIndex, isNetModify);
			}
		};
		mPtrlContent.setHint("暂无" + TITLES[mType]);
		return mPtrlContent.getView();
	}

	@Override
	protected void initView() {
		setTitle(TITLES[mType]);
		mBtnRight.setVisibility(View.GONE);
		mListView = mPtrlContent.getListView();
		// mAdapter is a field initializer, so it already exists here.
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object obj = mListView.getItemAtPosition(position);
				if (obj instanceof SyAutomaticHouseRepository) {
					XinFangDetailActivity.showDemandDetail(XinFangListActivity.this, ((SyAutomaticHouseRepository) obj).getId());
				} else if (obj instanceof SyViewNewHouseDemandInfo && mType == TYPE_SHENHE) {
					XinFangBaoBeiDetailActivity.verifyDemand(XinFangListActivity.this, ((SyViewNewHouseDemandInfo) obj).getId());
				} else if (obj instanceof SyViewNewHouseDemandInfo) {
					XinFangBaoBeiDetailActivity.showDemandDetail(XinFangListActivity.this, ((SyViewNewHouseDemandInfo) obj).getId());
				} else if (obj instanceof SyNewHouseFollowVm) {
					XinFangFollowDetailActivity.show(XinFangListActivity.this, (SyNewHouseFollowVm) obj);
				}
			}
		});
	}

	private void getPageData(final int pageIndex, boolean isNetModify) {
		ApiInputParams params = new ApiInputParams("Cp", pageIndex);
		ApiResponseBase callback = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				SyNewHousePage<?> page = null;
				if (abr != null && abr.getStatusCode() == 1) {
					// PAGES[mType] picks the reply class; for example, type 3 is parsed into
					// SyNewHousePage.DongTai.
					page = (SyNewHousePage<?>) abr.fromExtend(PAGES[mType]);
					// Page 1 is cleared on every successful reply, even one that fails to parse,
					// so a cached reply followed by a network reply rebuilds it instead of
					// doubling it.
					if (pageIndex == 1) {
						mRows.clear();
						mAdapter.notifyDataSetChanged();
					}
				}
				if (page != null) {
					// 后面的页只在最后一次回调时追加，同一页不会加两次
					if ((pageIndex == 1 || completed) && page.getList() != null) {
						mRows.addAll(page.getList());
						mAdapter.notifyDataSetChanged();
						mPtrlContent.showContent();
					}
					if (completed) {
						// Paging moves on only with the final reply, passing the page's Cp and Pc.
						mPtrlContent.loadComplete(page.getCp(), page.getPc());
					}
				} else if (completed) {
					// On failure paging stops, and the rows already shown are kept.
					mPtrlContent.loadComplete();
				}
			}
		};
		if (mType == TYPE_LOUPAN) {
			OpenApi.getNewHouseList(params, isNetModify, callback);
		} else if (mType == TYPE_BAOBEI) {
			OpenApi.getMyNewHouseDemand(params, isNetModify, callback);
		} else if (mType == TYPE_SHENHE) {
			OpenApi.getNewHouseDemandManagerList(params, isNetModify, callback);
		} else {
			OpenApi.getNewHouseFollowList(params, isNetModify, callback);
		}
	}

	/**
	 * 楼盘名；客户姓名、电话和报备进度；动态标题和时间
	 */
	private BaseAdapter mAdapter = new TextRowAdapter<Object>(this, mRows, 16) {
		@Override
		protected CharSequence text(Object row) {
			if (row instanceof SyAutomaticHouseRepository) {
				return ((SyAutomaticHouseRepository) row).getPn();
			} else if (row instanceof SyViewNewHouseDemandInfo) {
				SyViewNewHouseDemandInfo demand = (SyViewNewHouseDemandInfo) row;
				// A status code missing from NewHouseVerifyResultDict leaves the second line
				// empty.
				SyDictVm status = SyDictVm.findDict(SyConstDict.NewHouseVerifyResultDict, demand.getSta());
				return demand.getName() + "  " + demand.getTel() + "\n" + (status == null ? "" : status.getValue());
			} else {
				// Any row that is neither of the classes above is cast to SyNewHouseFollowVm, so
				// any other row class would throw ClassCastException.
				SyNewHouseFollowVm follow = (SyNewHouseFollowVm) row;
				return follow.getTi() + "\n" + StringUtils.friendlyTime(follow.getCt(), false);
			}
		}
	};
}
