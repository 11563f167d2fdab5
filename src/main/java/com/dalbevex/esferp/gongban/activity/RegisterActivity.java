/*
 * Registration screen that first asks the server about the typed company id and then lets the user
 * create an account or join a company. Loading runs through the pull-to-refresh wrapper: getData
 * fetches app info, switches the server URLs, then asks which extra checks apply and shows or
 * hides the invite-code and SMS-code rows. The visibility of those rows is the shared state that
 * the text watcher, register and the request builder all read to decide which fields are required
 * and sent. A separate path loads the image captcha, requests an SMS code behind it with a
 * countdown on the button, and handles choosing an avatar photo.
 */
package com.dalbevex.esferp.gongban.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.ApiRequest;
import com.dalbevex.api.ApiStatus;
import com.dalbevex.api.ApiUrl;
import com.dalbevex.api.IApiCallback;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.AppInfoVm;
import com.dalbevex.api.bean.SyOpenRegComOrInvite;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.dialog.SyDialogHelper;
import com.dalbevex.esferp.dialog.SyMessageDialog;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.activity.ImageAddActivity;
import com.dalbevex.esferp.ui.view.CleanableEditText;
import com.dalbevex.esferp.ui.view.PtrScrollContent;
import com.dalbevex.esferp.util.ImageUtils;
import com.dalbevex.esferp.util.StringUtils;
import com.dalbevex.esferp.util.SystemUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Also serves as click listener for every clickable view in the form and as the photo callback for
 * the avatar action dialog.
 */
public class RegisterActivity extends BaseBackActivity implements View.OnClickListener,
		UiHelper.TakePhotoListener{
	/**
	 * Set by onBeforeTakePhoto before the camera starts; onActivityResult reads it to choose
	 * between reading a small returned image and reading the full-size file.
	 */
	private boolean isThumb;
	/**
	 * Target file for a full-size photo; in the small-image branch of onActivityResult it is
	 * replaced with a newly saved file.
	 */
	private File hdFile;
	/**
	 * The context is cast to Activity for the transition animation, so it must be an Activity or
	 * the cast throws after the screen has already started.
	 */
	public static void show(Context context) {
		context.startActivity(new Intent(context, RegisterActivity.class));
		((Activity) context).overridePendingTransition(R.anim.translate_to_left, R.anim.translate_to_left_hide);
	}
	/**
	 * Callback of the latest register or join request; kept so a new submission can cancel the
	 * previous one.
	 */
	private ApiResponseBase mLastApiResponseBase;
	private PtrScrollContent mPtrScroll;
	/**
	 * mPtrScroll is only assigned in getContentView, so this call relies on super.onCreate having
	 * already built the content view.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mPtrScroll.loadInitialPage(BrokerApplication.isNetworkConnected());
	}


	/**
	 * Wraps the form layout in a pull-to-refresh container whose page requests are sent to
	 * getData, so both the first load and a pull re-query the server settings.
	 */
	@Override
	protected View getContentView()
	{
		mPtrScroll = new PtrScrollContent(this, R.layout.activity_register2)
		{
			@Override
			protected void getPage(int page, boolean isRefresh) {
				getData(page, isRefresh);
			}

		};
		return mPtrScroll.getView();
	}

	private Button btnRegister;
	private CleanableEditText edtAccount,edtPhone;
	private CleanableEditText edtCompanyId,edtName,edtCode,edt_mobile_code;
	private EditText edtPwd, edtSurePwd,edt_validImg;
	private LinearLayout ll_account,ll_code,ll_mobile_code;


	/**
	 * The invite-code and SMS-code rows start hidden and the register button starts disabled;
	 * getData and the text watcher change both later.
	 */
	@Override
	protected void initView() {
		edtCompanyId = (CleanableEditText) findViewById(R.id.edt_company_id1);
		// Prefills the company id; getData sends whatever this field holds when the page loads.
		edtCompanyId.setText(ApiUrl.CId);

		ll_account = (LinearLayout)findViewById(R.id.ll_acount);
		edtAccount = (CleanableEditText) findViewById(R.id.edt_company_id);
		edtPwd = (EditText) findViewById(R.id.edt_pwd);
		edtSurePwd = (EditText) findViewById(R.id.edt_que_pwd);
		edtName = (CleanableEditText) findViewById(R.id.edt_name);
		edtPhone = (CleanableEditText) findViewById(R.id.edt_phone);


		ll_code = (LinearLayout)findViewById(R.id.ll_code);
		ll_code.setVisibility(View.GONE);
		edtCode = (CleanableEditText) findViewById(R.id.edt_code);
		edt_validImg =  (EditText) findViewById(R.id.edtvalidImg);
		iv_Code = (ImageView) findViewById(R.id.code);
		iv_Code.setOnClickListener(this);
		ll_mobile_code = (LinearLayout)findViewById(R.id.ll_mobile_code);
		ll_mobile_code.setVisibility(View.GONE);
		edt_mobile_code = (CleanableEditText) findViewById(R.id.edt_checkCode);
		btn_Getcheck = (Button) findViewById(R.id.btn_Getcheck);
		btn_Getcheck.setOnClickListener(this);
		// This button has no click listener yet; the text watcher attaches one the first time
		// every required field is filled.
		btnRegister = (Button) findViewById(R.id.btn_login);
		btnRegister.setEnabled(false);
		btnRegister.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.btn_blue_round_false_bg_selector));
		iv_Icon = (ImageView)findViewById(R.id.iv_icon);
		iv_Icon.setOnClickListener(this);

		// Must run after all fields are found, since the watcher is attached to each of them.
		updateEditText();
	}

	/**
	 * Main-thread handler that runs the SMS countdown; onDestroy clears it.
	 */
	Handler handler = new Handler();
	/**
	 * One shared watcher re-checks the whole form after any edit, so the button state always
	 * matches the current set of visible rows.
	 */
	private void updateEditText(){
		TextWatcher updateEdit = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Invite and SMS rows both shown: the account field is not required, because
				// getData hides the account row whenever SMS validation is on and the phone number
				// then serves as the account.
				if (ll_code.getVisibility()==View.VISIBLE
						&& ll_mobile_code.getVisibility()==View.VISIBLE) {

					if (!StringUtils.isEmpty(edtPwd.getText().toString())
							&& !StringUtils.isEmpty(edtSurePwd.getText().toString())&& !StringUtils.isEmpty(edtName.getText().toString())
							&& !StringUtils.isEmpty(edtPhone.getText().toString())&& !StringUtils.isEmpty(edtCompanyId.getText().toString())
							&& !StringUtils.isEmpty(edtCode.getText().toString())&& !StringUtils.isEmpty(edt_mobile_code.getText().toString())) {
						btnRegister.setEnabled(true);
						btnRegister.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.btn_blue_round_bg_selector));
						// Setting the listener again each time is harmless, since it replaces the
						// same listener.
						btnRegister.setOnClickListener(RegisterActivity.this);

					} else {
						btnRegister.setEnabled(false);
						btnRegister.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.btn_blue_round_false_bg_selector));
					}
				}else if(ll_code.getVisibility()==View.VISIBLE
						&& ll_mobile_code.getVisibility()==View.GONE){
					// Invite row only: account and invite code are required along with the common
					// fields.
					if (!StringUtils.isEmpty(edtAccount.getText().toString())
							&& !StringUtils.isEmpty(edtPwd.getText().toString())
							&& !StringUtils.isEmpty(edtSurePwd.getText().toString())&& !StringUtils.isEmpty(edtName.getText().toString())
							&& !StringUtils.isEmpty(edtPhone.getText().toString())&& !StringUtils.isEmpty(edtCompanyId.getText().toString())
							&& !StringUtils.isEmpty(edtCode.getText().toString())) {
						btnRegister.setEnabled(true);
						btnRegister.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.btn_blue_round_bg_selector));
						btnRegister.setOnClickListener(RegisterActivity.this);

					} else {
						btnRegister.setEnabled(false);
						btnRegister.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.btn_blue_round_false_bg_selector));
					}
				}else if(ll_code.getVisibility()==View.GONE
						&& ll_mobile_code.getVisibility()==View.VISIBLE){
					// SMS row only: the phone number is the account, so the SMS code is required
					// in place of the account.
					if (!StringUtils.isEmpty(edtPwd.getText().toString())
							&& !StringUtils.isEmpty(edtSurePwd.getText().toString())&& !StringUtils.isEmpty(edtName.getText().toString())
							&& !StringUtils.isEmpty(edtPhone.getText().toString())&& !StringUtils.isEmpty(edtCompanyId.getText().toString())
							&& !StringUtils.isEmpty(edt_mobile_code.getText().toString())) {
						btnRegister.setEnabled(true);
						btnRegister.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.btn_blue_round_bg_selector));
						btnRegister.setOnClickListener(RegisterActivity.this);

					} else {
						btnRegister.setEnabled(false);
						btnRegister.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.btn_blue_round_false_bg_selector));
					}
				}  else {
					// Neither row shown, which is also the state before the server answers: only
					// the account and the common fields are required.
					if (!StringUtils.isEmpty(edtAccount.getText().toString())
							&& !StringUtils.isEmpty(edtPwd.getText().toString())
							&& !StringUtils.isEmpty(edtSurePwd.getText().toString())&& !StringUtils.isEmpty(edtName.getText().toString())
							&& !StringUtils.isEmpty(edtPhone.getText().toString())&& !StringUtils.isEmpty(edtCompanyId.getText().toString())) {
						btnRegister.setEnabled(true);
						btnRegister.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.btn_blue_round_bg_selector));
						btnRegister.setOnClickListener(RegisterActivity.this);

					} else {
						btnRegister.setEnabled(false);
						btnRegister.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.btn_blue_round_false_bg_selector));
					}
				}
			}

		};
		// Edits to the image captcha field are not watched, so it never affects the button.
		edtCompanyId.addTextChangedListener(updateEdit);
		edtAccount.addTextChangedListener(updateEdit);
		edtPwd.addTextChangedListener(updateEdit);
		edtSurePwd.addTextChangedListener(updateEdit);
		edtName.addTextChangedListener(updateEdit);

		edtPhone.addTextChangedListener(updateEdit);
		edtCode.addTextChangedListener(updateEdit);
		edt_mobile_code.addTextChangedListener(updateEdit);
	}

	/**
	 * Does nothing offline; page and refresh flag are not used because the screen has a single
	 * page.
	 */
	@SuppressLint("NewApi")
	protected void getData( int page, boolean isRefresh)
	{
		if (!BrokerApplication.isNetworkConnected())
		{
			return;
		}

		ApiInputParams inputParams = new ApiInputParams();
		inputParams.put("id",edtCompanyId.getText().toString());
		// Looks up app info for the company id; success means status code 1 with an AppInfoVm in
		// the extended data.
		OpenApi.getAppInfo(inputParams,false, new IApiCallback() {
			@Override
			public void onApiResult(ApiStatus status, ApiBaseReturn abr) {
				if (abr != null && abr.getStatusCode() == 1) {
					AppInfoVm appInfoVm = abr.fromExtend(AppInfoVm.class);
					if (appInfoVm != null) {
						// Points the API at the server URLs returned for this company; the
						// verification request and the captcha URL in initValidImg both run after
						// this switch.
						OpenApi.setServerUrl(
								appInfoVm.getAppCommonUrl(),
								appInfoVm.getAppUrl(),
								appInfoVm.getDownloadUrl(),
								appInfoVm.getUploadUrl());

						ApiInputParams inputParams = new ApiInputParams();
						OpenApi.getVerification(inputParams,new IApiCallback() {
							@Override
							public void onApiResult(ApiStatus status, ApiBaseReturn abr) {
								// The captcha image is reloaded on every verification answer,
								// success or failure, so it comes from the newly set server.
								initValidImg();
								if (abr!=null&&abr.getStatusCode()== 1) {
									SyOpenRegComOrInvite openRegComOrInvite = abr.fromExtend(SyOpenRegComOrInvite.class);
									if (openRegComOrInvite==null) {
										mPtrScroll.loadComplete();
										return;
									}

									// The invite flag controls the invite-code row, and the SMS
									// flag swaps the account row for the SMS-code row and changes
									// the phone hint to say the number is the login account.
									boolean isCode = openRegComOrInvite.isIsOpenInvite();
									boolean isMobileCod = openRegComOrInvite.isIsMobileValidCod();
									if(isCode)
										ll_code.setVisibility(View.VISIBLE);
									else
										ll_code.setVisibility(View.GONE);
									if (isMobileCod){
										ll_account.setVisibility(View.GONE);
										ll_mobile_code.setVisibility(View.VISIBLE);
										edtPhone.setHint("请输入电话号码(登录账号)");
									}else {
										ll_account.setVisibility(View.VISIBLE);
										ll_mobile_code.setVisibility(View.GONE);
										edtPhone.setHint("请输入电话号码");
									}
								} else {
									// On a failed check the form falls back to the plain layout:
									// account shown, no invite or SMS code.
									ll_account.setVisibility(View.VISIBLE);
									ll_mobile_code.setVisibility(View.GONE);
									ll_code.setVisibility(View.GONE);
									edtPhone.setHint("请输入电话号码");
								}
								mPtrScroll.loadComplete();
							}

						});
					} else {
						mPtrScroll.loadComplete();
					}

				} else {
					// When the company lookup fails, a non-cancelable dialog reports a network
					// error and closes the screen once confirmed.
					mPtrScroll.loadComplete();
					// isDestroyed exists from API level 17; older devices use the base activity's
					// isDestroy check.
					if (SystemUtils.getAndroidSDKVersion() >= 17) {
						if (!isDestroyed()) {
							SyMessageDialog messageDialog = new SyMessageDialog(RegisterActivity.this, 1);
							messageDialog.setMessageText("抱歉，当前网络错误");
							messageDialog.setPositiveButton("知道了", new SyMessageDialog.OnClickListener() {
								@Override
								public void onClick(SyMessageDialog dialog) {
									close();
								}
							});
							messageDialog.show();
							messageDialog.setCancelable(false);
						}
					} else {
						if (!isDestroy()) {
							SyMessageDialog messageDialog = new SyMessageDialog(RegisterActivity.this, 1);
							messageDialog.setMessageText("抱歉，当前网络错误");
							messageDialog.setPositiveButton("知道了", new SyMessageDialog.OnClickListener() {
								@Override
								public void onClick(SyMessageDialog dialog) {
									close();
								}
							});
							messageDialog.show();
							messageDialog.setCancelable(false);
						}
					}
				}
			}
		});
	}

	/**
	 * Validates the form and then submits; any validation failure opens a dialog whose dismissal
	 * turns the button back on.
	 */
	protected void register() {
		// Disabled first to stop double taps; showFunction's dismiss listener or the response
		// callback turns it back on.
		btnRegister.setEnabled(false);
		// Re-arms the single error dialog allowed for this submission.
		toast = true;
			companyId = edtCompanyId.getText().toString();
			account = edtAccount.getText().toString();
			pwd = edtPwd.getText().toString();
			sure_pwd = edtSurePwd.getText().toString();
			name = edtName.getText().toString();
			phone = edtPhone.getText().toString();
			phone = StringUtils.filterSymbol(phone);
			mobile_code = edt_mobile_code.getText().toString();
			code = edtCode.getText().toString();

			// Account length 6 to 32 applies only when the account row is visible; in SMS mode the
			// phone number is sent as the account and is not length-checked.
			if( ll_account.getVisibility()==View.VISIBLE
				&& (account.length() < 6 || account.length() > 32) ) {
			showFunction("账号长度为6至32个字节");
			return;
		}
		if (!pwd.equals(sure_pwd)) {
			showFunction("两次输入密码不一致");
			return;
		}

		// Length is checked after the match test, so two equal 7-character entries fail with the
		// length message.
		if (pwd.length() < 8 || pwd.length() > 16) {
			showFunction("密码长度为8至16个字节");
			return;
		}
		 register(companyId,account,pwd,name,phone,mobile_code,code);
	}

	/**
	 * Builds the request from the visible rows and sends it as either a join-company or a register
	 * call.
	 */
	private void register(String companyId,String account, String password, String name, String phone,String mobile_code,String code) {
		if (!BrokerApplication.isNetworkConnected()) {
			showFunction("抱歉，当前网络错误");
			return;
		}
		final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(this, "正在为您处理...");
		btnRegister.setEnabled(false);
		ApiInputParams input = new ApiInputParams();
		input.put("password", password);//密码
		input.put("name", name);//姓名
		input.put("phone", phone);//电话号码
		// Example: with the account row hidden and phone "138-0000-0000", the symbol-filtered
		// phone digits go as both phone and account.
		if( ll_account.getVisibility()==View.VISIBLE ){
			input.put("account", account);//账号
		}else {
			input.put("account", phone);
		}
		// The SMS and invite codes are added only when their rows are visible, so hidden rows send
		// nothing even if they hold text.
		if( ll_mobile_code.getVisibility()==View.VISIBLE )
			input.put("smsvalid",mobile_code);
		if (ll_code.getVisibility() == View.VISIBLE) {
			input.put("InviteCode", code);//邀请码
		}

		// Cancels the earlier request's callback so it cannot dismiss dialogs or change the button
		// for this attempt.
		if(mLastApiResponseBase != null)
		{
			mLastApiResponseBase.cancel();
		}
		// Every response dismisses the loading dialog and re-enables the button; status 1 shows
		// success and closes, status 0 shows the server's title, anything else a generic failure.
		mLastApiResponseBase = new ApiResponseBase() {

			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				dlg.dismiss();
				btnRegister.setEnabled(true);
				if (abr != null && abr.getStatusCode() == 1) {
					UiHelper.showToast(RegisterActivity.this,"加入成功!",R.drawable.ok);
					close();
				} else if (abr != null && abr.getStatusCode() == 0) {
					// The toast flag limits error dialogs to one per submission; register sets it
					// to true again.
					if (toast) {
						showFunction(abr.getTitle());
						toast = false;
					}
				} else {
					if (toast) {
						showFunction("加入失败!");
						toast = false;
					}
				}
			}
		};
		// Turns off the response helper's own toast because this callback reports results itself.
		mLastApiResponseBase.setToast(false);
		// An open invite row means the user is joining an existing company by code; otherwise it
		// is a plain registration.
		if( ll_code.getVisibility()==View.VISIBLE ) {
			OpenApi.getJoinCompany(input, mLastApiResponseBase);
		}else{
			OpenApi.register(input, mLastApiResponseBase);
		}
	}
	private boolean toast;
	/**
	 * Countdown length in seconds before the SMS code can be requested again.
	 */
	private static final int time = 60;//重新获取验证码的时间
	/**
	 * Seconds left in the current countdown; reset to time both when a code is sent and when the
	 * countdown ends.
	 */
	private int num =60;
	/**
	 * Snapshots of the form taken in register; the second register method receives them as
	 * arguments.
	 */
	private String companyId,account,pwd,sure_pwd,name,phone,mobile_code,code;
	private Button btn_Getcheck;
	private ImageView iv_Code,iv_Icon;
	/**
	 * URL of the most recent captcha image request.
	 */
	private String url = null;
	//加入公司前获取验证码
	private void getMobileCheckCode(){
		// The image captcha must be filled before an SMS code is requested, since its text is sent
		// with the SMS request.
		if (StringUtils.isEmpty(edt_validImg.getText().toString())) {
			UiHelper.showToast(this,"请输入图片验证码!",R.drawable.error);
			return;
		}
		// Separators are removed first, so input made only of symbols is rejected like an empty
		// field.
		String phoneNum = edtPhone.getText().toString();
		phoneNum = StringUtils.filterSymbol(phoneNum);
		if (phoneNum==null || phoneNum.equals("")){
			UiHelper.showToast(this,"请输入正确的手机号码!",R.drawable.error);
		} else getphonecheckNum(phoneNum);
	}
	//加载图片验证码
	private void initValidImg() {
		// The current time in milliseconds goes into the query so each request has a different
		// URL.
		Date nowDate = new Date();
		// Adds the slash only when the base URL lacks one, so the path never gets a doubled or
		// missing separator.
		if (!ApiUrl.BASE_SERVER_URL.endsWith("/"))
			url =ApiUrl.BASE_SERVER_URL + "/Account/SmsCodeValidImg?" + String.valueOf(nowDate.getTime())+"&platform=esf";
		else
			url =ApiUrl.BASE_SERVER_URL + "Account/SmsCodeValidImg?" + String.valueOf(nowDate.getTime())+"&platform=esf";
		// Removes any cached image for this URL before fetching.
		OpenApi.delImageCache(url);
		ApiInputParams inputParams = new ApiInputParams();
		ApiResponseBase apiResponseBase = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				// The image bytes are read from the static ApiRequest.data rather than from abr;
				// with no bytes a loading placeholder is shown.
				if (ApiRequest.data != null&&ApiRequest.data.length>0) {
					Bitmap bitmap = BitmapFactory.decodeByteArray(ApiRequest.data, 0, ApiRequest.data.length);
					iv_Code.setImageBitmap(bitmap);
				}else{
					iv_Code.setImageDrawable(getResources().getDrawable(R.drawable.imgloading));
				}
			}
		};
		apiResponseBase.setToast(false);
		OpenApi.getSmeCodeImg(inputParams, url, true, apiResponseBase);
	}
	/**
	 * 注册获取短信验证
	 */
	@SuppressLint("NewApi")
	private void getphonecheckNum(String phoneNum) {
		// Sends the phone, a registration flag and the image captcha text to request an SMS code.
		ApiInputParams params = new ApiInputParams();
		params.put("phone", phoneNum);
		params.put("isRegister", true);
		params.put("vcode",edt_validImg.getText().toString());
		OpenApi.getSendSmsVerfiyCode(params, new ApiResponseBase() {

			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				if (abr != null) {
					if (abr.getStatusCode() == 1) {
						UiHelper.showToast(RegisterActivity.this,"获取验证码成功",R.drawable.ok);
						// On success the button is locked and a runnable ticks once a second to
						// update its label.
						num = time;
						btn_Getcheck.setClickable(false);
						btn_Getcheck.setEnabled(false);
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								// Trace with time 60: ticks show 60 down to 1, then on the tick
								// that finds num at 0 the label is restored and the button
								// unlocked, about 61 seconds after the code was sent.
								if(num==0){
									num=time;
									btn_Getcheck.setClickable(true);
									btn_Getcheck.setEnabled(true);
									btn_Getcheck.setText("获取验证码");
								}else{
									handler.postDelayed(this, 1000);
									btn_Getcheck.setText(num + "秒后重试");
									num--;
								}
							}
						}, 1000);
					} else {
						// The error text comes from the title, or else the content; with neither
						// set, no toast is shown.
						String title = null;
						if (abr.getTitle() != null)
							title = abr.getTitle();
						else  if (abr.getContent() != null)
							title = abr.getContent();
						if (title!=null&&title.length()>0) {
							UiHelper.showToast(RegisterActivity.this,title,R.drawable.error);
						}
						// After a failed request a fresh captcha image is loaded.
						initValidImg();
					}

				}
			}
		});
	}

	@SuppressLint("NewApi")
	private void showFunction(String message) {
		// Skips the dialog once the activity is destroyed so no dialog opens on a finished window.
		if (SystemUtils.getAndroidSDKVersion() >= 17) {
			if (isDestroyed()) {
				return;
			}
		} else {
			if (isDestroy()) {
				return;
			}
		}
		SyMessageDialog dialog = new SyMessageDialog(RegisterActivity.this, 1).setTitleText(message).setPositiveButton("知道了",null);
		// Every message dialog re-enables the register button on dismiss; this is how a failed
		// validation in register lets the user try again.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				btnRegister.setEnabled(true);
				dialog.dismiss();

			}
		});
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view identity; the register button only reaches this after the text
		// watcher has attached the listener.
		if (v == btnRegister) {
			register();
		}else if (v == btn_Getcheck)
			getMobileCheckCode();
		else if (v == iv_Code)
			initValidImg();
		else if (v == iv_Icon)
			UiHelper.showPhotoActionDlg(this, iv_Icon,1, null, this);
	}

	private void cropPhoto(File photo) {
		UiHelper.cropPhoto(this, photo);
	}

	@Override
	protected void onDestroy() {
		// Removes the pending countdown runnable so it stops updating the button after the screen
		// is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		close();
	}
	@Override
	protected void onLeftButtonClick()
	{
		close();
	}
	private void close()
	{
		finish();
		overridePendingTransition(R.anim.translate_to_right, R.anim.translate_to_right_hide);
	}

	@Override
	protected int getTitleResId() {
		return R.string.login_join;
	}

	@Override
	public void onBeforeTakePhoto(boolean isThumb, File hdFile) {
		this.isThumb = isThumb;
		this.hdFile = hdFile;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles three results: a camera photo, a picked image list and a cropped bitmap; only
		// RESULT_OK is acted on.
		if (requestCode == UiHelper.REQUEST_CODE_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
			if (isThumb)
			{
				Bitmap bitmap = null;
				// First tries the returned URI as a local file path; if that file exists it is
				// shown and nothing else is read.
				Uri uri = data.getData();// 尝试着使用这种方式读取图片
				if (uri != null) {
					File file = new File(uri.getPath());
					if (file.exists()) {
						if (iv_Icon != null) {
							UiHelper.setImage(file, iv_Icon, null);
						}
						return;
					}
				}

				// 如果读取失败，则解析bitmap的方式
				// 不加判断data.getExtras()有可能会返回null而崩溃
				Bundle bundle = data.getExtras();
				// Otherwise falls back to the small bitmap that the camera puts in the extras
				// under "data".
				bitmap = bundle != null ? (Bitmap) bundle.get("data") : null;

				if (bitmap != null) {
					try {
						// The bitmap is saved under a timestamped name such as
						// "Sy1700000000000.jpg" and that file replaces hdFile.
						hdFile = ImageUtils.saveImage(this, "Sy" + String.valueOf(System.currentTimeMillis()) + ".jpg",
								bitmap);
						if (iv_Icon != null) {
							UiHelper.setImage(hdFile, iv_Icon, null);
						}
					} catch (IOException e) {
						e.printStackTrace();
						UiHelper.showToast(this, "拍照失败", R.drawable.error);
					}
				} else {
					UiHelper.showToast(this, "拍照失败", R.drawable.error);
				}
			} else {
				// In full-size mode the camera wrote straight to hdFile; after it is shown, the
				// file is passed to a media scan.
				if (hdFile.exists()) {
					if (iv_Icon != null) {
						UiHelper.setImage(hdFile, iv_Icon, null);
					}

					ImageUtils.scanPhoto(this, hdFile.toString());
				} else {
					UiHelper.showToast(this, "拍照失败", R.drawable.error);
				}
			}
		} else if (requestCode == UiHelper.REQUEST_CODE_SELECTED_IMAGE && resultCode == Activity.RESULT_OK) {
			// The result holds a list of files; only the first one becomes the avatar.
			Object obj = data.getExtras().get(ImageAddActivity.RESULT_SELECTED_IMAGES);
			if (obj != null) {
				try {
					// Any exception from the unchecked cast or the list is swallowed, leaving the
					// current avatar unchanged.
					ArrayList<File> urls = (ArrayList<File>) obj;
					if (urls != null && urls.size() > 0) {
						if (iv_Icon != null) {
							UiHelper.setImage(urls.get(0), iv_Icon, null);
						}
					}
				} catch (Exception e) {
				}
			}
		} else if (requestCode == UiHelper.REQUEST_CODE_CROP_IMAGE && resultCode == Activity.RESULT_OK) {
			// A cropped result comes back as a bitmap in the extras and is shown directly without
			// being saved.
			Bundle extras = data.getExtras();
			if (extras != null) {
				Bitmap photo = (Bitmap) extras.getParcelable("data");
				if(photo != null)
				{
					iv_Icon.setImageBitmap(photo);
				}
			}
		}
	}
}
