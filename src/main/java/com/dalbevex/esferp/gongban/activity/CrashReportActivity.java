/*
 * Shows the crash log whose File arrives in the intent. If the file is null it shows a fixed
 * message; if reading fails it shows the file's path instead.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * 错误报告：显示 CrashHandler 写下的崩溃日志
 */
public class CrashReportActivity extends BaseBackActivity {

	private static final String EXTRA_LOG_FILE = "LogFile";

	/**
	 * CrashHandler 传来的是 Application，所以在新任务中打开；日志写入失败时 logFile 为 null。
	 */
	public static void show(Context context, File logFile) {
		Intent intent = new Intent(context, CrashReportActivity.class);
		intent.putExtra(EXTRA_LOG_FILE, logFile);
		// Always starts a new task, because the caller may pass the Application rather than an
		// Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	protected int getContentResId() {
		return R.layout.activity_crash_report;
	}

	@Override
	protected void initView() {
		mBtnRight.setVisibility(View.GONE);
		setTitle("错误报告");
		TextView tvLog = (TextView) findViewById(R.id.tv_log);
		File logFile = (File) getIntent().getSerializableExtra(EXTRA_LOG_FILE);
		if (logFile == null) {
			tvLog.setText("未能保存错误日志");
			return;
		}
		try {
			// The whole file is read into memory and decoded as UTF-8.
			tvLog.setText(new String(Files.readAllBytes(logFile.toPath()), "UTF-8"));
		} catch (IOException e) {
			// If the file cannot be read, its path is shown so the log can still be found.
			tvLog.setText(logFile.getAbsolutePath());
		}
	}
}
