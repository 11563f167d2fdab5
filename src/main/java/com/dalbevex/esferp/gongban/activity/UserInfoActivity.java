/*
 * Shows the logged-in broker's profile (icon, name, account, phone, short number and card image)
 * and lets the user change the icon, card, phone numbers and password. Icon and card changes start
 * from a photo-action dialog. The chosen image comes back through onActivityResult and is
 * uploaded, and a successful upload updates BrokerConfig and then calls updateView. Camera mode
 * and the full-size target file are handed in through onBeforeTakePhoto before the camera returns,
 * and onActivityResult reads them afterwards. Phone and password changes run in a SyMessageDialog
 * held in a shared field, which is reused in place for the progress and result states.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyAppChatImgVm;
import com.dalbevex.api.bean.SyAppPersonCardVm;
import com.dalbevex.api.bean.SyBroker;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.db.AddressBookDao;
import com.dalbevex.esferp.db.BrokerInfoDao;
import com.dalbevex.esferp.dialog.SyDialogHelper;
import com.dalbevex.esferp.dialog.SyMessageDialog;
import com.dalbevex.esferp.gongban.fragment.MineFragment;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.activity.ImageAddActivity;
import com.dalbevex.esferp.util.Crypto;
import com.dalbevex.esferp.util.FileUtils;
import com.dalbevex.esferp.util.ImageUtils;
import com.dalbevex.esferp.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class UserInfoActivity extends BaseBackActivity implements View.OnClickListener, UiHelper.TakePhotoListener {

	//控件
	private ImageView		mIcon;
	private TextView		mTvName;
	private TextView		mTvAccount;
	private TextView		mTvTel1;
	private TextView		mTvDuanHao;
	private ImageView		mIvCard;
	
	//相机文件
	private boolean		isThumb;
	/**
	 * Both this field and isThumb are set by onBeforeTakePhoto before the camera opens. When
	 * isThumb is false, the camera result is expected in hdFile. When it is true, the picture
	 * arrives in the result intent, and hdFile is replaced by the file the returned bitmap is
	 * saved into.
	 */
	private File		hdFile;
	
	/**
	 * Entry point for other screens; needs no extras, since all data is read from BrokerConfig.
	 */
	public static void show(Context context) {
		Intent intent = new Intent(context, UserInfoActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected int getContentResId() {
		return R.layout.content_user_info;
	}

	@Override
	protected int getTitleResId() {
		return R.string.user_info;
	}

	@Override
	protected void initView() {
		// The right-hand title button is not used here. Both the row layouts and the image views
		// get this activity as click listener, so either target triggers the same action in
		// onClick.
		mBtnRight.setVisibility(View.GONE);
		
		findViewById(R.id.ll_icon).setOnClickListener(this);
		mIcon = (ImageView) findViewById(R.id.iv_icon);
		mIcon.setOnClickListener(this);
		mTvName = (TextView) findViewById(R.id.tv_name);
		mTvAccount = (TextView) findViewById(R.id.tv_account);
		
		findViewById(R.id.ll_tel1).setOnClickListener(this);
		mTvTel1 = (TextView) findViewById(R.id.tv_tel1);
		
		findViewById(R.id.ll_password).setOnClickListener(this);
		
		findViewById(R.id.ll_tel_duanhao).setOnClickListener(this);
		mTvDuanHao = (TextView) findViewById(R.id.tv_tel_duanhao);
		
		findViewById(R.id.ll_card).setOnClickListener(this);
		mIvCard = (ImageView) findViewById(R.id.iv_card);
		mIvCard.setOnClickListener(this);
		
		// Fills the views from the stored broker right after binding, so the first frame already
		// shows current data.
		updateView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every branch requires RESULT_OK; a cancelled picker or camera does nothing. Only the
		// first selected file is uploaded, and a failed cast of the extra is swallowed silently.
		if (requestCode == UiHelper.REQUEST_CODE_SELECTED_IMAGE && resultCode == RESULT_OK) {
			Object object = data.getExtras().get(ImageAddActivity.RESULT_SELECTED_IMAGES);
			if (object != null) {
				try {
					@SuppressWarnings("unchecked")
					ArrayList<File> list = (ArrayList<File>) object;
					if (list != null && list.size() > 0) {
						File file = (File) list.get(0);
						uploadIcon(file);
					}
				}
				catch (Exception ex) {
				}
			}
		}
		else if (requestCode == UiHelper.REQUEST_CODE_TAKE_PHOTO && resultCode == RESULT_OK) {
			// Thumbnail mode first tries the file path in the returned URI. If there is none, it
			// falls back to the "data" bitmap extra, saved under a timestamped name, e.g. "Sy"
			// plus the current milliseconds plus ".jpg".
			if (isThumb) {
				Uri uri = data.getData();
				if (uri != null) {
					File file = new File(uri.getPath());
					if (file.exists()) {
						uploadIcon(file);
						return;
					}
				}
				Bitmap bitmap = null;
				Bundle extras = data.getExtras();
				if (extras != null) {
					bitmap = (Bitmap) extras.get("data");
				}
				if (bitmap != null) {
					try {
						hdFile = ImageUtils.saveImage(this, "Sy" + String.valueOf(System.currentTimeMillis()) + ".jpg", bitmap);
						uploadIcon(hdFile);
					}
					catch (IOException e) {
						e.printStackTrace();
						UiHelper.showToast(this, "拍照失败", R.drawable.error);
					}
				}
				else {
					UiHelper.showToast(this, "拍照失败", R.drawable.error);
				}
			}
			else {
				// Full-size mode: the camera wrote into the hdFile prepared earlier. After the
				// upload starts, the file is passed to ImageUtils.scanPhoto.
				if (hdFile != null && hdFile.exists()) {
					uploadIcon(hdFile);
					ImageUtils.scanPhoto(this, hdFile.toString());
				}
				else {
					UiHelper.showToast(this, "拍照失败", R.drawable.error);
				}
			}
		}
		else if (requestCode == UiHelper.REQUEST_CODE_CROP_IMAGE && resultCode == RESULT_OK) {
			// A crop result delivers a Bitmap rather than a file, so the Bitmap overload of
			// uploadIcon handles it.
			Bundle extras = data.getExtras();
			if (extras != null) {
				Bitmap photo = extras.getParcelable("data");
				if (photo != null) {
					uploadIcon(photo);
				}
			}
		}
		else if (requestCode == UiHelper.REQUEST_CODE_SELECTED_IMAGE_CARD && resultCode == RESULT_OK) {
			// The card branches mirror the icon branches above step for step, but send the image
			// to uploadPersonCard.
			Object object = data.getExtras().get(ImageAddActivity.RESULT_SELECTED_IMAGES);
			if (object != null) {
				try {
					@SuppressWarnings("unchecked")
					ArrayList<File> list = (ArrayList<File>) object;
					if (list != null && list.size() > 0) {
						File file = (File) list.get(0);
						uploadPersonCard(file);
					}
				}
				catch (Exception ex) {
				}
			}
		}
		else if (requestCode == UiHelper.REQUEST_CODE_TAKE_PHOTO_CARD && resultCode == RESULT_OK) {
			if (isThumb) {
				Uri uri = data.getData();
				if (uri != null) {
					File file = new File(uri.getPath());
					if (file.exists()) {
						uploadPersonCard(file);
						return;
					}
				}
				Bitmap bitmap = null;
				Bundle extras = data.getExtras();
				if (extras != null) {
					bitmap = (Bitmap) extras.get("data");
				}
				if (bitmap != null) {
					try {
						hdFile = ImageUtils.saveImage(this, "Sy" + String.valueOf(System.currentTimeMillis()) + ".jpg", bitmap);
						uploadPersonCard(hdFile);
					}
					catch (IOException e) {
						e.printStackTrace();
						UiHelper.showToast(this, "拍照失败", R.drawable.error);
					}
				}
				else {
					UiHelper.showToast(this, "拍照失败", R.drawable.error);
				}
			}
			else {
				if (hdFile != null && hdFile.exists()) {
					uploadPersonCard(hdFile);
					ImageUtils.scanPhoto(this, hdFile.toString());
				}
				else {
					UiHelper.showToast(this, "拍照失败", R.drawable.error);
				}
			}
		}
		
	}

	/**
	 * Thin wrapper around UiHelper.cropPhoto; a crop started this way returns under
	 * REQUEST_CODE_CROP_IMAGE.
	 */
	private void cropPhoto(File file) {
		UiHelper.cropPhoto(this, file);
	}
	
	/**
	 * Called by UiHelper before it launches the camera, so that onActivityResult knows which way
	 * the result will come back.
	 */
	@Override
	public void onBeforeTakePhoto(boolean isThumb, File hdFile) {
		this.isThumb = isThumb;
		this.hdFile = hdFile;
	}

	/**
	 * Writes the bitmap to "myicon.jpg" through ImageUtils.saveImage. If saving throws, it returns
	 * quietly, with no dialog or message shown.
	 */
	private void uploadIcon(Bitmap bitmap) {
		File tempFile = null;
		try {
			tempFile = ImageUtils.saveImage(BrokerApplication.gApplication, "myicon.jpg", bitmap);
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		if (tempFile == null)
			return;
		
		ApiInputParams params = new ApiInputParams();
		params.put("Token", BrokerConfig.getInstance().getLastBroker().getFileToken());
		params.put("Mark", 7);
		params.put("Uid", BrokerConfig.getInstance().getLastBroker().getBrokerId());
		
		// The loading dialog is dismissed and the temp file deleted as soon as any response
		// arrives. Only a non-empty picture URL in the extended payload counts as success.
		final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(this, "正在上传头像");
		final File temp = tempFile;
		
		OpenApi.uploadIcon(params, tempFile, new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				dlg.dismiss();
				temp.delete();
				if (abr != null) {
					SyAppChatImgVm vm = abr.fromExtend(SyAppChatImgVm.class);
					if (vm != null && !StringUtils.isEmpty(vm.getPic())) {
						SyDialogHelper.showSuccessDlg(UserInfoActivity.this, "设置头像成功", null, "确定");
						
						// After the new URL is known, it is stored in the broker config, saved,
						// and written to both the broker-info and address-book tables. The view is
						// then refreshed and the icon change is broadcast.
						OpenApi.delImageCache(vm.getPic());		//删除此头像图片，避免缓存影响
						
						BrokerConfig.getInstance().getLastBroker().setIconUrl(vm.getPic());
						BrokerConfig.getInstance().save();
						BrokerInfoDao dao = new BrokerInfoDao();
						dao.updateIcon(BrokerConfig.getInstance().getLastBroker().getBrokerId(), vm.getPic());
						AddressBookDao daoAddr = new AddressBookDao();
						daoAddr.updateIcon(BrokerConfig.getInstance().getLastBroker().getBrokerId(), vm.getPic());
						
						updateView();
						BrokerBroadcast.broadcastIconChanged();
						
					}
				}
			}
		});
	}

	/**
	 * Copies the picked file into the icon directory as "icontemp" plus the original extension:
	 * "IMG_1.jpg" yields ".jpg" and so ".../icontemp.jpg". The upload then works on this copy, not
	 * on the user's file.
	 */
	private void uploadIcon(File file) {
		if (file == null)
			return;
		String fileName = file.getName().substring(file.getName().lastIndexOf("."));//截取该文件的后缀名
		String path = FileUtils.getIconImagePath() + "/icontemp" + fileName;
		FileUtils.copy(file.getAbsolutePath(), path);
		final File tempFile = new File(path);
		
		ApiInputParams params = new ApiInputParams();
		params.put("Token", BrokerConfig.getInstance().getLastBroker().getFileToken());
		params.put("Mark", 7);
		params.put("Uid", BrokerConfig.getInstance().getLastBroker().getBrokerId());
		
		final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(this, "正在上传头像");
		OpenApi.uploadIcon(params, tempFile, new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				dlg.dismiss();
				// Hands the icon directory that holds the copy to FileUtils.deleteDirectoryFile,
				// whatever the upload outcome.
				FileUtils.deleteDirectoryFile(FileUtils.getIconImagePath());
				if (abr != null) {
					SyAppChatImgVm vm = abr.fromExtend(SyAppChatImgVm.class);
					if (vm != null && !StringUtils.isEmpty(vm.getPic())) {
						SyDialogHelper.showSuccessDlg(UserInfoActivity.this, "设置头像成功", null, "确定");
						// Besides the steps the Bitmap overload takes, this path also publishes
						// the URL to MineFragment.ImgUrl and calls OpenApi.clearCache and
						// removePrefixCache for the new URL before persisting it.
						MineFragment.ImgUrl = vm.getPic();
						OpenApi.delImageCache(vm.getPic());		//删除此头像图片，避免缓存影响
						OpenApi.clearCache();
						//清除缓存(清除动态的图片，重新加载)
						OpenApi.removePrefixCache(vm.getPic(), null);
						BrokerConfig.getInstance().getLastBroker().setIconUrl(vm.getPic());
						BrokerConfig.getInstance().save();
						BrokerInfoDao dao = new BrokerInfoDao();
						dao.updateIcon(BrokerConfig.getInstance().getLastBroker().getBrokerId(), vm.getPic());
						AddressBookDao daoAddr = new AddressBookDao();
						daoAddr.updateIcon(BrokerConfig.getInstance().getLastBroker().getBrokerId(), vm.getPic());
						
						updateView();
						BrokerBroadcast.broadcastIconChanged();
						
					}
				}
			}
		});
	}
	/**
	 * Uses the same "icontemp" copy location as uploadIcon(File). Unlike the icon uploads, success
	 * also needs status code 1, and any other outcome shows an "upload failed" toast.
	 */
	private void uploadPersonCard(File file) {
		if (file == null)
			return;
		String fileName = file.getName().substring(file.getName().lastIndexOf("."));//截取该文件的后缀名
		String path = FileUtils.getIconImagePath() + "/icontemp" + fileName;
		FileUtils.copy(file.getAbsolutePath(), path);
		final File tempFile = new File(path);
		
		ApiInputParams params = new ApiInputParams();
		params.put("Token", BrokerConfig.getInstance().getLastBroker().getFileToken());
		params.put("UserId", BrokerConfig.getInstance().getLastBroker().getBrokerId());
		params.put("Mark", 7);
		params.put("Dir", 18);
		final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(this, "正在上传明片");
		OpenApi.getPersonCard(params, tempFile, new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				dlg.dismiss();
				FileUtils.deleteDirectoryFile(FileUtils.getIconImagePath());
				if (abr != null && abr.getStatusCode() == 1) {
					SyAppPersonCardVm vm = abr.fromExtend(SyAppPersonCardVm.class);
					if (vm != null ) {
						SyDialogHelper.showSuccessDlg(UserInfoActivity.this, "设置明片成功", null, "确定");
						
						// The server returns a small and a full-size card URL. Both are evicted
						// from the image cache and stored on the broker, and updateView then shows
						// the small one.
						OpenApi.delImageCache(vm.getPhotoUrlS());		//删除此明片图片，避免缓存影响
						OpenApi.delImageCache(vm.getPhotoUrl());
						BrokerConfig.getInstance().getLastBroker().setPersonalCardUrlS(vm.getPhotoUrlS());
						BrokerConfig.getInstance().getLastBroker().setPersonalCardUrl(vm.getPhotoUrl());
						BrokerConfig.getInstance().save();
						updateView();
					}
				}else{
					UiHelper.showToast(UserInfoActivity.this, "上传明片失败");
				}
			}
		});
		
	}
	private void updateView() {
		// The formatted time is appended to the icon URL as a query string. Calls made in
		// different seconds therefore ask for different URLs, so a copy cached under the previous
		// URL is not reused.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		String dateStr = formatter.format(curDate);
		
		SyBroker broker = BrokerConfig.getInstance().getLastBroker();
		// With no stored broker, the views keep whatever they showed before.
		if (broker != null) {
			UiHelper.setImage(broker.getIconUrl()+"?"+dateStr, mIcon, null);
			mTvName.setText(broker.getName());
			mTvAccount.setText(broker.getAccount());
			mTvTel1.setText(broker.getPhone());
			mTvDuanHao.setText(broker.getShortTel());
			UiHelper.setImage(broker.getPersonalCardUrlS(), mIvCard, null);
		}
	}
	
	/**
	 * Shared by both edit dialogs. Their button callbacks use this field rather than their dialog
	 * argument, so they act on whichever dialog either method created last.
	 */
	private SyMessageDialog		dlg;

	/**
	 * One dialog edits both numbers; it is prefilled with the current values and needs the account
	 * password to submit.
	 */
	private void showChangePhoneDlg(String phone, String shortTel) {
		View view = getLayoutInflater().inflate(R.layout.panel_change_phone, null);
		int padding = LocalDisplay.dp2px(10f);
		view.setPadding(padding, padding, padding, padding);
		final EditText edtPassword = (EditText) view.findViewById(R.id.edt_password);
		final EditText edtPhone = (EditText) view.findViewById(R.id.edt_phone);
		final EditText edtShortPhone = (EditText) view.findViewById(R.id.edt_duanhao_phone);
		edtPhone.setText(phone);
		edtShortPhone.setText(shortTel);
		
		dlg = new SyMessageDialog(this);
		dlg.setWidthRatio(0.85f);
		dlg.setTitleText(getString(R.string.change_phone))
		.setCustomView(view)
		.setColseable(false)
		.setPositiveButton("确定", new SyMessageDialog.OnClickListener() {
			@Override
			public void onClick(SyMessageDialog dialog) {
				// On confirm, the same dialog turns into a progress state (alert type 6, no
				// buttons, no custom view) while the request runs.
				if (!BrokerApplication.checkLoginAndNetwork(true))
					return;
				
				dlg.setTitleText("正在提交修改")
				.setCustomView(null)
				.setPositiveButton(0, null)
				.setNegativeButton(0, null)
				.changeAlertType(6)
				.show();
				
				// The password is sent only as its Crypto.getMD5 digest; the phone and short
				// number go as typed.
				final String passwordMd5 = Crypto.getMD5(edtPassword.getText().toString());
				final String tel = edtPhone.getText().toString();
				final String shortTel = edtShortPhone.getText().toString();
				ApiInputParams params = new ApiInputParams("Pass", passwordMd5);
				params.put("Phone", tel);
				params.put("ShortTel", shortTel);
				
				OpenApi.editPhone(params, new ApiResponseBase(false) {
					@Override
					public void onResponse(boolean completed, ApiBaseReturn abr) {
						// Defaults describe a failure (type 4), used when abr is null. Status code
						// 1 switches to success (type 3); other codes keep the failure type but
						// take the server's title and content when present.
						int alertType = 4;
						String title = "操作失败";
						String content = null;
						if (abr != null) {
							if (abr.getStatusCode() == 1) {
								alertType = 3;
								title = "操作成功";
								// On success the labels and the broker-info table are updated
								// directly. Phone and short number are set on the in-memory
								// broker, without calling BrokerConfig.save here.
								mTvTel1.setText(tel);
								mTvDuanHao.setText(shortTel);
								BrokerInfoDao dao=new BrokerInfoDao();
								dao.updateTel(BrokerConfig.getInstance().getLastBroker().getBrokerId(),tel,1);
								SyBroker broker = BrokerConfig.getInstance().getLastBroker();
								if (broker != null){
									broker.setPhone(tel);
									broker.setShortTel(shortTel);
								}
							}
							else {
								if (abr.getTitle() != null)
									title = abr.getTitle();
								if (abr.getContent() != null)
									content = abr.getContent();
							}
						}
						
						dlg.setTitleText(title)
						.setMessageText(content)
						.setPositiveButton("确定", null)
						.setNegativeButton(0, null)
						.changeAlertType(alertType)
						.show();
					}
				});
			}
		})
		.setNegativeButton("取消", null);
		dlg.show();
		
		//校验
		final Button btn = dlg.getPositiveButton();
		// The confirm button starts disabled and is enabled only while both password and phone are
		// non-empty; the short number may stay empty.
		btn.setEnabled(false);
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				boolean valid = !StringUtils.isEmpty(edtPassword.getText().toString()) 
						&& !StringUtils.isEmpty(edtPhone.getText().toString());
				btn.setEnabled(valid);
			}
		};
		edtPassword.addTextChangedListener(watcher);
		edtPhone.addTextChangedListener(watcher);
	}
	
	/**
	 * Same confirm, progress and result flow as the phone dialog, but it collects the old, new and
	 * confirmation passwords.
	 */
	private void showChangePasswordDlg() {
		View view = getLayoutInflater().inflate(R.layout.panel_change_password, null);
		int padding = LocalDisplay.dp2px(10f);
		view.setPadding(padding, padding, padding, padding);
		final EditText edtPasswordOld = (EditText) view.findViewById(R.id.edt_password_old);
		final EditText edtPasswordNew = (EditText) view.findViewById(R.id.edt_password_new);
		final EditText edtPasswordConf = (EditText) view.findViewById(R.id.edt_password_conf);
		final TextView tvHint = (TextView) view.findViewById(R.id.tv_hint);
		
		dlg = new SyMessageDialog(this, 0);
		dlg.setWidthRatio(0.85f);
		dlg.setTitleText(getString(R.string.change_password))
		.setCustomView(view)
		.setColseable(false)
		.setPositiveButton("确定", new SyMessageDialog.OnClickListener() {
			@Override
			public void onClick(SyMessageDialog dialog) {
				if (!BrokerApplication.checkLoginAndNetwork(true))
					return;
				
				dlg.setTitleText("正在提交修改")
				.setCustomView(null)
				.setPositiveButton(0, null)
				.setNegativeButton(0, null)
				.changeAlertType(6)
				.show();
				
				// Old and new passwords are both sent as MD5 digests under "OldP" and "NewP". On
				// success, the new digest is also stored in BrokerConfig and saved.
				String passwordOld = edtPasswordOld.getText().toString();
				String passwordOldMd5 = Crypto.getMD5(passwordOld);
				final String passwordNew = edtPasswordNew.getText().toString();
				final String passwordNewMd5 = Crypto.getMD5(passwordNew);
				ApiInputParams params = new ApiInputParams();
				params.put("OldP", passwordOldMd5);
				params.put("NewP", passwordNewMd5);
				
				OpenApi.editPassword(params, new ApiResponseBase(false) {
					@Override
					public void onResponse(boolean completed, ApiBaseReturn abr) {
						int alertType = 4;
						String title = "操作失败";
						String content = null;
						if (abr != null) {
							if (abr.getStatusCode() == 1) {
								alertType = 3;
								title = "操作成功";
								BrokerConfig.getInstance().setPassword(passwordNewMd5);
								BrokerConfig.getInstance().save();
							}
							else {
								if (abr.getTitle() != null)
									title = abr.getTitle();
								if (abr.getContent() != null)
									content = abr.getContent();
							}
						}
						
						dlg.setTitleText(title)
						.setMessageText(content)
						.setPositiveButton("确定", null)
						.setNegativeButton(0, null)
						.changeAlertType(alertType)
						.show();
					}
				});
			}
		})
		.setNegativeButton("取消", null);
		dlg.show();
		
		//校验
		final Button btn = dlg.getPositiveButton();
		btn.setEnabled(false);
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				//如果新密码和确认密码都是空的，不显示提示
				if (StringUtils.isEmpty(edtPasswordNew.getText().toString())
					&& StringUtils.isEmpty(edtPasswordConf.getText().toString())
					|| edtPasswordConf.getText().toString().equals(edtPasswordNew.getText().toString())) {
					tvHint.setVisibility(View.GONE);
				}
				else {
					tvHint.setVisibility(View.VISIBLE);
				}
				// Submitting needs all three fields non-empty and the confirmation to match the
				// new password. Example: "x", "ab", "ab" enables the button; "x", "ab", "a" keeps
				// it disabled.
				boolean valid = !StringUtils.isEmpty(edtPasswordOld.getText().toString()) 
						&& !StringUtils.isEmpty(edtPasswordNew.getText().toString())
						&& !StringUtils.isEmpty(edtPasswordConf.getText().toString())
						&& edtPasswordConf.getText().toString().equals(edtPasswordNew.getText().toString());
				btn.setEnabled(valid);
			}
		};
		// The same watcher is attached to all three fields, so editing any of them re-checks the
		// whole form.
		edtPasswordOld.addTextChangedListener(watcher);
		edtPasswordNew.addTextChangedListener(watcher);
		edtPasswordConf.addTextChangedListener(watcher);
	}
	
	@Override
	public void onClick(View view) {
		final int id = view.getId();
		// The broker is read once per click. The phone and short-number actions skip when it is
		// null, and every action first passes checkLoginAndNetwork.
		SyBroker broker = BrokerConfig.getInstance().getLastBroker();
		if (id == R.id.ll_icon || id == R.id.iv_icon) {
			//修改头像
			if (BrokerApplication.checkLoginAndNetwork(true)) {
				// This activity is both the anchor owner and the TakePhotoListener, which is how
				// onBeforeTakePhoto gets called before the camera starts.
				UiHelper.showPhotoActionDlg(this, mTvName, 1, null ,this );
			}
		}
		else if (id == R.id.ll_tel1) {
			//更改手机
			if (broker != null && BrokerApplication.checkLoginAndNetwork(true)) {
				showChangePhoneDlg(broker.getPhone(), broker.getShortTel());
			}
		}
		else if (id == R.id.ll_password) {
			//修改密码
			if (BrokerApplication.checkLoginAndNetwork(true)) {
				showChangePasswordDlg();
			}
		}
		else if (id == R.id.ll_tel_duanhao) {
			//更改短号
			if (broker != null && BrokerApplication.checkLoginAndNetwork(true)) {
				// The short-number row opens the same dialog as the phone row, since both numbers
				// are edited together.
				showChangePhoneDlg(broker.getPhone(), broker.getShortTel());
			}
		}
		else if (id == R.id.ll_card || id == R.id.iv_card) {
			//修改明片
			if (BrokerApplication.checkLoginAndNetwork(true)) {
				// The card action passes the current full-size card URL to the photo dialog, along
				// with this activity as the listener.
				UiHelper.showPhotoActionDlg(this, mTvName, 1,broker.getPersonalCardUrl() , null ,this );
			}
		}
	}

}
