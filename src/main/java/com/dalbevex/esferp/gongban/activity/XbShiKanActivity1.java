package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.fragment.BaseBackFragmentActivity;
import com.dalbevex.esferp.gongban.fragment.GB_FY_ShiKanFragment;

/**
 * 工作台的实勘列表：所有房源的实勘，按状态分页签
 */
public class XbShiKanActivity1 extends BaseBackFragmentActivity {

	public static void show(Context context) {
		// 不限定某一个房源
		GB_FY_DongTaiLog_Activity.Id = "";
		Intent intent = new Intent(context, XbShiKanActivity1.class);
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
		setTitle("实勘列表");
		mBtnRight.setVisibility(View.GONE);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.fragment_container, new GB_FY_ShiKanFragment()).commit();
	}
}
