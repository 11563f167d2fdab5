/*
 * Lists the display values of the request-type dictionary in a plain ListView, in dictionary
 * order. The list is built in getContentView, and initView only sets the title and hides the right
 * button.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请类型（SyConstDict.ShenQingLeiXing）
 */
public class XbShenQingType extends BaseBackActivity {

	public static void show(Context context) {
		Intent intent = new Intent(context, XbShenQingType.class);
		context.startActivity(intent);
	}

	@Override
	protected View getContentView() {
		List<String> names = new ArrayList<String>();
		for (SyDictVm vm : SyConstDict.ShenQingLeiXing) {
			names.add(vm.getValue());
		}
		ListView listView = new ListView(this);
		// Rows show the values only, and no item click listener is set here.
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		return listView;
	}

	@Override
	protected void initView() {
		setTitle("申请类型");
		mBtnRight.setVisibility(View.GONE);
	}
}
