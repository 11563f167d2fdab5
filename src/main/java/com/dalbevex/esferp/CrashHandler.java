/*
 * Records any exception that no thread catches, then ends the process. init stores the Context and
 * installs the singleton as the default handler, keeping the earlier handler. On a crash,
 * collectDeviceInfo fills the shared infos list, saveCrashInfo2File writes those lines and the
 * stack traces to a log file, and CrashReportActivity is shown with that file before System.exit.
 * init must run first so that mContext is set.
 */
package com.dalbevex.esferp;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.util.Pair;

import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.gongban.activity.CrashReportActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	public static final String TAG = "CrashHandler";

	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private static CrashHandler INSTANCE = new CrashHandler();
	private Context mContext;

	/**
	 * Ordered name/value lines for the next log file; the list keeps insertion order and accepts
	 * repeated names.
	 */
	private ArrayList<Pair<String, String> > infos = new ArrayList<Pair<String, String>>();

	/**
	 * sdf formats the CrashTime value; formatter gives the compact time part of the log file name.
	 */
	private DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private DateFormat formatter = new SimpleDateFormat("yyyyMMdd-HHmmss");

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		mContext = context;
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException returns false only for a null throwable, so every real crash ends in
		// System.exit(1); the earlier handler is used only for null when one was installed.
		if (!handleException(ex) && mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		} else {
			System.exit(1);
		}
	}

	private boolean handleException(final Throwable ex) {
		if (ex == null)
			return false;
		ex.printStackTrace();
		collectDeviceInfo(mContext);
		File logFile = saveCrashInfo2File(ex);
		// logFile is null when no directory was available or the write failed.
		CrashReportActivity.show(mContext, logFile);
		return true;
	}

	private void putInfo(String name, String value) {
		infos.add(new Pair<String, String>(name, value));
	}

	public void collectDeviceInfo(Context ctx) {
		// Cleared first so that a second collection does not append to the entries of an earlier
		// one.
		infos.clear();
		
		String v = sdf.format(new Date());
		putInfo("CrashTime", v);
		
		if (BrokerConfig.getInstance().getLastBroker() != null) 
			putInfo("BrokerAccount", BrokerConfig.getInstance().getLastBroker().getAccount());
		else 
			putInfo("BrokerAccount", "");

		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null" : pi.versionName;
				String versionCode = pi.versionCode + "";
				putInfo("VersionName", versionName);
				putInfo("VersionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "an error occured when collect package info", e);
		}
		
		putInfo("build.version.incremental", Build.VERSION.INCREMENTAL);
		putInfo("build.version.release", Build.VERSION.RELEASE);
		putInfo("build.version.sdk", Build.VERSION.SDK_INT + "");
		putInfo("build.version.codename", Build.VERSION.CODENAME);
		
		// Reads every static field declared on Build by reflection; a field whose value is null
		// throws on toString, is logged and skipped, and the loop goes on.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				putInfo(field.getName(), field.get(null).toString());
				Log.d(TAG, field.getName() + " : " + field.get(null));
			} catch (Exception e) {
				Log.e(TAG, "an error occured when collect crash info", e);
			}
		}
	}

	private File saveCrashInfo2File(Throwable ex) {
		StringBuffer sb = new StringBuffer();
		
		for (Pair<String, String> v : infos) {
			sb.append(v.first + "=" + v.second + "\r\n");
		}

		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		// printStackTrace already prints the Caused by sections; this loop also appends each
		// cause's own full trace after it.
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		sb.append(result);
		
		try {
			long timestamp = System.currentTimeMillis();
			String time = formatter.format(new Date());
			
			// Defaults to internal storage. When external storage is mounted, the app-specific
			// external directory is used instead; if that is null, nothing is written and null is
			// returned.
			File dir = new File(mContext.getFilesDir(), "Crash");
			
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) 
				dir = mContext.getExternalFilesDir("Crash");
			
			if(dir != null) {
				if (!dir.exists()) {
					dir.mkdirs();
				}
				// The name is SyCrash-, then the yyyyMMdd-HHmmss time, then epoch milliseconds,
				// then .log; the millisecond part keeps two crashes in the same second apart.
				String fileName = "SyCrash-" + time + "-" + timestamp + ".log";
				File logFile = new File(dir, fileName);
				
				FileOutputStream fos = new FileOutputStream(logFile);
				try {
					fos.write(sb.toString().getBytes());
				} finally {
					fos.close();
				}
				
				return logFile;
			}
			
		} catch (Exception e) {
			Log.e(TAG, "an error occured while writing crash file...", e);
		}
		
		return null;
	}

}
