package com.dalbevex.esferp.gongban.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;

/**
 * Stand-in for the camera QR-code scanner (a camera is a device and is not rebuilt): the scanned
 * text is entered in a field, and "确定" returns it as the scanner would, RESULT_OK with the text in
 * the "result" extra that the callers read in onActivityResult. Back returns RESULT_CANCELED.
 */
public class CaptureActivity extends BaseBackActivity {

	private EditText mEdtResult;

	@Override
	protected int getContentResId() {
		return R.layout.activity_capture;
	}

	@Override
	protected void initView() {
		mBtnRight.setVisibility(View.GONE);
		setTitle("扫一扫");
		mEdtResult = (EditText) findViewById(R.id.edt_result);
		findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putExtra("result", mEdtResult.getText().toString());
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}
}
