/*
 * Lets the user fill in a good-news notice on one of five numbered templates and saves it to the
 * server. getContentView stacks the five item views in a scroll view and keeps them in mItems. The
 * right button runs onRightButtonClick, which finds the first template with any text and hands its
 * number and texts to save. save shows a loading dialog until the API call completes.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.dialog.SyDialogHelper;
import com.dalbevex.esferp.dialog.SyMessageDialog;
import com.dalbevex.esferp.gongban.view.XbAddXiBaoItemView;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.util.StringUtils;

/**
 * 添加喜报：五个模板（XbAddXiBaoItemView），在一个模板上填写姓名、内容和金额，
 * "保存"把第一个填写了的模板保存为喜报（Account/SaveHappyNewsPaper）。
 */
public class XbAddXiBaoMoBanActivity extends BaseBackActivity {

	private static final int TEMPLATE_COUNT = 5;

	private XbAddXiBaoItemView[] mItems = new XbAddXiBaoItemView[TEMPLATE_COUNT];
	private SyMessageDialog mLoadingDlg;

	public static void show(Context context) {
		Intent intent = new Intent(context, XbAddXiBaoMoBanActivity.class);
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	protected View getContentView() {
		ScrollView scrollView = new ScrollView(this);
		LinearLayout holder = new LinearLayout(this);
		holder.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < TEMPLATE_COUNT; i++) {
			mItems[i] = new XbAddXiBaoItemView(this);
			// Templates are numbered from 1, so index 0 is template 1; save receives the same
			// 1-based number.
			mItems[i].bindXiBao("模板" + (i + 1), i + 1);
			holder.addView(mItems[i].getView());
		}
		scrollView.addView(holder);
		return scrollView;
	}

	@Override
	protected void initView() {
		setTitle("添加喜报");
		((TextView) mBtnRight).setText("保存");
	}

	@Override
	protected void onRightButtonClick() {
		for (int i = 0; i < TEMPLATE_COUNT; i++) {
			String[] texts = mItems[i].getTexts();
			// Fields are trimmed, so a template holding only spaces counts as empty. When
			// templates 1 and 3 are both filled, only template 1 is saved.
			if (!StringUtils.isEmpty(texts[0].trim()) || !StringUtils.isEmpty(texts[1].trim())
					|| !StringUtils.isEmpty(texts[2].trim())) {
				save(i + 1, texts);
				return;
			}
		}
		UiHelper.showToast(this, "请填写喜报内容");
	}

	private void save(int template, String[] texts) {
		ApiInputParams params = new ApiInputParams("ContentTemplate", template);
		params.put("ContentName", texts[0].trim());
		params.put("ContentMsg", texts[1].trim());
		params.put("ContentMoney", texts[2].trim());
		mLoadingDlg = SyDialogHelper.showLoadingDlg(this, "正在保存喜报...");
		OpenApi.SaveHappyNewsPaper(params, true, new ApiResponseBase(false) {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				// Responses that are not complete are ignored, so the dialog stays up until the
				// final result arrives.
				if (!completed)
					return;
				mLoadingDlg.dismiss();
				if (abr != null && abr.getStatusCode() == 1) {
					UiHelper.showToast(XbAddXiBaoMoBanActivity.this, "保存成功");
					finish();
				} else {
					// Falls back to a fixed failure message when there is no response or the
					// response carries no title.
					UiHelper.showToast(XbAddXiBaoMoBanActivity.this,
							abr == null || StringUtils.isEmpty(abr.getTitle()) ? "保存失败" : abr.getTitle());
				}
			}
		});
	}
}
