/*
 * Lets the user pick one of two sex values from a list built in code and returns the choice to the
 * caller. select starts the screen for a result with the current value under the "Sex" extra.
 * getContentView builds one row per value and ticks the row equal to that value. A tap on any row
 * sends that row's text back under the same key and closes the screen.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;

/**
 * 选择性别：选中的"男"或"女"以 "Sex" 返回（RESULT_OK）
 */
public class SexSelectActivity extends BaseBackActivity implements View.OnClickListener {

	public static void select(Activity activity, int requestCode, String sex) {
		Intent intent = new Intent(activity, SexSelectActivity.class);
		intent.putExtra("Sex", sex);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected View getContentView() {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		// May be null when the caller passes no value, in which case no row is ticked.
		String current = getIntent().getStringExtra("Sex");
		int padding = LocalDisplay.dp2px(12);
		String[] sexes = { "男", "女" };
		for (String sex : sexes) {
			TextView tv = new TextView(this);
			tv.setText(sex);
			// The tag carries the value, so onClick can return it without knowing which row was
			// tapped.
			tv.setTag(sex);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			tv.setPadding(padding, padding, padding, padding);
			tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			// 当前的性别蓝色加勾
			if (sex.equals(current)) {
				tv.setTextColor(getResources().getColor(R.color.app_blue));
				tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
			} else {
				tv.setTextColor(getResources().getColor(R.color.content_text_color));
			}
			tv.setOnClickListener(this);
			root.addView(tv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		return root;
	}

	@Override
	protected void initView() {
		setTitle("选择性别");
		mBtnRight.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("Sex", (String) v.getTag());
		setResult(RESULT_OK, intent);
		finish();
	}
}
