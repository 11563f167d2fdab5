/*
 * Registers a new company account from a form. The pull-to-refresh container's page load runs
 * getData, which fetches app info and points OpenApi at the returned server addresses. It then
 * asks the server whether company registration is open and whether SMS codes are required, and
 * switches between the account row and the SMS-code row. The visibility of those two rows is the
 * shared state: the text watcher, registeredCompany and register all read it to decide which
 * fields count. Requesting an SMS code needs the image captcha text and starts a countdown on the
 * shared handler, which onDestroy clears.
 */
package com.dalbevex.esferp.gongban.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.dalbevex.esferp.ui.view.CleanableEditText;
import com.dalbevex.esferp.ui.view.PtrScrollContent;
import com.dalbevex.esferp.util.StringUtils;
import com.dalbevex.esferp.util.SystemUtils;

import java.util.Date;

/**
 * 注册公司
 */
public class RegisteredCompanyActicity extends BaseBackActivity implements
		View.OnClickListener {
	/** 倒数60秒 */
	private static final int time = 60;
	/**
	 * Runs the resend countdown; onDestroy removes all its pending callbacks so the Runnable stops
	 * touching the button once the screen is gone.
	 */
	Handler handler = new Handler();
	/**
	 * Seconds left in the SMS resend countdown; set back to time before each countdown and again
	 * when it reaches zero.
	 */
	int num = time;
	private LinearLayout ll_mobile_code, ll_account;
	/** 公司代码 */
	private CleanableEditText edtCompanyId;
	/** 登录账号 */
	private CleanableEditText edtAccount;
	/** 登录密码 */
	private EditText edtPwd;
	/** 确认密码 */
	private EditText edtSurePwd;
	/** 用户姓名 */
	private CleanableEditText edtName;
	/** 手机号码 */
	private CleanableEditText edtPhone;
	/** 公司名称 */
	private CleanableEditText edtCompanyName;
	/** 短信验证码输入模块 */
	private CleanableEditText edt_mobile_code;
	/** 图片验证码输入模块 */
	private EditText edt_validImg;
	/** 验证码图片 */
	private ImageView iv_Code;
	/** 获取验证码 */
	private Button btn_Getcheck;
	/** 加入按钮 */
	private Button btnJoin;

	/**
	 * Assigned only in getContentView; onCreate and every getData callback use it to start and
	 * finish the loading state.
	 */
	private PtrScrollContent mPtrScroll;
	/**
	 * Snapshots of the form taken by registeredCompany on each join click.
	 */
	private String companyId;
	private String account;
	private String pwd;
	private String sure_pwd;
	private String name;
	private String phone;
	private String companyName;
	private String mobile_code;
	/**
	 * Latest captcha image address built by initValidImg; the current time in milliseconds is part
	 * of the query, so each refresh produces a different address.
	 */
	private String url = null;

	public static void show(Context context) {
		// The cast on the next line means context must be an Activity, or a ClassCastException
		// follows after the new screen has already been started.
		context.startActivity(new Intent(context, RegisteredCompanyActicity.class));
		((Activity) context).overridePendingTransition(R.anim.translate_to_left, R.anim.translate_to_left_hide);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Hands current connectivity to the container's first load, whose getPage override runs
		// getData.
		mPtrScroll.loadInitialPage(BrokerApplication.isNetworkConnected());
	}

	@Override
	protected View getContentView() {
		// Every page request, initial or reload, re-runs the whole getData chain; the page number
		// is ignored.
		mPtrScroll = new PtrScrollContent(this, R.layout.activity_registered_company) {

			@Override
			protected void getPage(int page, boolean isReload) {
				getData();

			}
		};

		return mPtrScroll.getView();
	}

	/**
	 * 获取后台接口数据
	 */
	@SuppressLint("NewApi")
	protected void getData()
	{
		// When offline, nothing is requested and no tip is shown.
		if(!BrokerApplication.isNetworkConnected()){
			return;
		}
		ApiInputParams params = new ApiInputParams();
		// Company id is whatever edtCompanyId holds, which initView pre-fills with ApiUrl.CId.
		params.put("id",edtCompanyId.getText().toString());
		//获取服务器参数，作为公共参数使用
		OpenApi.getAppInfo(params, false, new IApiCallback() {

			@Override
			public void onApiResult(ApiStatus type, ApiBaseReturn returnData) {
				//判断获取服务器地址是否成功
				if(returnData!=null&&returnData.getStatusCode()==1){
					//获取成功
					AppInfoVm info = returnData.fromExtend(AppInfoVm.class);
					if(info!=null){
						// The server addresses are switched before the nested verification request
						// and the captcha fetch are sent.
						OpenApi.setServerUrl(info.getAppCommonUrl(),info.getAppUrl(),info.getDownloadUrl(),info.getUploadUrl());
						ApiInputParams params = new ApiInputParams();
						OpenApi.getVerification(params,new IApiCallback() {

							@Override
							public void onApiResult(ApiStatus type, ApiBaseReturn returnData) {
								// The captcha image is refreshed whatever the verification result,
								// including failures.
								initValidImg();
								if(returnData!=null&&returnData.getStatusCode()==1){
									SyOpenRegComOrInvite rcoi = returnData.fromExtend(SyOpenRegComOrInvite.class);
									// With no extend payload, the SMS row stays hidden as initView
									// left it, and no tip is shown.
									if(rcoi==null){
										mPtrScroll.loadComplete();
										return;
									}
									boolean isOpenRegCom = rcoi.isIsOpenRegCom();
									boolean isCode = rcoi.isIsMobileValidCod();
									// In SMS mode the phone number doubles as the login account:
									// register sends the phone as account and the watcher skips
									// edtAccount.
									if(isCode){
										ll_account.setVisibility(View.GONE);
										ll_mobile_code.setVisibility(View.VISIBLE);
										edtPhone.setHint("请输入电话号码(登录账号)");
									}else{
										ll_account.setVisibility(View.VISIBLE);
										ll_mobile_code.setVisibility(View.GONE);
										edtPhone.setHint("请输入电话号码");
									}
									// The tip's only button closes the screen, so a closed
									// registration ends the visit here.
									if (!isOpenRegCom) {
										showTip("抱歉，当前您没有开启注册公司的功能");
									}
								}else{
									showTip("抱歉，当前网络错误");
								}
								mPtrScroll.loadComplete();
							}
						});

					}else{
						mPtrScroll.loadComplete();
						showTip("抱歉，当前网络错误");
					}
				}else{
					//获取失败
					mPtrScroll.loadComplete();
					showTip("抱歉，当前网络错误");
				}
			}
		});
	}

	private void initValidImg() {
		Date dt = new Date();
		//根据服务器地址是否以/结尾拼接验证图片地址
		if(!ApiUrl.BASE_SERVER_URL.endsWith("/")){
			url = ApiUrl.BASE_SERVER_URL +"/Account/SmsCodeValidImg?"+dt.getTime()+"&platform=xf";
		}else{
			url = ApiUrl.BASE_SERVER_URL +"Account/SmsCodeValidImg?"+dt.getTime()+"&platform=xf";
		}
		OpenApi.delImageCache(url);
		ApiInputParams params = new ApiInputParams();
		ApiResponseBase apiResponse= new ApiResponseBase(){

			@Override
			public void onResponse(boolean completed,
					ApiBaseReturn object) {
				// The image bytes are read from the static ApiRequest.data, not from the response
				// object; missing or empty data shows the loading placeholder.
				if(ApiRequest.data==null || ApiRequest.data.length<=0){
					iv_Code.setImageDrawable(getResources().getDrawable(R.drawable.imgloading));
					return;
				}
				// If the bytes are not a decodable image, decodeByteArray returns null and the
				// image view is cleared.
				Bitmap bitmap = BitmapFactory.decodeByteArray(ApiRequest.data, 0, ApiRequest.data.length);
				iv_Code.setImageBitmap(bitmap);
			}

		};
		//取消弹出提示框
		apiResponse.setToast(false);
		OpenApi.getSmeCodeImg(params,url,true,apiResponse);
	}

	/**
	 * 功能 show一个弹框
	 * 
	 * @param mMessage
	 */
	@SuppressLint("NewApi")
	private void showTip(String mMessage) {
		// Activity.isDestroyed exists only from API 17, hence the version split; a destroyed
		// screen gets no dialog.
		if (SystemUtils.getAndroidSDKVersion() < 17) {
			isDestroy();
			if (isDestroy()) {
				return;
			}
		} else if (isDestroyed()) {
			return;
		}
		// Its button closes the whole screen, so every tip raised from getData (network error or
		// closed registration) ends the registration attempt.
		SyMessageDialog dialog = new SyMessageDialog(this, 1);
		dialog.setMessageText(mMessage);
		dialog.setPositiveButton("知道了", new SyMessageDialog.OnClickListener() {

					@Override
					public void onClick(SyMessageDialog dlg) {
						close();
					}
				});

		dialog.show();
		dialog.setCancelable(false);
	}

	@Override
	protected void initView() {
		/** 账号 */
		ll_account = (LinearLayout) findViewById(R.id.ll_account);
		// No watcher is attached to this field, so editing it does not re-evaluate the join
		// button, although both checks require it to be non-empty.
		edtCompanyId = (CleanableEditText) findViewById(R.id.edt_company_id1);
		edtCompanyId.setText(ApiUrl.CId);
		// Login account field, read only while ll_account is visible.
		edtAccount = (CleanableEditText) findViewById(R.id.edt_company_id);
		/** 密码 */
		edtPwd = (EditText) findViewById(R.id.edt_pwd);
		/** 确认密码 */
		edtSurePwd = (EditText) findViewById(R.id.edt_que_pwd);
		/** 姓名 */
		edtName = (CleanableEditText) findViewById(R.id.edt_name);
		/** 手机号码 */
		edtPhone = (CleanableEditText) findViewById(R.id.edt_phone);
		/** 公司名称 */
		edtCompanyName = (CleanableEditText) findViewById(R.id.edt_company_name);

		ll_mobile_code = (LinearLayout) findViewById(R.id.ll_mobile_code);
		// Starts in account mode; getData may switch to SMS mode.
		ll_mobile_code.setVisibility(View.GONE);

		/** 图片验证码输入模块 */
		edt_validImg = (EditText) findViewById(R.id.edtvalidImg);
		/** 验证码图片 */
		iv_Code = (ImageView) findViewById(R.id.code);
		// Tapping the image fetches a new captcha.
		iv_Code.setOnClickListener(this);

		/** 短信验证码输入模块 */
		edt_mobile_code = (CleanableEditText) findViewById(R.id.edt_checkCode);
		/** 获取短信验证码按钮 */
		btn_Getcheck = (Button) findViewById(R.id.btn_Getcheck);
		btn_Getcheck.setOnClickListener(this);

		/** 加入按钮 */
		btnJoin = (Button) findViewById(R.id.btn_login);
		// Disabled until the watcher sees every required field filled; the click listener is
		// attached only at that point.
		btnJoin.setEnabled(false);
		btnJoin.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_blue_round_false_bg_selector));
		updateEditText();
	}

	private void updateEditText() {
		TextWatcher watcher = new TextWatcher() {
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
				// The mode is read from the SMS row's visibility at each edit, so a mode switch
				// made by getData takes effect only at the next keystroke.
				if (ll_mobile_code.getVisibility() == View.VISIBLE) {
					// SMS mode: seven fields are required; edtAccount is excluded because the
					// phone serves as the account.
					if (!StringUtils.isEmpty(edtPwd.getText().toString())
							&& !StringUtils.isEmpty(edtSurePwd.getText().toString())
							&& !StringUtils.isEmpty(edtName.getText().toString())
							&& !StringUtils.isEmpty(edtPhone.getText().toString())
							&& !StringUtils.isEmpty(edtCompanyId.getText().toString())
							&& !StringUtils.isEmpty(edtCompanyName.getText().toString())
							&& !StringUtils.isEmpty(edt_mobile_code.getText().toString())) {
						btnJoin.setEnabled(true);
						btnJoin.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_blue_round_bg_selector));
						// Setting the same listener again on later edits just replaces it.
						btnJoin.setOnClickListener(RegisteredCompanyActicity.this);
					} else {
						btnJoin.setEnabled(false);
						btnJoin.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_blue_round_false_bg_selector));
					}
				} else {
					// Account mode: the SMS code is not required, but edtAccount is.
					if (!StringUtils.isEmpty(edtAccount.getText().toString())
							&& !StringUtils.isEmpty(edtPwd.getText().toString())
							&& !StringUtils.isEmpty(edtSurePwd.getText().toString())
							&& !StringUtils.isEmpty(edtName.getText().toString())
							&& !StringUtils.isEmpty(edtPhone.getText().toString())
							&& !StringUtils.isEmpty(edtCompanyId.getText().toString())
							&& !StringUtils.isEmpty(edtCompanyName.getText().toString())) {
						btnJoin.setEnabled(true);
						btnJoin.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_blue_round_bg_selector));
						btnJoin.setOnClickListener(RegisteredCompanyActicity.this);
					} else {
						btnJoin.setEnabled(false);
						btnJoin.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_blue_round_false_bg_selector));
					}
				}
			}
		};
		edtAccount.addTextChangedListener(watcher);
		edtPwd.addTextChangedListener(watcher);
		edtSurePwd.addTextChangedListener(watcher);
		edtName.addTextChangedListener(watcher);
		edtPhone.addTextChangedListener(watcher);
		edtCompanyName.addTextChangedListener(watcher);
		edt_mobile_code.addTextChangedListener(watcher);
	}

	@Override
	public void onClick(View v) {
		// Dispatch is by view identity; btnJoin only reaches here after the watcher has attached
		// the listener.
		if (v == btnJoin) {
			registeredCompany();
		} else if (v == btn_Getcheck) {
			getMobileCheckCode();
		} else if (v == iv_Code) {
			initValidImg();
		}
	}

	/**
	 * 功能 获取短信验证码
	 * 
	 */
	private void getMobileCheckCode() {
		/** 图片验证码为空 */
		if (StringUtils.isEmpty(edt_validImg.getText().toString())) {
			// Without the image captcha text, only a toast is shown; no request is sent and no
			// countdown starts.
			UiHelper.showToast(this, "请输入图片验证码!", R.drawable.error);
			return;
		}
		String phoneNum = edtPhone.getText().toString();
		phoneNum = StringUtils.filterSymbol(phoneNum);
		// The request is sent before the countdown starts, and the button is disabled whatever the
		// server answers.
		getphonecheckNum(phoneNum);
		num = time;
		btn_Getcheck.setClickable(false);
		btn_Getcheck.setEnabled(false);

		// With time at 60, each run after the first second shows num and then decrements it. The
		// button reads 60秒后重试 down to 1秒后重试, and the 61st run, about 61 seconds after the tap,
		// re-enables it.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (num == 0) {
					num = time;
					btn_Getcheck.setClickable(true);
					btn_Getcheck.setEnabled(true);
					btn_Getcheck.setText("获取验证码");
				} else {
					// Rescheduling comes before the text update, so the chain continues until num
					// reaches zero.
					handler.postDelayed(this, 1000);
					btn_Getcheck.setText(num + "秒后重试");
					num--;
				}
			}
		}, 1000 * 1);
	}

	/**
	 * 注册验证码
	 * 
	 * @param phoneNum
	 * 
	 */
	@SuppressLint("NewApi")
	private void getphonecheckNum(String phoneNum) {
		ApiInputParams params = new ApiInputParams();
		params.put("phone", phoneNum);
		// Marks the SMS request as being for registration, and sends the typed image captcha with
		// it.
		params.put("isRegister", true);
		params.put("vcode", edt_validImg.getText().toString());

		ApiResponseBase dataRequest = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn response) {
				if (response != null) {
					if (response.getStatusCode() == 1) {
						UiHelper.showToast(RegisteredCompanyActicity.this, "获取验证码成功",R.drawable.ok);
					} else {
						String message = null;
						// Error text prefers the title over the content; with neither, no toast
						// appears, but the captcha is still refreshed in every failure that has a
						// response. A null response does nothing.
						if (response.getTitle() != null) {
							message = response.getTitle();
						} else if (response.getContent() != null) {
							message = response.getContent();
						}

						if (message != null && message.length() > 0) {
							UiHelper.showToast(RegisteredCompanyActicity.this, message, R.drawable.error);
						}
						initValidImg();
					}
				}
			}
		};

		OpenApi.getSendSmsVerfiyCode(params, dataRequest);
	}

	/**
	 * 功能 注册公司
	 * 
	 */
	private void registeredCompany() {
		/** 公司ID */
		companyId = edtCompanyId.getText().toString();
		/** 账号 */
		account = edtAccount.getText().toString();
		/** 密码 */
		pwd = edtPwd.getText().toString();
		/** 确认密码 */
		sure_pwd = edtSurePwd.getText().toString();
		/** 姓名 */
		name = edtName.getText().toString();
		/** 电话号码 */
		phone = edtPhone.getText().toString();
		// Separators are stripped the same way as for the SMS request, so both send the same
		// number form.
		phone = StringUtils.filterSymbol(phone);
		/** 公司名称 */
		companyName = edtCompanyName.getText().toString();
		/** 验证码 */
		mobile_code = edt_mobile_code.getText().toString();

		// Account length is checked only in account mode: 5 characters are rejected, while 6 and
		// 32 pass.
		if (ll_account.getVisibility() == View.VISIBLE) {
			if (account.length() < 6 || account.length() > 32) {
				showFunction("账号长度为6至32个字节");
				return;
			}
		}

		/** 判断确认密码和密码是否相等 */
		if (!pwd.equals(sure_pwd)) {
			// Equality is checked before length, so a 7-character password typed twice fails on
			// length, not on mismatch.
			showFunction("两次输入密码不一致");
			return;
		}
		// The password must be 8 to 16 characters inclusive.
		if (pwd.length() >= 8 && pwd.length() <= 16) {
			register(account, pwd, name, phone, mobile_code, companyName);
		} else {
			showFunction("密码长度为8至16个字节");
			return;
		}
	}

	/**
	 * 注册
	 * 
	 * @param account
	 * @param password
	 * @param userName
	 * @param phone
	 * @param smsCode
	 * @param companyName
	 */
	private void register(String account, String password, String userName,
			String phone, String smsCode, String companyName) {
		// When offline, this returns silently, without a loading dialog or a tip.
		if (!BrokerApplication.isNetworkConnected()) {
			return;
		}
		final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(this,"正在为您注册...");

		ApiInputParams params = new ApiInputParams();
		params.put("password", password);
		params.put("name", userName);
		params.put("phone", phone);
		/** 公司名称发送参数 */
		params.put("CompanyName", companyName);

		/** 账号赋值 */
		if (ll_account.getVisibility() == View.VISIBLE) {
			// Account mode sends edtAccount's text; SMS mode sends the filtered phone as the
			// account.
			params.put("account", account);
		} else {
			params.put("account", phone);
		}
		/** 短信验证码赋值 */
		if (ll_mobile_code.getVisibility() == View.VISIBLE) {
			// The SMS code is sent only in SMS mode.
			params.put("smsvalid", smsCode);
		}
		// Disabled while the request is in flight so repeated taps cannot resubmit; the response
		// handler enables it again in every branch.
		btnJoin.setEnabled(false);
		ApiResponseBase response = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed,
					ApiBaseReturn object) {
					dlg.dismiss();
					btnJoin.setEnabled(true);
					// Status 1 means success and closes the screen; status 0 shows the server's
					// title; any other status or a null response gets a generic failure message.
					if(object!=null&&object.getStatusCode()==1){
						UiHelper.showToast(RegisteredCompanyActicity.this, "注册成功!",R.drawable.ok);
						close();
					} else if(object!=null&&object.getStatusCode()==0){
						//错误提示
						showFunction(object.getTitle());
					}else{
						showFunction("注册失败!");
					}
			}
		};
		response.setToast(false);
		OpenApi.getRegissteredCompany(params, response);
	}

	/**
	 * 弹出提示框
	 * 
	 * @param tip
	 */
	@SuppressLint("NewApi")
	private void showFunction(String tip) {

		// The same API 17 split as showTip, but this dialog does not close the screen.
		if (SystemUtils.getAndroidSDKVersion() >= 17) {
			if (isDestroyed()) {
				return;
			}
		} else {
			if (isDestroy()) {
				return;
			}
		}

		SyMessageDialog messageDialog = new SyMessageDialog(
				this, 1).setTitleText(tip)
				.setPositiveButton("知道了", null);
		messageDialog
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						// Dismissing any message re-enables join, so the user can correct the form
						// and retry.
						btnJoin.setEnabled(true);
						dialog.dismiss();
					}
				});
		messageDialog.show();
	}

	@Override
	public void onBackPressed() {
		close();
	}

	@Override
	protected void onLeftButtonClick() {
		close();
	}

	private void close() {
		// Finish plus slide-right animation; back, the left button, showTip's button and a
		// successful registration all leave through here.
		finish();
		overridePendingTransition(R.anim.translate_to_right, R.anim.translate_to_right_hide);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a running countdown so no callback fires after destruction.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected int getTitleResId() {
		return R.string.register_company_activity;
	}

}
