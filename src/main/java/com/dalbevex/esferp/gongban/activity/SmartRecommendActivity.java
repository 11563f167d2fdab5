/*
 * Shows a paged list of demands that match one given demand, and opens the detail screen for a
 * tapped row. The launcher passes the demand id and category, and onCreate derives the opposite
 * category from them. initView picks the adapter and the empty hint by whether the source is a
 * listing or a client. PtrlListContent calls back into getPageData for each page, which picks the
 * matching API call the same way. Only one page request is live at a time, tracked through
 * mLastCb.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyDemandList;
import com.dalbevex.api.bean.SyDemandVm;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.gongban.adapter.DemandListAdapter;
import com.dalbevex.esferp.gongban.adapter.DemandListAdapter1;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.view.PtrlListContent;

/**
 * 智能推荐：房源（种类0-11）推荐匹配的求购/求租客源（Home/SaleToBuyDemand），
 * 客源（12-23）推荐匹配的房源（Home/BuyToSaleDemand）；点选打开详情
 */
public class SmartRecommendActivity extends BaseBackActivity {
	private PtrlListContent mPtrlContent;
	private ListView mListView;
	private DemandListAdapter mAdapter;
	private String mDemandId;
	private int mDemandCategory;
	/**
	 * 推荐结果的需求种类：房源0-11对应客源12-23，反之亦然
	 */
	private int mMatchCategory;
	private ApiResponseBase mLastCb;

	public static void showSmartRecommend(Context context, String demandId, int demandCategory) {
		Intent intent = new Intent(context, SmartRecommendActivity.class);
		intent.putExtra("DemandId", demandId);
		intent.putExtra("DemandCategory", demandCategory);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mDemandId = getIntent().getStringExtra("DemandId");
		mDemandCategory = getIntent().getIntExtra("DemandCategory", 0);
		// Shifts by half of the 24 categories and wraps around: category 3 gives 15, and category
		// 15 gives 3.
		mMatchCategory = (mDemandCategory + 12) % 24;
		super.onCreate(savedInstanceState);
		// Requested after super.onCreate, by which point getContentView must have created
		// mPtrlContent.
		mPtrlContent.loadInitialPage(true);
	}

	@Override
	protected View getContentView() {
		mPtrlContent = new PtrlListContent(this) {
			@Override
			protected void getPage(int page, boolean refresh) {
				getPageData(page, refresh);
			}
		};
		return mPtrlContent.getView();
	}

	@Override
	protected void initView() {
		setTitle("智能推荐");
		mBtnRight.setVisibility(View.GONE);
		if (mDemandCategory < 12) {
			mAdapter = new DemandListAdapter(mMatchCategory);
			mPtrlContent.setHint("抱歉，没有找到匹配的客源信息！");
		} else {
			mAdapter = new DemandListAdapter1(mMatchCategory);
			mPtrlContent.setHint("抱歉，没有找到匹配的房源信息！");
		}
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object obj = mListView.getItemAtPosition(position);
				if (obj instanceof SyDemandVm) {
					String demandId = ((SyDemandVm) obj).getId();
					// Matched categories of 12 and up are opened with the extra true flag; lower
					// ones are opened without it.
					if (mMatchCategory >= 12) {
						DemandDetailActivity.showDemandDetail(SmartRecommendActivity.this, demandId, true, mMatchCategory);
					} else {
						DemandDetailActivity.showDemandDetail(SmartRecommendActivity.this, demandId, mMatchCategory);
					}
				}
			}
		});
	}

	private void getPageData(final int pageIndex, final boolean refresh) {
		ApiInputParams params = new ApiInputParams("Id", mDemandId);
		params.put("Cp", pageIndex);
		// Cancelling the pending callback keeps a slow, older page from landing in the adapter
		// after a newer request.
		if (mLastCb != null) {
			mLastCb.cancel();
		}
		mLastCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn result) {
				SyDemandList info = null;
				if (result != null && result.getStatusCode() == 1) {
					info = result.fromExtend(SyDemandList.class);
					// A successful first-page response empties the list, so a refresh replaces the
					// rows rather than appending to them.
					if (pageIndex == 1) {
						mAdapter.clearDemandList();
						mAdapter.notifyDataSetChanged();
					}
				}
				// Page 1 accepts every response, and each one replaces the last because it clears
				// first. Later pages append only the completed response, so an early partial one
				// is not added twice.
				if (info != null && info.getList() != null && (pageIndex == 1 || completed)) {
					mAdapter.addDemandList(info.getList());
					mAdapter.notifyDataSetChanged();
				}
				if (completed) {
					if (info != null) {
						mPtrlContent.loadComplete(info.getCp(), info.getPc());
					} else {
						mPtrlContent.loadComplete();
					}
					// Cleared once finished, so the next request has nothing to cancel.
					mLastCb = null;
				}
			}
		};
		if (mDemandCategory < 12) {
			OpenApi.getSmartRecommendBuyDemand(params, refresh, mLastCb);
		} else {
			OpenApi.getSmartRecommendSaleDemand(params, refresh, mLastCb);
		}
	}
}
