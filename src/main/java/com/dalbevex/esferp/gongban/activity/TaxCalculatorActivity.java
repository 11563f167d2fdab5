/*
 * Opens a screen titled for tax calculation with the base activity's right button hidden; no
 * content view or data handling is set up here.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalbevex.esferp.ui.activity.BaseBackActivity;

/**
 * 税费计算
 */
public class TaxCalculatorActivity extends BaseBackActivity {

	public static void show(Context context) {
		context.startActivity(new Intent(context, TaxCalculatorActivity.class));
	}

	@Override
	protected void initView() {
		mBtnRight.setVisibility(View.GONE);
		setTitle("税费计算");
	}
}
