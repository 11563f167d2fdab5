/*
 * Shows one department's sub-departments in a plain ListView, built in getContentView and filled
 * in initView from the "vm" extra. Each open instance listens for ACTION_FINISH_SECTION and
 * finishes when it arrives, so one broadcast closes every stacked level of the chooser at once.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dalbevex.api.bean.SyDepartmentJsonVm;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.gongban.adapter.XbSectionChooseListAdapter;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;

/**
 * 部门选择：列出一个部门的下级部门。点部门名称即选中（行自己广播），所有部门选择界面随之关闭；
 * 点展开图标进入下一级。
 */
public class XbSectionChooseActivity extends BaseBackActivity {
	private ListView mListView;
	private XbSectionChooseListAdapter mAdapter;
	private BroadcastReceiver mReceiver;

	public static void show(Activity activity, SyDepartmentJsonVm department) {
		Intent intent = new Intent(activity, XbSectionChooseActivity.class);
		intent.putExtra("vm", department);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registBroadcast();
	}

	@Override
	protected void onDestroy() {
		unregistBroadcast();
		super.onDestroy();
	}

	@Override
	protected View getContentView() {
		// Kept in a field because initView sets its adapter, so this method must run before
		// initView.
		mListView = new ListView(this);
		return mListView;
	}

	@Override
	protected void initView() {
		mBtnRight.setVisibility(View.GONE);
		SyDepartmentJsonVm department = (SyDepartmentJsonVm) getIntent().getSerializableExtra("vm");
		mAdapter = new XbSectionChooseListAdapter();
		// Without the extra the title stays unset and the list is empty, but the adapter is still
		// attached.
		if (department != null) {
			setTitle(department.getName());
			mAdapter.addDemandList(department.getDpts());
		}
		mListView.setAdapter(mAdapter);
	}

	private void registBroadcast() {
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (BrokerBroadcast.ACTION_FINISH_SECTION.equals(intent.getAction())) {
					finish();
				}
			}
		};
		BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_FINISH_SECTION }, mReceiver);
	}

	private void unregistBroadcast() {
		// The null check and the reset make a repeated call harmless.
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			mReceiver = null;
		}
	}
}
