/*
 * Shows a read-only summary of a requested status or ownership change for a listing and submits it
 * with a typed reason. show packs the title and the serializable view model into the intent, and
 * initView reads them back. initView adds one text row per non-empty field and closes the screen
 * at once if no model arrived. The right button sends the model's fields plus the reason in one
 * request, stays disabled until the reply arrives, and closes the screen only on status code 1.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.FYType_ShenQingVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.gongban.view.StringRowView;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.util.StringUtils;

import java.util.Collections;

/**
 * 房源状态申请（暂缓、外成交、内成交、失效、加密、封盘）和房源归属申请：显示申请内容，
 * 填写原因后经 Home/SyDemandChangeApply 提交
 */
public class FangYuanType_ShenQingActivity extends BaseBackActivity {
	private FYType_ShenQingVm mVm;
	private EditText etReason;

	public static void show(Context context, String title, FYType_ShenQingVm vm) {
		Intent intent = new Intent(context, FangYuanType_ShenQingActivity.class);
		intent.putExtra("Title", title);
		intent.putExtra("Vm", vm);
		context.startActivity(intent);
	}

	@Override
	protected int getContentResId() {
		return R.layout.fangyuantype_shenqing;
	}

	@Override
	protected void initView() {
		setTitle(getIntent().getStringExtra("Title"));
		((Button) mBtnRight).setText("提交");
		etReason = (EditText) findViewById(R.id.et_reason);
		mVm = (FYType_ShenQingVm) getIntent().getSerializableExtra("Vm");
		// Without a model there is nothing to show or submit, so the screen closes here instead of
		// failing later when fields are read.
		if (mVm == null) {
			finish();
			return;
		}
		LinearLayout llInfo = (LinearLayout) findViewById(R.id.ll_info);
		addRow(llInfo, "当前状态", mVm.getCurStatusValue());
		addRow(llInfo, "申请状态", mVm.getStatusValue());
		addRow(llInfo, "归属身份", mVm.getIdentity());
		addRow(llInfo, "原归属人", mVm.getOldVal());
	}

	/**
	 * Rows with an empty value are skipped, so a pure status change shows only the two status
	 * rows. Each row is one line made of the label, a full-width colon and the value.
	 */
	private void addRow(LinearLayout holder, String label, String value) {
		if (StringUtils.isEmpty(value)) {
			return;
		}
		StringRowView row = new StringRowView(this);
		row.setStrings(Collections.singletonList(label + "：" + value));
		holder.addView(row);
	}

	@Override
	protected void onRightButtonClick() {
		ApiInputParams params = new ApiInputParams("DemandId", mVm.getDemandId());
		params.put("CurStatus", mVm.getCurStatus());
		params.put("CurStatusValue", mVm.getCurStatusValue());
		params.put("Status", mVm.getStatus());
		params.put("StatusValue", mVm.getStatusValue());
		params.put("SubCode", mVm.getSubCode());
		params.put("DemandType", mVm.getDemandType());
		// The four ownership fields are added only when an identity is present, so a status-only
		// request carries none of them.
		if (!StringUtils.isEmpty(mVm.getIdentity())) {
			params.put("Identity", mVm.getIdentity());
			params.put("IdentType", mVm.getIdentType());
			params.put("OldVal", mVm.getOldVal());
			params.put("OldId", mVm.getOldId());
		}
		params.put("Re", etReason.getText().toString());
		// Disabled to block a double submission while the request is in flight. The callback
		// re-enables it whatever the outcome.
		mBtnRight.setEnabled(false);
		OpenApi.SyDemandChangeApply(params, new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				mBtnRight.setEnabled(true);
				// On success the server's extend text, if any, replaces the default toast. On
				// failure the screen stays open and keeps the typed reason.
				if (abr != null && abr.getStatusCode() == 1) {
					UiHelper.showToast(FangYuanType_ShenQingActivity.this,
							StringUtils.isEmpty(abr.getExtend()) ? "申请已提交!" : abr.getExtend(), R.drawable.ok);
					finish();
				}
			}
		});
	}
}
