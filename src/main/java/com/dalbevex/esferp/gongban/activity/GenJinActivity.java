/*
 * Hosts a single list fragment in a container built in code, after clearing the static listing id
 * so the list is not limited to one listing. initView adds the fragment only when the container is
 * still empty, so a recreated activity keeps its restored fragment instead of stacking a second
 * one. listTitle and newList are the hooks a subclass overrides to reuse this host with another
 * title and list.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.fragment.BaseBackFragmentActivity;
import com.dalbevex.esferp.gongban.fragment.GB_FY_DongTaiLogFragment;

/**
 * 工作台的跟进列表：所有房源的动态日志，按日志类型分页签
 */
public class GenJinActivity extends BaseBackFragmentActivity {

	public static void show(Context context) {
		// 不限定某一个房源
		GB_FY_DongTaiLog_Activity.Id = "";
		Intent intent = new Intent(context, GenJinActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected View getContentView() {
		FrameLayout container = new FrameLayout(this);
		container.setId(R.id.fragment_container);
		return container;
	}

	@Override
	protected void initView() {
		setTitle(listTitle());
		mBtnRight.setVisibility(View.GONE);
		if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
		getSupportFragmentManager().beginTransaction()
				.add(R.id.fragment_container, newList()).commit();
		}
	}

	protected String listTitle() {
		return "跟进列表";
	}

	protected Fragment newList() {
		return new GB_FY_DongTaiLogFragment();
	}
}
