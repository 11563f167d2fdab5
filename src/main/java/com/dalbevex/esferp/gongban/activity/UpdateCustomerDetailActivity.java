/*
 * Adds or edits one customer record on an Android screen. A caller starts it through one of the
 * two show methods, with flag "edit" plus a customer row, or with flag "add" alone. onCreate reads
 * those extras and triggers the first page load. In edit mode that load fetches the full customer,
 * fills the form through setData and applies per-field edit permissions; in add mode it only
 * reveals the save button. Saving validates the form, sends it as JSON and reports the outcome to
 * the caller with result code 1 or 2 before finishing. The visiting channel is kept in
 * mLaiFangQuDao and chosen from a popup list, while gender comes back from SexSelectActivity
 * through onActivityResult.
 */
package com.dalbevex.esferp.gongban.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.google.gson.Gson;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.ApiStatus;
import com.dalbevex.api.IApiCallback;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.CustomerInfo;
import com.dalbevex.api.bean.SyCheckRepeateResult;
import com.dalbevex.api.bean.SyCommonDictVm;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.api.bean.SyPermissionDemandBool;
import com.dalbevex.api.bean.SyPermissionDemandString;
import com.dalbevex.api.bean.SyServiceCustomerVm;
import com.dalbevex.api.bean.SyViewCustomerVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.config.CommonDict;
import com.dalbevex.esferp.dialog.SyMessageDialog;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.view.PtrScrollContent;
import com.dalbevex.esferp.util.StringUtils;
import com.dalbevex.esferp.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class UpdateCustomerDetailActivity extends BaseBackActivity implements OnClickListener {
	private PtrScrollContent mPtrScroll;
	/**
	 * etSex is made non-focusable in initView, so its text changes only through the gender picker
	 * result.
	 */
	private EditText etName, etSex, etPhone1, etPhone2, etPhone3, etBeiZhu;
	private TextView tvLaiFangQuDao;
	private SyViewCustomerVm syViewCustomerVm;
	private Button btnSave;
	/**
	 * Either "edit" or "add"; any other value leaves the title unset, and getPage then never ends
	 * loading or shows the save button.
	 */
	private String flag;
	private PopupWindow mPopupWindow;
	private ApiResponseBase mApiResponseBase;
	/**
	 * Full record from the detail request; saveCusetomerInfo reads its Id and Version in edit
	 * mode, and it is non-null only after a successful fetch.
	 */
	private SyServiceCustomerVm syServiceCustomerVm;
	private SyPermissionDemandBool sexObject;
	/**
	 * Value and permission pairs: getV is the value shown in the form, and getE equal to 0 locks
	 * the field, as setData applies.
	 */
	private SyPermissionDemandString nameObject,tel1Object,tel2Object,tel3Object,beizhuObject;

	/**
	 * 来访渠道data
	 */
	private SyDictVm mLaiFangQuDao = (SyDictVm) CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_VISITINGCHANNEL).get(0);

	/**
	 * Edit entry: passes the customer row and uses request code 0, so after a successful save the
	 * caller's onActivityResult sees 0 with result 1 or 2.
	 */
	public static void show(Activity activity, SyViewCustomerVm item, String flag) {
		Intent intent = new Intent(activity, UpdateCustomerDetailActivity.class);
		intent.putExtra("SyViewCustomerVm", item);
		intent.putExtra("Flag", flag);
		activity.startActivityForResult(intent, 0);

	}

	/**
	 * Add entry: no customer row is passed, so getData must never run for this flag; the caller
	 * sees request code 1.
	 */
	public static void show(Activity activity, String flag) {
		Intent intent = new Intent(activity, UpdateCustomerDetailActivity.class);
		intent.putExtra("Flag", flag);
		activity.startActivityForResult(intent, 1);
	}

	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		syViewCustomerVm = (SyViewCustomerVm) intent.getSerializableExtra("SyViewCustomerVm");
		flag = intent.getStringExtra("Flag");
		// mPtrScroll is assigned only in getContentView, so the loadInitialPage call below depends
		// on super.onCreate having built the content view; the extras are read first so flag is
		// already set by then.
		super.onCreate(savedInstanceState);

		mPtrScroll.loadInitialPage(true);
	};

	@Override
	protected View getContentView() {
		mPtrScroll = new PtrScrollContent(this, R.layout.update_content_customer) {

			@Override
			protected void getPage(int page, boolean isAutoRefresh) {
				if ("edit".equals(flag)) {
					getData(page, isAutoRefresh);
				} else if ("add".equals(flag)) {
					// Add mode has nothing to fetch, so loading ends at once and the save button
					// appears on an empty form.
					mPtrScroll.loadComplete();
					mBtnRight.setVisibility(View.VISIBLE);
				}
			}
		};
		return mPtrScroll.getView();
	}

	/**
	 * 加载数据
	 */
	protected void getData(int page, boolean isAutoRefresh) {
		// Cancels any earlier detail request before starting a new one, so a late reply from a
		// superseded refresh cannot overwrite the form. The request is keyed by the Id of the row
		// passed to show, which only the edit entry provides.
		ApiInputParams apiInputParams = new ApiInputParams();
		if (null != mApiResponseBase) {
			mApiResponseBase.cancel();
		}
		mApiResponseBase = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn rw) {
				// Only a response with status code 1 that arrives with completed true fills the
				// form; every other response, including the cached copy that comes first, is dropped here and the
				// save button stays hidden.
				if (rw == null || rw.getStatusCode() != 1 || !completed) {
					return;
				}
				syServiceCustomerVm = rw.fromExtend(SyServiceCustomerVm.class);
				mPtrScroll.loadComplete();
				setData(syServiceCustomerVm);
				mBtnRight.setVisibility(View.VISIBLE);
			}
		};
		apiInputParams.put("Id", syViewCustomerVm.getId());
		OpenApi.getCustomerDeta(apiInputParams, isAutoRefresh, mApiResponseBase);

	}

	/**
	 * 设置数据
	 */
	protected void setData(SyServiceCustomerVm syServiceCustomerVm2) {
		// Copies each permission-wrapped field and resolves the stored channel key to its
		// dictionary entry. It then locks the fields the user may not edit and writes the values.
		// A locked field stays clickable but cannot be edited by touch, so a tap reaches onClick
		// and shows the no-permission dialog instead of the keyboard.
		if (syServiceCustomerVm2 != null) {
			nameObject = syServiceCustomerVm2.getName();
			sexObject =  syServiceCustomerVm2.getGender();
			tel1Object = syServiceCustomerVm2.getTel1();
			tel2Object = syServiceCustomerVm2.getTel2();
			tel3Object = syServiceCustomerVm2.getTel3();
			beizhuObject = syServiceCustomerVm2.getAddress();

			/**
			 * 来访渠道
			 */
			mLaiFangQuDao = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_VISITINGCHANNEL),
					syServiceCustomerVm2.getChannel());
			tvLaiFangQuDao.setText(mLaiFangQuDao.getValue());
			/**
			 * 权限
			 */
			if (nameObject.getE() == 0) {
				etName.setFocusableInTouchMode(false);
				etName.setOnClickListener(this);
			}
			// In edit mode gender always gets the listener; onClick decides from sexObject.getE()
			// whether the picker opens.
			etSex.setOnClickListener(this);
			if (tel1Object.getE() == 0) {
				etPhone1.setFocusableInTouchMode(false);
				etPhone1.setOnClickListener(this);
			}
			if (tel2Object.getE() == 0) {
				etPhone2.setFocusableInTouchMode(false);
				etPhone2.setOnClickListener(this);
			}
			if (tel3Object.getE() == 0) {
				etPhone3.setFocusableInTouchMode(false);
				etPhone3.setOnClickListener(this);
			}
			if (beizhuObject.getE() == 0) {
				etBeiZhu.setFocusableInTouchMode(false);
				etBeiZhu.setOnClickListener(this);
			}
			
			// Loaded values are drawn gray; an empty value leaves the field blank and shows a
			// prompt hint instead.
			if (!"".equals(nameObject.getV())) {
				etName.setText(nameObject.getV());
				etName.setTextColor(Color.GRAY);
			}else {
				etName.setHint("姓名");
			}
			
			// True maps to 女 and false to 男, the reverse of the mapping in saveCusetomerInfo, so
			// an unchanged gender is saved as it was loaded.
			if (sexObject.getV() == true) {
				etSex.setText("女");
				etSex.setTextColor(Color.GRAY);
			}else if(sexObject.getV() == false){
				etSex.setText("男");
				etSex.setTextColor(Color.GRAY);
			}

			if (!"".equals(tel1Object.getV())) {
				etPhone1.setText(tel1Object.getV());
				etPhone1.setTextColor(Color.GRAY);
			}else {
				etPhone1.setHint("请输入电话");
			}
			
			if (!"".equals(tel2Object.getV())) {
				etPhone2.setText(tel2Object.getV());
				etPhone2.setTextColor(Color.GRAY);
			}else {
				etPhone2.setHint("请输入电话");
			}
			
			if (!"".equals(tel3Object.getV())) {
				etPhone3.setText(tel3Object.getV());
				etPhone3.setTextColor(Color.GRAY);
			}else {
				etPhone3.setHint("请输入电话");
			}
			
			if (!"".equals(beizhuObject.getV())) {
				etBeiZhu.setText(beizhuObject.getV());
				etBeiZhu.setTextColor(Color.GRAY);
			}else {
				etBeiZhu.setHint("输入需要备注的内容");
			}

		}
	}

	@Override
	protected void initView() {
		if ("edit".equals(flag)) {
			setTitle(R.string.update_content);
		} else if ("add".equals(flag)) {
			setTitle(R.string.add_content);
		}
		etName = (EditText) findViewById(R.id.edt_customer_name);
		etSex = (EditText) findViewById(R.id.edt_customer_sex);
		// The gender field never takes focus or shows a keyboard; its text is set only from the
		// SexSelectActivity result.
		etSex.setFocusable(false);
		etPhone1 = (EditText) findViewById(R.id.edt_customer_phone1);
		etPhone2 = (EditText) findViewById(R.id.edt_customer_phone2);
		etPhone3 = (EditText) findViewById(R.id.edt_customer_phone3);
		etBeiZhu = (EditText) findViewById(R.id.edt_customer_beizhu);
		/*
		 * 来访渠道
		 */
		tvLaiFangQuDao = (TextView) findViewById(R.id.tv_laifangqudao);
		tvLaiFangQuDao.setOnClickListener(this);
		// Shows the default channel, the first dictionary entry, until setData replaces it in edit
		// mode.
		tvLaiFangQuDao.setText(mLaiFangQuDao.getValue());

		// In edit mode the gender listener is attached in setData, once the permission is known.
		if ("add".equals(flag)) {
			etSex.setOnClickListener(this);
		}
	}

	/**
	 * The name is checked on its raw text and the phones after filterSymbol; at least one filtered
	 * phone must be non-empty. For example, a name with all three phone fields blank stops at the
	 * phone toast and sends nothing.
	 */
	@Override
	protected void onRightButtonClick() {
		String name = etName.getText().toString();
		String phone1 = etPhone1.getText().toString();
		String phone2 = etPhone2.getText().toString();
		String phone3 = etPhone3.getText().toString();
		
		String telPhone1 = StringUtils.filterSymbol(phone1);
		String telPhone2 = StringUtils.filterSymbol(phone2);
		String telPhone3 = StringUtils.filterSymbol(phone3);
		
		if (name.equals("")) {
			UiHelper.showToast(this, "请输入客户姓名");
			return;
		}else if (StringUtils.isEmpty(telPhone1) && StringUtils.isEmpty(telPhone2) && StringUtils.isEmpty(telPhone3)) {
			UiHelper.showToast(this, "请输入客户电话");
			return;
		} 

		/*
		 * 保存客户信息
		 */
		UiHelper.showToast(this, "正在为你保存...");
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.dimAmount = 0f;
		// The button stays disabled until the save callback runs, so repeated taps cannot send
		// duplicate saves.
		mBtnRight.setEnabled(false);
		saveCusetomerInfo(telPhone1,telPhone2,telPhone3);
	}

	/**
	 * 保存客户信息
	 */
	private void saveCusetomerInfo(String telPhone1,String telPhone2,String telPhone3) {
		// Builds a single CustomerInfo and sends it as a one-element JSON array under the "Cuer"
		// parameter.
		List<CustomerInfo> temp_customerInfo = new ArrayList<CustomerInfo>();
		CustomerInfo customerInfo = new CustomerInfo();
		// In edit mode Id and Version come from the fetched record. This code runs only after
		// setData, because the save button stays hidden until the fetch succeeds.
		if ("edit".equals(flag)) {
			customerInfo.setId(syServiceCustomerVm.getId());
			customerInfo.setVersion(syServiceCustomerVm.getVersion());
		}
		customerInfo.setName(etName.getText().toString());
		// Any text other than 男 becomes true, so a new customer saved with no gender picked is
		// sent as true.
		customerInfo.setGender(etSex.getText().toString().equals("男") ? false : true);
		customerInfo.setTel1(telPhone1);
		customerInfo.setTel2(telPhone2);
		customerInfo.setTel3(telPhone3);
		customerInfo.setAddress(etBeiZhu.getText().toString());
		customerInfo.setChannel(mLaiFangQuDao.getKey());
		temp_customerInfo.add(customerInfo);

		if (temp_customerInfo.size() > 0) {
			Gson gson = new Gson();
			String Cuer = gson.toJson(temp_customerInfo);
			OpenApi.saveCustomerInfo(new ApiInputParams("Cuer", Cuer), new IApiCallback() {

				@Override
				public void onApiResult(ApiStatus apiStatus, ApiBaseReturn rw) {
					// Re-enabled on every reply, success or failure, undoing the disable in
					// onRightButtonClick.
					mBtnRight.setEnabled(true);
					if (rw == null || rw.getStatusCode() != 1) {
						UiHelper.showToast(UpdateCustomerDetailActivity.this, "保存失败", R.drawable.error);
						return;
					}
					SyCheckRepeateResult syCheckRepeateResult = rw.fromExtend(SyCheckRepeateResult.class);
					if (syCheckRepeateResult != null) {
						// K equal to 0 with no Kd is reported to the caller as result 1, and K
						// equal to 0 with a non-empty Kd as result 2. Any other combination,
						// including K equal to 0 with an empty Kd, keeps the screen open and shows
						// the server message from getC.
						if (syCheckRepeateResult.getK() == 0 && syCheckRepeateResult.getKd() == null) {
							setResult(1);
							UpdateCustomerDetailActivity.this.finish();
							UiHelper.showToast(UpdateCustomerDetailActivity.this, "保存成功!", R.drawable.ok);
						} else if (syCheckRepeateResult.getK() == 0 && syCheckRepeateResult.getKd() != null && !syCheckRepeateResult.getKd().equals("")) {
							setResult(2);
							UpdateCustomerDetailActivity.this.finish();
							UiHelper.showToast(UpdateCustomerDetailActivity.this, "新增成功!", R.drawable.ok);
						} else {
							UiHelper.showToast(UpdateCustomerDetailActivity.this, syCheckRepeateResult.getC(), R.drawable.error);
						}
					} else {
						UiHelper.showToast(UpdateCustomerDetailActivity.this, "保存失败", R.drawable.error);
					}

				}
			});
		}
	}



	/**
	 * Shows the no-permission message for locked fields. Once the activity is destroyed it returns
	 * without a dialog, using the platform isDestroyed from API 17 and the base class check below
	 * that.
	 */
	@SuppressLint("NewApi")
	private void showFunction() {
		// 没有修改权限就会跳出一个dialog提示
		SyMessageDialog dialog = null;
		if (SystemUtils.getAndroidSDKVersion() >= 17) {
			if (isDestroyed()) {
				return;
			}
		} else {
			if (isDestroy()) {
				return;
			}
		}
		dialog = new SyMessageDialog(this, 1).setTitleText("抱歉，您没有修改此项的权限...").setPositiveButton(
				"知道了", null);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * 来访渠道
	 */
	private void showLaiFangquDaoDlg() {
		// Lists every visiting-channel entry with the current one marked; a tap stores the tagged
		// entry, updates the label and closes the popup.
		List<SyDictVm> temp = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_VISITINGCHANNEL);
		showDialog(getString(R.string.laifangqudao), temp, mLaiFangQuDao, new OnClickListener() {

			@Override
			public void onClick(View v) {
				mLaiFangQuDao = (SyDictVm) v.getTag();
				tvLaiFangQuDao.setText(mLaiFangQuDao.getValue());
				dismissDialog();
			}
		});
	}

	// 显示对话框
	private void showDialog(String title, List<SyDictVm> array, SyDictVm selected, OnClickListener listener) {
		// A null or empty list shows nothing. Each entry becomes a row tagged with its SyDictVm,
		// so the shared listener reads the choice back from the clicked view. The row equal to
		// selected is drawn blue with a tick, and the last row uses a background without the
		// bottom border.
		if (array == null || array.size() == 0) {
			return;
		}
		View dialogView = LayoutInflater.from(this).inflate(R.layout.base_dialog, null);
		TextView tvName = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
		LinearLayout llBodyHolder = (LinearLayout) dialogView.findViewById(R.id.ll_dialog_body_holder);
		// Tapping the blank area around the list closes the popup and leaves the choice unchanged.
		dialogView.findViewById(R.id.v_blank).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});

		tvName.setText(title);

		int padding12 = LocalDisplay.dp2px(12);
		int len = array.size();
		for (int i = 0; i < len; i++) {
			SyDictVm item = array.get(i);
			TextView founctionName = new TextView(this);
			founctionName.setTag(item);
			founctionName.setOnClickListener(listener);
			founctionName.setText(item.getValue());
			if (i == len - 1) {
				founctionName.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else {
				founctionName.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			founctionName.setPadding(padding12, padding12, padding12, padding12);
			founctionName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

			if (item.equals(selected)) {
				founctionName.setTextColor(getResources().getColor(R.color.app_blue));
				founctionName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
			} else {
				founctionName.setTextColor(getResources().getColor(R.color.content_text_color));
			}
			llBodyHolder.addView(founctionName, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}

		// Hides the keyboard before the full-screen popup covers the form.
		hideSoftInputWindow();

		mPopupWindow = new PopupWindow(dialogView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

		mPopupWindow.showAtLocation(mTitlebarHolder, Gravity.NO_GRAVITY, 0, 0);
	}

	/**
	 * Clearing the field makes a second call do nothing.
	 */
	private void dismissDialog() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
	}

	private void hideSoftInputWindow() {
		if (getCurrentFocus() != null) {
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Request code 1 is the one passed to SexSelectActivity.select in onClick. Its "Sex" extra
	 * becomes the gender text that saveCusetomerInfo later maps to a boolean.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				String etsex_dataString = data.getStringExtra("Sex");
				etSex.setText(etsex_dataString);
			}
			break;
		}

	}

	@Override
	public void onClick(View v) {
		// In add mode the picker always opens; in edit mode it opens only when sexObject.getE() is
		// 1, and otherwise the no-permission dialog shows.
		if (v == etSex) {
			if ("edit".equals(flag)) {
				// 有修改权限时才能选择性别
				if (sexObject.getE() == 1) {
					SexSelectActivity.select(this, 1, etSex.getText().toString());
				}else {
					showFunction();
				}
			} else {
				SexSelectActivity.select(this, 1, etSex.getText().toString());
			}
		}else if (v == etName) {
			showFunction();
		}else if (v == etPhone1) {
			showFunction();
		}else if (v == etPhone2) {
			showFunction();
		}else if (v == etPhone3) {
			showFunction();
		}else if (v == etBeiZhu) {
			showFunction();
		}else if (v == tvLaiFangQuDao) {
			showLaiFangquDaoDlg();
		}
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_updata_customer;
	}

}
