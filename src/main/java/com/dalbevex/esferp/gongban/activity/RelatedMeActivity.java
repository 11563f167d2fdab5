/*
 * Pages through items related to the current user. Pages come from Home/AndIRelated through
 * getData into RelatedMeListAdapter, and page 1 replaces the list. On each resume the review
 * unread count is reset to 0 and the related notification is cancelled. Tapping an item of type 1
 * or 3 opens follow-up detail, type 2 opens broadcast detail, and any other type does nothing.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyBroker;
import com.dalbevex.api.bean.SyRelatedMe;
import com.dalbevex.api.bean.SyRelatedMeList;
import com.dalbevex.esferp.NotifyManager;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.db.UnReadRelatedMeDao;
import com.dalbevex.esferp.gongban.adapter.RelatedMeListAdapter;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.view.PtrlListContent;

/**
 * 与我相关（Home/AndIRelated），分页；打开时未读数清零。
 * 跟进（1、3）打开跟进详情，广播（2）打开广播详情。
 */
public class RelatedMeActivity extends BaseBackActivity {

	private PtrlListContent mPtrlContent;
	private ListView mListView;
	private RelatedMeListAdapter mAdapter;

	public static void showRelatedMe(Context context) {
		Intent intent = new Intent(context, RelatedMeActivity.class);
		// Starting an activity from a non-Activity context, such as a service or receiver,
		// requires the new-task flag on Android.
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPtrlContent.loadInitialPage(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SyBroker broker = BrokerConfig.getInstance().getLastBroker();
		// Reset on every resume so the count stays 0 while this screen is in front.
		if (broker != null)
			new UnReadRelatedMeDao().setReview(broker.getBrokerId(), 0);
		NotifyManager.cancelRelatedMeNotify();
	}

	@Override
	protected View getContentView() {
		mPtrlContent = new PtrlListContent(this) {
			@Override
			protected void getPage(int currentPage, boolean isRefresh) {
				getData(currentPage, isRefresh);
			}
		};
		return mPtrlContent.getView();
	}

	@Override
	protected void initView() {
		setTitle("与我相关");
		mBtnRight.setVisibility(View.GONE);
		mPtrlContent.setHint("暂无与我相关的信息");
		mAdapter = new RelatedMeListAdapter();
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object obj = mListView.getItemAtPosition(position);
				if (obj instanceof SyRelatedMe) {
					SyRelatedMe model = (SyRelatedMe) obj;
					if (model.getMty() == 1 || model.getMty() == 3) {
						GenJinDetailActivity.showGenJin(RelatedMeActivity.this, model.getMid());
					} else if (model.getMty() == 2) {
						GuangBoDetailActivity.showGuangBo(RelatedMeActivity.this, model.getMid());
					}
				}
			}
		});
	}

	private void getData(final int page, boolean isRefresh) {
		ApiInputParams params = new ApiInputParams("Cp", page);
		OpenApi.getRelatedMe(params, isRefresh, new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				SyRelatedMeList list = null;
				if (abr != null && abr.getStatusCode() == 1)
					list = abr.fromExtend(SyRelatedMeList.class);
				if (list != null) {
					// Page 1 starts a fresh list, on both the early and the final response.
					if (page == 1)
						mAdapter.clearRelatedMeList();
					// 先返回的缓存数据只用于第一页，后面的页只追加一次
					if (page == 1 || completed) {
						mAdapter.addRelatedMeList(list.getList());
						mAdapter.notifyDataSetChanged();
					}
					if (completed)
						mPtrlContent.loadComplete(list.getCp(), list.getPc());
				} else if (completed) {
					// A failed final response still ends loading.
					mPtrlContent.loadComplete();
				}
			}
		});
	}
}
