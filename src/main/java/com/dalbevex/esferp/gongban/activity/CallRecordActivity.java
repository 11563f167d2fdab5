/*
 * Loads the whole call record list in one request, choosing either the broker's own records or one
 * customer's records from the launch extras. Each record is shown as a text row. Every page
 * request from PtrlListContent leads to the same full reload.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyCallRecordVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.adapter.TextRowAdapter;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.view.PtrlListContent;
import com.dalbevex.esferp.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 通话记录：isMy 为 true 时是我的呼叫记录，否则是客户 id 的呼叫记录
 */
public class CallRecordActivity extends BaseBackActivity {

	private String mId;
	private boolean mIsMy;
	private PtrlListContent mPtrlContent;
	private List<SyCallRecordVm> mRecords = new ArrayList<>();

	public static void show(Activity activity, String id, boolean isMy) {
		Intent intent = new Intent(activity, CallRecordActivity.class);
		intent.putExtra("Id", id);
		intent.putExtra("IsMy", isMy);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extras are read before super.onCreate, so they are already set for any setup it
		// runs.
		mId = getIntent().getStringExtra("Id");
		mIsMy = getIntent().getBooleanExtra("IsMy", false);
		super.onCreate(savedInstanceState);
		mPtrlContent.loadInitialPage(true);
	}

	@Override
	protected View getContentView() {
		mPtrlContent = new PtrlListContent(this) {
			@Override
			protected void getPage(int pageIndex, boolean refresh) {
				// The page index is ignored; every refresh or page request reloads the full list.
				getData();
			}
		};
		mPtrlContent.setHint("暂无通话记录");
		mPtrlContent.setHintdrawtop(R.mipmap.empty_keyuan);
		return mPtrlContent.getView();
	}

	@Override
	protected void initView() {
		setTitle("通话记录");
		mBtnRight.setVisibility(View.GONE);
		mPtrlContent.getListView().setAdapter(mAdapter);
	}

	private void getData() {
		ApiResponseBase cb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				if (abr != null && abr.getStatusCode() == 1) {
					SyCallRecordVm[] records = abr.fromExtend(SyCallRecordVm[].class);
					// The list is cleared and filled in place because the adapter holds this same
					// list object. A null array leaves it empty, and a failed request keeps the
					// old rows.
					mRecords.clear();
					if (records != null) {
						mRecords.addAll(Arrays.asList(records));
					}
					mAdapter.notifyDataSetChanged();
				}
				// Runs on failure too, so the loading indicator always stops.
				mPtrlContent.loadComplete();
			}
		};
		if (mIsMy) {
			OpenApi.getMyCallRecord(new ApiInputParams(), cb);
		} else {
			OpenApi.getCustomerCallRecord(new ApiInputParams("Id", mId), cb);
		}
	}

	/**
	 * Field initializers run in order, so mRecords already exists when this adapter is built
	 * around it.
	 */
	private BaseAdapter mAdapter = new TextRowAdapter<SyCallRecordVm>(this, mRecords, 15) {
		@Override
		protected CharSequence text(SyCallRecordVm record) {
			// 例如：张三 呼叫 138****0000，2024-05-01 10:20，通话 65 秒
			return (record.getBn() == null ? "" : record.getBn()) + " 呼叫 " + record.getTel() + "\n"
					+ StringUtils.dateToString(record.getCt(), "yyyy-MM-dd HH:mm") + "，通话 " + record.getTs() + " 秒";
		}
	};
}
