/*
 * Main screen with four bottom tabs, each backed by a lazily created fragment tagged "tab"+index.
 * showTab hides the current fragment and shows or adds the chosen one in one transaction, and
 * marks the matching tab as selected. The "ShowSiXin" extra, at launch or in a new intent, opens
 * the message tab. While the screen exists, a logout broadcast sends the user to login and closes
 * it.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.UpgradeManager;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.gongban.fragment.Home1Fragment;
import com.dalbevex.esferp.gongban.fragment.MineFragment;
import com.dalbevex.esferp.gongban.fragment.NewsFragment;
import com.dalbevex.esferp.gongban.fragment.TongJiFragment;
import com.dalbevex.esferp.service.BrokerService;

/**
 * 主界面：首页、工作台、消息、我的四个标签
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

	/** 消息标签的位置，私信通知（ShowSiXin）打开它 */
	public static final int TAB_XIAOXI = 2;

	private TextView[] mTabs;
	/**
	 * Index i holds the fragment of tab i; null until first shown.
	 */
	private Fragment[] mFragments = new Fragment[4];
	/**
	 * -1 means no tab has been shown yet, which makes the first showTab hide every restored
	 * fragment.
	 */
	private int mCurrent = -1;
	private BroadcastReceiver mReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mTabs = new TextView[] {findViewById(R.id.tab_shouye), findViewById(R.id.tab_gongzuotai),
				findViewById(R.id.tab_xiaoxi), findViewById(R.id.tab_wode)};
		for (TextView tab : mTabs)
			tab.setOnClickListener(this);
		for (int i = 0; i < mFragments.length; i++)
			mFragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);

		showTab(getIntent().getBooleanExtra("ShowSiXin", false) ? TAB_XIAOXI : 0);

		// 后台消息提醒服务
		startService(new Intent(this, BrokerService.class));
		// 静默检查新版本
		UpgradeManager.checkUpdate(this, true);

		// On logout, opens the login screen and closes this one.
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				LoginActivity.showLoginActivity(MainActivity.this);
				finish();
			}
		};
		BrokerBroadcast.registBroadcastReceiver(BrokerBroadcast.ACTION_LOGOUT, mReceiver);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent.getBooleanExtra("ShowSiXin", false))
			showTab(TAB_XIAOXI);
	}

	@Override
	protected void onDestroy() {
		// Unregistered here so the receiver does not outlive the activity.
		BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < mTabs.length; i++)
			if (v == mTabs[i])
				showTab(i);
	}

	private void showTab(int index) {
		// Tapping the current tab does nothing.
		if (index == mCurrent)
			return;
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// On the first call the current tab is unknown, so each restored fragment except the
		// target is hidden; later calls only hide the tab being left.
		if (mCurrent >= 0)
			ft.hide(mFragments[mCurrent]);
		else
			for (int i = 0; i < mFragments.length; i++)
				if (mFragments[i] != null && i != index)
					ft.hide(mFragments[i]);
		// Created on first use and added with its tag so that a recreated activity can find it.
		if (mFragments[index] == null) {
			mFragments[index] = newTab(index);
			ft.add(R.id.main_container, mFragments[index], "tab" + index);
		} else {
			ft.show(mFragments[index]);
		}
		ft.commit();
		for (int i = 0; i < mTabs.length; i++)
			mTabs[i].setSelected(i == index);
		mCurrent = index;
	}

	private Fragment newTab(int index) {
		// Tab 0 is TongJiFragment, 1 Home1Fragment, 2 NewsFragment, and any other index
		// MineFragment.
		switch (index) {
		case 0:
			return new TongJiFragment();
		case 1:
			return new Home1Fragment();
		case TAB_XIAOXI:
			return new NewsFragment();
		default:
			return new MineFragment();
		}
	}
}
