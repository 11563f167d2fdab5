/*
 * Reuses the GenJinActivity screen with its own title and GB_FY_ShiKanFragment as the list.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dalbevex.esferp.gongban.fragment.GB_FY_ShiKanFragment;

/**
 * 工作台的实勘列表：所有房源的实勘，按状态分页签（跟进列表的画面）
 */
public class XbShiKanActivity1 extends GenJinActivity {

	public static void show(Context context) {
		// 不限定某一个房源
		GB_FY_DongTaiLog_Activity.Id = "";
		Intent intent = new Intent(context, XbShiKanActivity1.class);
		context.startActivity(intent);
	}

	@Override
	protected String listTitle() {
		return "实勘列表";
	}

	@Override
	protected Fragment newList() {
		return new GB_FY_ShiKanFragment();
	}
}
