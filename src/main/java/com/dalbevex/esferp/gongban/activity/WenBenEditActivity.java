/*
 * Lets the user edit a block of text and returns the edited text to the screen that opened it.
 * select starts this screen for a result, passing the starting text under the "Con" extra.
 * initView shows that text, read as HTML, in the field. The right title-bar button sends back the
 * field's plain text under the same "Con" key with RESULT_OK and closes the screen.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.util.StringUtils;

public class WenBenEditActivity extends BaseBackActivity {
	private EditText tv_account;

	/**
	 * The type argument is used as the request code, so the caller gets it back in
	 * onActivityResult to tell which edit is returning.
	 */
	public static void select(Activity act, int type, String title) {
		Intent intent = new Intent(act, WenBenEditActivity.class);
		intent.putExtra("Con", title);
		act.startActivityForResult(intent, type);
	}

	@Override
	protected int getTitleResId() {
		return R.string.shuqiumiaoxu;
	}

	@Override
	protected int getContentResId() {
		return R.layout.gb_wenben;
	}

	@Override
	protected void initView() {
		((TextView) mBtnRight).setText("保存");
		((TextView) mBtnRight).setTextSize(14);
		((TextView) mBtnRight).setTextColor(0xFFFFFFFF);
		((TextView) mBtnRight).setVisibility(View.VISIBLE);
		tv_account = (EditText) findViewById(R.id.tv_account);

		if(!StringUtils.isEmpty(getIntent().getStringExtra("Con"))){
			tv_account.setText(Html.fromHtml(getIntent().getStringExtra("Con")));
		}
		((TextView) mBtnRight).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only toString() of the field is returned, so any styling produced by
				// Html.fromHtml on load is dropped from the result.
				setResult(tv_account.getText().toString());
			}
		});
	}

	private void setResult(String Con) {
		Intent intent = new Intent();
		intent.putExtra("Con", Con);
		setResult(RESULT_OK, intent);
		finish();
	}

}
