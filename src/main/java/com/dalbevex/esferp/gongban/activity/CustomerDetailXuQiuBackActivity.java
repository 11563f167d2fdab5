/*
 * Base screen with the same back behaviour: the left title button returns RESULT_CANCELED and
 * finishes, using the titlebar_customer_xuqiu_list title bar layout.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.ui.activity.BaseActivity;

/**
 * 客户详情返回列表的基础界面
 * 
 */
public class CustomerDetailXuQiuBackActivity extends BaseActivity {

	@Override
	protected void onLeftButtonClick() {
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_customer_xuqiu_list;
	}

}
