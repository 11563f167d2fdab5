/*
 * Checks the server for a newer version code and, once the user agrees, downloads and installs the
 * new APK. checkRemote sends the installed code, compareVer picks the dialog, and every dialog
 * reuses one SyMessageDialog. updateApp starts downloadApkThread, which reports through mHandler:
 * message 5 means progress, 6 means done and 7 means failure. During an update, the launcher
 * component tied to the id in the FLBId preferences is swapped for the one for an empty id, and
 * cancel or failure swaps it back.
 */
package com.dalbevex.esferp;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;

import androidx.core.content.FileProvider;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyAppVersionVm;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.dialog.SyMessageDialog;
import com.dalbevex.esferp.ui.activity.SplashActivity;
import com.dalbevex.esferp.util.WeakRefHandler;
import com.dalbevex.esferp.xbui.util.UtilChen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UpgradeManager implements WeakRefHandler.HandlerListener {

	private Context mContext;
	private WeakRefHandler mHandler = new WeakRefHandler(this);
	/**
	 * Downloaded fraction from 0 to 1, written by the download thread and read when message 5
	 * arrives.
	 */
	private float progress;
	/**
	 * Volatile because the cancel button sets it on the UI side while the download loop reads it
	 * on its own thread.
	 */
	private volatile boolean cancelUpdate = false;
	private SyMessageDialog mDialog;
	private String mSavePath;
	private SyAppVersionVm mRemoteVer;
	private ApiResponseBase mLastResponse;
	private boolean mSilent;
	private PackageManager mPackageManager;
	/**
	 * The preference id and name that updateApp saves before blanking them; they are written back
	 * on cancel or failure.
	 */
	private String id;
	private String name;

	public UpgradeManager(Context ctx) {
		mContext = ctx;
	}

	public static void checkUpdate(Context context, boolean silent) {
		UpgradeManager upgradeManager = new UpgradeManager(context);
		upgradeManager.checkRemote(silent);
	}

	public void checkRemote(boolean isSilent) {
		mSilent = isSilent;
		
		// When no dialog is wanted (background or silent), the check runs without a network test;
		// otherwise a missing network ends it with no dialog.
		if (!BrokerApplication.isBackground() && !isSilent) {
			if(!BrokerApplication.checkNetwork()) {
				return;
			}
			showCheckingDlg();
		}
		
		ApiInputParams input = new ApiInputParams("V", BrokerApplication.getVersionCode(mContext));
		
		// Only one request is kept pending; a newer check cancels the older one.
		if (mLastResponse != null) {
			mLastResponse.cancel();
		}
		
		mLastResponse = new ApiResponseBase(false) {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn response) {
				mLastResponse = null;
				SyAppVersionVm remote = null;
				// mSilent is read when the answer arrives. In silent mode, a null response or
				// status -1 is not reported and falls through to compareVer.
				if (response == null && !mSilent) {
					showErrorDlg("当前网络不稳定，请稍后重试！");
					return;
				}
				
				if (response != null) {
					remote = response.fromExtend(SyAppVersionVm.class);
					
					if (response.getStatusCode() == -1 && !mSilent) { 
						showErrorDlg("当前网络不稳定，请稍后重试！");
						return;
					}
				} 
				
				compareVer(remote);
			}
		};
		OpenApi.getAppUpgrade(input, mLastResponse);

	}

	private void compareVer(SyAppVersionVm remote) {
		// Starts at the installed code, so a null remote compares equal and counts as up to date.
		// Example: with installed code 12, remote 13 shows the update dialog, while remote 12
		// shows the latest-version message unless silent.
		int remoteVer = BrokerApplication.getVersionCode(mContext);
		
		if (remote != null) {
			mRemoteVer = remote;
			remoteVer = mRemoteVer.getVer();
		}
		
		if (remoteVer > BrokerApplication.getVersionCode(mContext)) {
			showUpdateDlg();
		} else {
			if (!mSilent) {
				showSuccessDlg("当前已经是最新版本!");
			}
		}
	}

	private void showCheckingDlg() {
		if (mContext == null)
			return;

		if (mContext != null && mContext instanceof Activity && ((Activity) mContext).isFinishing())
			return;

		// The dialog is created once with the type given here; later calls reuse it, so each show
		// method ends by setting its own type with changeAlertType.
		if (mDialog == null) {
			mDialog = new SyMessageDialog(mContext, 6);
		}

		mDialog.setTitleText("正在检查新版本...")
				.setMessageText(null)
				.show();
		mDialog.changeAlertType(6);
	}

	private void showSuccessDlg(String message) {
		if (mContext == null)
			return;

		if (mContext != null && mContext instanceof Activity && ((Activity) mContext).isFinishing())
			return;

		if (mDialog == null) {
			mDialog = new SyMessageDialog(mContext, 3);
		}

		mDialog.setTitleText(message)
				.setMessageText(null)
				.setPositiveButton("确定", null)
				.setNegativeButton(0, null)
				.show();
		mDialog.changeAlertType(3);
	}

	private void showErrorDlg(String message) {
		if (mContext == null)
			return;

		if (mContext != null && mContext instanceof Activity && ((Activity) mContext).isFinishing())
			return;

		if (mDialog == null) {
			mDialog = new SyMessageDialog(mContext, 4);
		}

		mDialog.setTitleText(message)
				.setMessageText(null)
				.setPositiveButton("确定", null)
				.setNegativeButton(0, null)
				.show();
		mDialog.changeAlertType(4);
	}

	private void showUpdateDlg() {
		if (mContext == null) {
			return;
		}

		if (mContext != null && mContext instanceof Activity && ((Activity) mContext).isFinishing())
			return;

		if (mDialog == null) {
			mDialog = new SyMessageDialog(mContext, 2);
		}

		mDialog.setTitleText("发现新版本 " + mRemoteVer.getVna())
				.setMessageText("更新内容:\r\n" + mRemoteVer.getCon())
				.setPositiveButton("立即更新", new SyMessageDialog.OnClickListener() {
					@Override
					public void onClick(SyMessageDialog dialog) {
						// setColseable is set false here and set back to true by the cancel
						// handler and by message 7.
						mDialog.setColseable(false);
						updateApp();
					}
				})
				.setNegativeButton("稍后再说", null)
				.show();
		mDialog.changeAlertType(2);
	}

	private void updateApp() {
		if (mContext == null) {
			return;
		}

		if (mContext != null && mContext instanceof Activity && ((Activity) mContext).isFinishing())
			return;

		if (mDialog == null) {
			mDialog = new SyMessageDialog(mContext, 7);
		}

		mDialog.setTitleText("正在更新")
				.setMessageText(null)
				.setPositiveButton(0, null)
				.setNegativeButton("取消", new SyMessageDialog.OnClickListener() {
					@Override
					public void onClick(SyMessageDialog dialog) {
						// Cancel stops the download loop, writes back the saved preferences and
						// then swaps the components back; setDate must come first because
						// disableComponent reads the id from the preferences.
						mDialog.setColseable(true);
						cancelUpdate = true;
						setDate(id, name);
						disableComponent();
					}
				})
				.show();
		mDialog.changeAlertType(7);
		downloadApk();
		
		mPackageManager = mContext.getPackageManager();
		
		// enableComponent reads the stored id, so it runs before setDate("", "") blanks the
		// preferences; the old id and name are copied into fields between the two calls.
		enableComponent();
		
		SharedPreferences sharedPre = mContext.getSharedPreferences("FLBId", Context.MODE_PRIVATE);
		name = sharedPre.getString("name", "");
		id = sharedPre.getString("id", "");
		setDate("", "");
		
	}
	
	/**
	 * Disables the launcher component for the stored id and enables the one for an empty id;
	 * disableComponent does the reverse.
	 */
	public void enableComponent(){
		SharedPreferences sharedPre = mContext.getSharedPreferences("FLBId", Context.MODE_PRIVATE);
		String id = sharedPre.getString("id", "");
		String oldName = UtilChen.getPackName(id);
		String newName = UtilChen.getPackName("");
		setRoundIcon(oldName, newName);
	}

	public void disableComponent(){
		SharedPreferences sharedPre = mContext.getSharedPreferences("FLBId", Context.MODE_PRIVATE);
		String id = sharedPre.getString("id", "");
		String oldName = UtilChen.getPackName("");
		String newName = UtilChen.getPackName(id);
		setRoundIcon(oldName, newName);
	}

	// Disables the launcher component oldName and enables newName
	private void setRoundIcon(String oldName, String newName) {
		PackageManager pm = mContext.getPackageManager();
		// The class name is the package name with the suffix appended as is; DONT_KILL_APP keeps
		// the running process alive across the change.
		pm.setComponentEnabledSetting(new ComponentName(mContext,
						mContext.getPackageName() + oldName),
						PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
						PackageManager.DONT_KILL_APP);
		pm.setComponentEnabledSetting(new ComponentName(mContext,
						mContext.getPackageName() + newName),
						PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
						PackageManager.DONT_KILL_APP);
	}

	private void setDate(String id, String name) {
		SharedPreferences shread = mContext.getSharedPreferences("FLBId", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shread.edit();
		editor.putString("id", id);
		editor.putString("name", name);
		editor.commit();
	}

	private class downloadApkThread extends Thread {
		@Override
		public void run() {
			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;
			boolean failed = false;
			try {
				// When external storage is not mounted, nothing is downloaded and no message is
				// sent, so only the dialog dismissal below follows.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					String sdpath = Environment.getExternalStorageDirectory() + "/";
					mSavePath = sdpath + "download";

					URL url = new URL(mRemoteVer.getUrl());
					conn = (HttpURLConnection) url.openConnection();
					conn.connect();
					int length = conn.getContentLength();
					is = conn.getInputStream();

					File file = new File(mSavePath);
					if (!file.exists()) {
						file.mkdir();
					}
					// Saved as SyBroker_<version>.apk under download, for example SyBroker_13.apk
					// for version 13; installApk rebuilds the same name.
					File apkFile = new File(mSavePath, String.format("SyBroker_%d.apk", mRemoteVer.getVer()));
					fos = new FileOutputStream(apkFile);
					int count = 0;
					byte buf[] = new byte[1024];
					do {
						int numread = is.read(buf);
						// read returns -1 at the end of the stream, which sends message 6 to
						// install. Leaving the loop through cancelUpdate sends no 6, so a
						// cancelled file is not installed.
						if (numread <= 0) {
							mHandler.sendEmptyMessage(6);
							break;
						}
						count += numread;
						// Example: 512000 of 1024000 bytes gives 0.5; an unknown length of -1
						// keeps the value at 0.
						progress = length > 0 ? ((float) count) / length : 0;
						mHandler.sendEmptyMessage(5);
						fos.write(buf, 0, numread);
					} while (!cancelUpdate);
					fos.close();
					is.close();
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
				failed = true;
			} catch (IOException e) {
				e.printStackTrace();
				failed = true;
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (conn != null) {
					conn.disconnect();
				}
			}
			mDialog.dismiss();
			// Failure is reported only when the user did not cancel, so a cancel that breaks the
			// stream shows no error.
			if (failed && !cancelUpdate) {
				mHandler.sendEmptyMessage(7);
			}
		}
	}

	private void downloadApk() {
		downloadApkThread downApk = new downloadApkThread();
		downApk.start();
	}

	private void installApk() {
		File apkFile = new File(mSavePath, String.format("SyBroker_%d.apk", mRemoteVer.getVer()));
		if (!apkFile.exists()) {
			return;
		}

		apkFile = new File(mSavePath, String.format("SyBroker_%d.apk", mRemoteVer.getVer()));
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets the installer start from a context that may not be an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// From Android N on, a file URI cannot be handed to another app, so the APK goes through
		// the FileProvider with a read grant; older versions pass the file directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Uri apkUri = FileProvider.getUriForFile(mContext, SplashActivity.PackName + ".fileprovider", apkFile);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
		} else {
			intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		}
		mContext.startActivity(intent);
	}

	@Override
	public void onHandlerListener(Message msg) {
		if (msg.what == 5) {
			if (mDialog != null)
				mDialog.setProgress(progress);
		} else if (msg.what == 6) {
			installApk();
		} else if (msg.what == 7) {
			// Failure undoes the update state: setColseable(true), the restored preferences, the
			// original component, then an error dialog.
			mDialog.setColseable(true);
			setDate(id, name);
			disableComponent();
			showErrorDlg("当前网络不稳定，请稍后重试！");
		}
	}
}
