/*
 * Resets a forgotten password in three server steps. It fetches an image captcha, requests an SMS
 * code that needs that captcha, then verifies the SMS code and, if the code is accepted, sends the
 * new password. The captcha is reloaded when tapped and after any failed SMS request. A successful
 * SMS request disables its button and starts a one-second countdown on a shared Handler, and
 * onDestroy drops that Handler's pending callbacks. The reset button stays disabled across both
 * the verify and reset calls, and a successful reset broadcasts the result and closes the screen.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.ApiRequest;
import com.dalbevex.api.ApiUrl;
import com.dalbevex.api.OpenApi;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.util.StringUtils;

import java.util.Date;

/**
 * 忘记密码：图片验证码、短信验证码，验证后根据短信验证码重置密码
 */
public class ForgetPasswordActivity extends BaseBackActivity implements View.OnClickListener {

	public static void show(Context context) {
		context.startActivity(new Intent(context, ForgetPasswordActivity.class));
	}

	/**
	 * Countdown length in seconds. num is set back to it on each successful SMS request.
	 */
	private static final int time = 60;//重新获取验证码的时间
	private int num = time;
	/**
	 * Created while the activity is constructed, so its ticks run on the main thread and can
	 * update views.
	 */
	private Handler handler = new Handler();
	private EditText edtPhone, edt_validImg, edt_mobile_code, edtPwd, edtSurePwd;
	private ImageView iv_Code;
	private Button btn_Getcheck, btnReset;

	@Override
	protected void initView() {
		mBtnRight.setVisibility(View.GONE);
		setTitle("忘记密码");
		edtPhone = (EditText) findViewById(R.id.edt_phone);
		edt_validImg = (EditText) findViewById(R.id.edtvalidImg);
		iv_Code = (ImageView) findViewById(R.id.code);
		edt_mobile_code = (EditText) findViewById(R.id.edt_checkCode);
		btn_Getcheck = (Button) findViewById(R.id.btn_Getcheck);
		edtPwd = (EditText) findViewById(R.id.edt_pwd);
		edtSurePwd = (EditText) findViewById(R.id.edt_que_pwd);
		btnReset = (Button) findViewById(R.id.btn_login);
		iv_Code.setOnClickListener(this);
		btn_Getcheck.setOnClickListener(this);
		btnReset.setOnClickListener(this);
		initValidImg();
	}

	@Override
	protected int getContentResId() {
		return R.layout.activity_forget_password;
	}

	@Override
	protected void onDestroy() {
		// Removes any pending countdown tick so it does not touch views after the activity is
		// gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v == btnReset)
			checkSmsCode();
		else if (v == btn_Getcheck)
			getMobileCheckCode();
		else if (v == iv_Code)
			initValidImg();
	}

	//加载图片验证码
	private void initValidImg() {
		// The current time in milliseconds makes every request a distinct URL, so a fresh image is
		// fetched. The slash check keeps exactly one separator before the path.
		String url = ApiUrl.BASE_SERVER_URL + (ApiUrl.BASE_SERVER_URL.endsWith("/") ? "" : "/")
				+ "Account/SmsCodeValidImg?" + new Date().getTime() + "&platform=esf";
		OpenApi.delImageCache(url);
		ApiResponseBase apiResponseBase = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				// The image bytes are read from the static ApiRequest.data, not from abr. When no
				// bytes arrived a placeholder is shown instead.
				if (ApiRequest.data != null && ApiRequest.data.length > 0)
					iv_Code.setImageBitmap(BitmapFactory.decodeByteArray(ApiRequest.data, 0, ApiRequest.data.length));
				else
					iv_Code.setImageDrawable(getResources().getDrawable(R.drawable.imgloading));
			}
		};
		apiResponseBase.setToast(false);
		OpenApi.getSmeCodeImg(new ApiInputParams(), url, true, apiResponseBase);
	}

	private String phone() {
		return StringUtils.filterSymbol(edtPhone.getText().toString());
	}

	//获取短信验证码
	private void getMobileCheckCode() {
		if (StringUtils.isEmpty(edt_validImg.getText().toString())) {
			UiHelper.showToast(this, "请输入图片验证码!", R.drawable.error);
			return;
		}
		if (StringUtils.isEmpty(phone())) {
			UiHelper.showToast(this, "请输入正确的手机号码!", R.drawable.error);
			return;
		}
		ApiInputParams params = new ApiInputParams();
		params.put("phone", phone());
		params.put("isRegister", false);
		params.put("vcode", edt_validImg.getText().toString());
		OpenApi.getSendSmsVerfiyCode(params, new ApiResponseBase(false) {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				if (abr != null && abr.getStatusCode() == 1) {
					UiHelper.showToast(ForgetPasswordActivity.this, "获取验证码成功", R.drawable.ok);
					// Reset before scheduling so each new countdown starts again from 60.
					num = time;
					btn_Getcheck.setEnabled(false);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							// Trace: the first tick, 1 s in, shows 60秒后重试 and lowers num to 59.
							// The tick that finds num at 0, 61 s in, re-enables the button and
							// restores its label.
							if (num == 0) {
								btn_Getcheck.setEnabled(true);
								btn_Getcheck.setText("获取验证码");
							} else {
								// Reposts itself before updating the text, so the chain continues
								// every second until num reaches 0.
								handler.postDelayed(this, 1000);
								btn_Getcheck.setText(num + "秒后重试");
								num--;
							}
						}
					}, 1000);
				} else {
					showError(abr);
					// A failed request reloads the captcha so the user enters a fresh one.
					initValidImg();
				}
			}
		});
	}

	//验证短信验证码，通过后重置密码
	private void checkSmsCode() {
		final String pwd = edtPwd.getText().toString();
		if (StringUtils.isEmpty(phone())) {
			UiHelper.showToast(this, "请输入正确的手机号码!", R.drawable.error);
			return;
		}
		if (StringUtils.isEmpty(edt_mobile_code.getText().toString())) {
			UiHelper.showToast(this, "请输入短信验证码!", R.drawable.error);
			return;
		}
		// The match check runs before the length check, so a short password typed two different
		// ways reports the mismatch.
		if (!pwd.equals(edtSurePwd.getText().toString())) {
			UiHelper.showToast(this, "两次输入密码不一致", R.drawable.error);
			return;
		}
		// Counts Java chars, not bytes. Lengths 8 to 16 inclusive pass.
		if (pwd.length() < 8 || pwd.length() > 16) {
			UiHelper.showToast(this, "密码长度为8至16个字节", R.drawable.error);
			return;
		}
		final ApiInputParams params = new ApiInputParams();
		params.put("phone", phone());
		params.put("smsvalid", edt_mobile_code.getText().toString());
		// Stays disabled through both network calls. Each failure path and the final reset reply
		// re-enable it.
		btnReset.setEnabled(false);
		OpenApi.checkSmsVerfiyCode(params, new ApiResponseBase(false) {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				if (abr != null && abr.getStatusCode() == 1) {
					// The same params object, which already holds phone and smsvalid, gets the
					// password and is reused for the reset request.
					params.put("password", pwd);
					resetPassword(params);
				} else {
					btnReset.setEnabled(true);
					showError(abr);
				}
			}
		});
	}

	private void resetPassword(ApiInputParams params) {
		OpenApi.resetPassword(params, new ApiResponseBase(false) {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				btnReset.setEnabled(true);
				if (abr != null && abr.getStatusCode() == 1) {
					UiHelper.showToast(ForgetPasswordActivity.this, "重置密码成功!", R.drawable.ok);
					BrokerBroadcast.broadcastResetPasswordSccess();
					finish();
				} else {
					showError(abr);
				}
			}
		});
	}

	private void showError(ApiBaseReturn abr) {
		// Prefers the reply's title, falls back to its content, and uses a network-error text when
		// there is no reply at all. Nothing is shown if the chosen text is empty.
		String title = abr == null ? "网络错误" : !StringUtils.isEmpty(abr.getTitle()) ? abr.getTitle() : abr.getContent();
		if (!StringUtils.isEmpty(title))
			UiHelper.showToast(this, title, R.drawable.error);
	}
}
