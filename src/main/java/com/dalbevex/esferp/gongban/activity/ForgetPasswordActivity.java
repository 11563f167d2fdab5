package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalbevex.esferp.ui.activity.BaseBackActivity;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseBackActivity {

	public static void show(Context context) {
		context.startActivity(new Intent(context, ForgetPasswordActivity.class));
	}

	@Override
	protected void initView() {
		mBtnRight.setVisibility(View.GONE);
		setTitle("忘记密码");
	}
}
