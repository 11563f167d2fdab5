/*
 * Knowledge-base screen with no content of its own: show() starts it, and initView hides the right
 * title-bar button and sets the title.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalbevex.esferp.ui.activity.BaseBackActivity;

/**
 * 知识库
 */
public class HelpActivity extends BaseBackActivity {

	public static void show(Context context) {
		context.startActivity(new Intent(context, HelpActivity.class));
	}

	@Override
	protected void initView() {
		mBtnRight.setVisibility(View.GONE);
		setTitle("知识库");
	}
}
