/*
 * Shows the app's version name and starts an update check when its row is tapped.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.UpgradeManager;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;

/**
 * 关于：版本号与检查更新
 */
public class AboutActivity extends BaseBackActivity {

	public static void show(Context context) {
		context.startActivity(new Intent(context, AboutActivity.class));
	}

	@Override
	protected int getContentResId() {
		return R.layout.activity_about;
	}

	@Override
	protected void initView() {
		// The title bar's right button has no action on this screen, so it is hidden.
		mBtnRight.setVisibility(View.GONE);
		setTitle("关于");
		TextView tvVersion = (TextView) findViewById(R.id.tv_version);
		// The text is the fixed prefix followed by the version name read at runtime.
		tvVersion.setText("版本 " + BrokerApplication.getVersionName(this));
		findViewById(R.id.ll_jiancha).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 手动检查，已是最新版本时也提示
				UpgradeManager.checkUpdate(AboutActivity.this, false);
			}
		});
	}
}
