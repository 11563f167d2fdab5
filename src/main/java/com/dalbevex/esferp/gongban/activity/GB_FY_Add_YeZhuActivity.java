/*
 * Creates or edits an owner record by sending a one-element JSON list of CustomerInfo to the
 * server. Edit mode applies only when the intent's type is 2 and it carries a customer. In that
 * case the name and up to three phones are prefilled, and the customer's id goes into the request.
 * Saving requires a name and at least one phone, and the save button is disabled while the request
 * runs. A result whose K is 0 broadcasts a refresh and closes the screen. Otherwise the result's C
 * text or a generic failure toast is shown.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.CustomerInfo;
import com.dalbevex.api.bean.SyCheckRepeateResult;
import com.dalbevex.api.bean.SyViewDemandCustomer;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.util.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增业主（show(ctx)）或编辑业主（show(ctx, 业主, 2)）：姓名、性别、三个电话、地址，
 * 经 Home/SaveCustomerInfo 保存（"Cuer" 为一个客户的JSON数组），成功后通知核心信息刷新
 */
public class GB_FY_Add_YeZhuActivity extends BaseBackActivity {
	private EditText etName, etPhone1, etPhone2, etPhone3, etAddress;
	private RadioButton rbWoman;
	private SyViewDemandCustomer mCustomer;

	public static void show(Context context) {
		context.startActivity(new Intent(context, GB_FY_Add_YeZhuActivity.class));
	}

	/**
	 * type 2：编辑已有业主
	 */
	public static void show(Context context, SyViewDemandCustomer customer, int type) {
		Intent intent = new Intent(context, GB_FY_Add_YeZhuActivity.class);
		intent.putExtra("Customer", customer);
		intent.putExtra("Type", type);
		context.startActivity(intent);
	}

	@Override
	protected int getContentResId() {
		return R.layout.gb_fy_add_yezhu;
	}

	@Override
	protected void initView() {
		((Button) mBtnRight).setText("保存");
		etName = (EditText) findViewById(R.id.et_name);
		etPhone1 = (EditText) findViewById(R.id.et_phone1);
		etPhone2 = (EditText) findViewById(R.id.et_phone2);
		etPhone3 = (EditText) findViewById(R.id.et_phone3);
		etAddress = (EditText) findViewById(R.id.et_address);
		rbWoman = (RadioButton) findViewById(R.id.rb_woman);

		// A customer extra is ignored unless type is 2, so mCustomer stays null and the screen
		// runs in add mode.
		if (getIntent().getIntExtra("Type", 1) == 2) {
			mCustomer = (SyViewDemandCustomer) getIntent().getSerializableExtra("Customer");
		}
		if (mCustomer != null) {
			setTitle("编辑业主");
			etName.setText(mCustomer.getNa());
			List<String> phones = mCustomer.getPh();
			EditText[] ets = { etPhone1, etPhone2, etPhone3 };
			// Fills at most three fields and stops early when the list is shorter or null. Numbers
			// beyond the third are not shown.
			for (int i = 0; phones != null && i < phones.size() && i < ets.length; i++) {
				ets[i].setText(phones.get(i));
			}
		} else {
			setTitle("新增业主");
		}
	}

	@Override
	protected void onRightButtonClick() {
		String name = etName.getText().toString().trim();
		String tel1 = StringUtils.filterSymbol(etPhone1.getText().toString());
		String tel2 = StringUtils.filterSymbol(etPhone2.getText().toString());
		String tel3 = StringUtils.filterSymbol(etPhone3.getText().toString());
		// The name is trimmed before the empty check, so a name of only spaces is rejected. One
		// non-empty phone out of three is enough.
		if (StringUtils.isEmpty(name)) {
			UiHelper.showToast(this, "请输入业主姓名");
			return;
		} else if (StringUtils.isEmpty(tel1) && StringUtils.isEmpty(tel2) && StringUtils.isEmpty(tel3)) {
			UiHelper.showToast(this, "请输入业主电话");
			return;
		}
		CustomerInfo info = new CustomerInfo();
		// Only edit mode sets the id. It is the only field that differs between an add request and
		// an edit request.
		if (mCustomer != null) {
			info.setId(mCustomer.getId());
		}
		info.setName(name);
		// Gender is sent as a boolean that is true when the woman option is checked.
		info.setGender(rbWoman.isChecked());
		info.setTel1(tel1);
		info.setTel2(tel2);
		info.setTel3(tel3);
		info.setAddress(etAddress.getText().toString());
		List<CustomerInfo> list = new ArrayList<CustomerInfo>();
		list.add(info);

		mBtnRight.setEnabled(false);
		// Gson serialises the list, so the Cuer value is a JSON array holding this single record.
		OpenApi.saveCustomerInfo(new ApiInputParams("Cuer", new Gson().toJson(list)), new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				mBtnRight.setEnabled(true);
				SyCheckRepeateResult result = null;
				// The result is parsed only from a status-1 reply. Any other reply leaves it null
				// and falls through to the generic failure toast.
				if (abr != null && abr.getStatusCode() == 1) {
					result = abr.fromExtend(SyCheckRepeateResult.class);
				}
				// K of 0 is the success case. Any other K shows the server's C text and keeps the
				// form open for correction.
				if (result != null && result.getK() == 0) {
					UiHelper.showToast(GB_FY_Add_YeZhuActivity.this, mCustomer != null ? "保存成功!" : "新增成功!", R.drawable.ok);
					BrokerBroadcast.FangYuanGeXingDelListNum(3);
					finish();
				} else if (result != null) {
					UiHelper.showToast(GB_FY_Add_YeZhuActivity.this, result.getC(), R.drawable.error);
				} else if (abr != null) {
					UiHelper.showToast(GB_FY_Add_YeZhuActivity.this, "保存失败", R.drawable.error);
				}
			}
		});
	}
}
