/*
 * Lists one customer's follow-ups page by page, requesting PAGE_SIZE records per page by the
 * customer's id. Callbacks write into mFollows, which backs the anonymous adapter. A new request
 * cancels the previous callback, and the total page count is derived from the record total Ic.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyCustomerFollow;
import com.dalbevex.api.bean.SyCustomerFollowList;
import com.dalbevex.api.bean.SyViewCustomerVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.gongban.view.DemandFollowRowView;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.view.PtrlListContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 客户的全部跟进，分页
 */
public class CustomerGenJinActivity extends BaseBackActivity {

	/**
	 * Sent as Ps and also used to turn the total Ic into a page count, so both uses must stay the
	 * same.
	 */
	private static final int PAGE_SIZE = 20;

	private SyViewCustomerVm mCustomer;
	private PtrlListContent mPtrlContent;
	private ApiResponseBase mLastCb;
	private List<SyCustomerFollow> mFollows = new ArrayList<>();

	public static void show(Activity activity, SyViewCustomerVm customer) {
		Intent intent = new Intent(activity, CustomerGenJinActivity.class);
		intent.putExtra("SyViewCustomerVm", customer);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate because initView uses mCustomer for the title.
		mCustomer = (SyViewCustomerVm) getIntent().getSerializableExtra("SyViewCustomerVm");
		super.onCreate(savedInstanceState);
		mPtrlContent.loadInitialPage(true);
	}

	@Override
	protected View getContentView() {
		mPtrlContent = new PtrlListContent(this) {
			@Override
			protected void getPage(int pageIndex, boolean refresh) {
				getPageData(pageIndex, refresh);
			}
		};
		mPtrlContent.setHint("暂无跟进");
		mPtrlContent.setHintdrawtop(R.mipmap.empty_keyuan);
		return mPtrlContent.getView();
	}

	@Override
	protected void initView() {
		setTitle(mCustomer.getNa() + "的跟进");
		mBtnRight.setVisibility(View.GONE);
		// mAdapter is a field initializer, so it already exists when initView runs.
		mPtrlContent.getListView().setAdapter(mAdapter);
	}

	private void getPageData(final int pageIndex, boolean refresh) {
		if (mLastCb != null) {
			mLastCb.cancel();
		}
		ApiInputParams ap = new ApiInputParams();
		// Follow-ups are requested by the customer's id, sent as Uid.
		ap.put("Uid", mCustomer.getId());
		ap.put("Cp", pageIndex);
		ap.put("Ps", PAGE_SIZE);
		mLastCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				SyCustomerFollowList list = null;
				if (abr != null && abr.getStatusCode() == 1) {
					list = abr.fromExtend(SyCustomerFollowList.class);
					// Cleared only on success, so a failed page-1 refresh keeps the old
					// follow-ups.
					if (pageIndex == 1) {
						mFollows.clear();
					}
				}
				if (list != null && (pageIndex == 1 || completed) && list.getList() != null) {
					mFollows.addAll(list.getList());
				}
				// Notifies on every callback, including failures, so the list always matches
				// mFollows.
				mAdapter.notifyDataSetChanged();
				if (completed) {
					// Uses the requested page rather than a page returned by the server; an Ic of
					// 0 gives (0 + 19) / 20 = 0 pages.
					if (list != null) {
						// Ic 是总条数，例如 Ic 45 时共 3 页
						mPtrlContent.loadComplete(pageIndex, (list.getIc() + PAGE_SIZE - 1) / PAGE_SIZE);
					} else {
						mPtrlContent.loadComplete();
					}
					mLastCb = null;
				}
			}
		};
		OpenApi.getFollowList(ap, refresh, mLastCb);
	}

	private BaseAdapter mAdapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return mFollows.size();
		}

		@Override
		public Object getItem(int position) {
			return mFollows.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DemandFollowRowView row;
			if (convertView == null) {
				row = new DemandFollowRowView(CustomerGenJinActivity.this);
				convertView = row.getView();
				convertView.setTag(row);
			} else {
				row = (DemandFollowRowView) convertView.getTag();
			}
			// Each row binds one follow-up, wrapped as a one-element list, with type 1. The row
			// object is kept in the view's tag for reuse.
			row.bindBaoBeiFollow1(1, Collections.singletonList(mFollows.get(position)));
			return convertView;
		}
	};
}
