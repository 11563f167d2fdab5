/*
 * Loan-calculator screen with no content of its own: show() starts it, and initView hides the
 * right title-bar button and sets its title.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalbevex.esferp.ui.activity.BaseBackActivity;

/**
 * 贷款计算
 */
public class MorCalculatorActivity extends BaseBackActivity {

	public static void show(Context context) {
		context.startActivity(new Intent(context, MorCalculatorActivity.class));
	}

	@Override
	protected void initView() {
		mBtnRight.setVisibility(View.GONE);
		setTitle("贷款计算");
	}
}
