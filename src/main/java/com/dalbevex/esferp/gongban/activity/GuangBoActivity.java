/*
 * Shows a paged, pull-to-refresh list of broadcasts. A tap opens the detail screen, and the right
 * button opens the compose screen. PtrlListContent calls getPage, which requests page Cp and fills
 * the adapter, and page 1 clears the adapter first. onCreate registers a receiver for the compose
 * action and loads page 1, and onDestroy unregisters it. A finished compose task with status 1
 * reloads the list from page 1.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyGuangBoList;
import com.dalbevex.api.bean.SyMyReleaseVm;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.gongban.adapter.ReleaseListAdapter;
import com.dalbevex.esferp.task.AbsTask;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.view.PtrlListContent;

/**
 * 广播列表（Home/GetGuangBoList），点一条打开广播详情，右上角发广播
 */
public class GuangBoActivity extends BaseBackActivity {

	private PtrlListContent mPtrlContent;
	private ListView mListView;
	private ReleaseListAdapter mAdapter;
	private BroadcastReceiver mReceiver;

	public static void show(Context context) {
		Intent intent = new Intent(context, GuangBoActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registBroadcast();
		// mPtrlContent is only set once getContentView has run, so this load must come after
		// super.onCreate.
		mPtrlContent.loadInitialPage(true);
	}

	@Override
	protected void onDestroy() {
		unregistBroadcast();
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
		mPtrlContent.setHint("暂无广播");
		return mPtrlContent.getView();
	}

	@Override
	protected void initView() {
		setTitle("广播");
		((TextView) mBtnRight).setText("发广播");

		mAdapter = new ReleaseListAdapter(false);
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object obj = mListView.getItemAtPosition(position);
				// Rows that are not broadcasts or that carry no id are ignored.
				if (obj instanceof SyMyReleaseVm && ((SyMyReleaseVm) obj).getGb() != null) {
					GuangBoDetailActivity.showGuangBo(GuangBoActivity.this, ((SyMyReleaseVm) obj).getGb());
				}
			}
		});
	}

	@Override
	protected void onRightButtonClick() {
		FaGuangBoActivity.faGuangBo(this);
	}

	private void getPageData(final int pageIndex, boolean isNetModify) {
		ApiInputParams params = new ApiInputParams("Cp", pageIndex);
		OpenApi.getGuangBoList(params, isNetModify, new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				SyGuangBoList list = null;
				if (abr != null && abr.getStatusCode() == 1) {
					list = abr.fromExtend(SyGuangBoList.class);
					// Clearing happens only on a good reply, so a failed refresh keeps the old
					// rows.
					if (pageIndex == 1) {
						mAdapter.clear();
						mAdapter.notifyDataSetChanged();
					}
				}
				if (list != null) {
					// 后面的页只在最后一次回调时追加，同一页不会加两次
					if ((pageIndex == 1 || completed) && list.getList() != null) {
						mAdapter.addGuangBoList(list.getList());
						mAdapter.notifyDataSetChanged();
						mPtrlContent.showContent();
					}
					if (completed) {
						// Only the final callback ends loading, passing the reply's Cp and Pc to
						// the list control. A final callback with no list ends loading without
						// them.
						mPtrlContent.loadComplete(list.getCp(), list.getPc());
					}
				} else if (completed) {
					mPtrlContent.loadComplete();
				}
			}
		});
	}

	private void registBroadcast() {
		// The receiver is created once and reused if registration runs again.
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					// 广播发布成功后刷新列表
					Object obj = intent.getExtras() == null ? null : intent.getExtras().get(BrokerBroadcast.BUNDLE_TASK);
					// Only a task whose status is 1 triggers a reload. Other task states and
					// intents without a task are ignored.
					if (obj instanceof AbsTask && ((AbsTask) obj).getStatus() == 1) {
						mPtrlContent.loadInitialPage(true);
					}
				}
			};
		}
		BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_FA_GUANGBO }, mReceiver);
	}

	private void unregistBroadcast() {
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			// Cleared so a second call does nothing.
			mReceiver = null;
		}
	}
}
