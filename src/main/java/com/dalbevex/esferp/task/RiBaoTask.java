/*
 * Publishes a work report through PhotoPostTask's upload-then-post flow. It supplies the name, the
 * draft type and the status notification. Its post sends the content, the visible range key and
 * any photo ids.
 */
package com.dalbevex.esferp.task;

import android.text.TextUtils;

import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.draft.DraftItem;

/**
 * 发工作日报：先上传照片，再提交日报（Home/AddDailyWorkReport）。
 * 未登录、没有网络或发布失败时存入草稿箱。状态：0 正在发布，1 成功，2 失败
 */
public class RiBaoTask extends PhotoPostTask {
	private static final long serialVersionUID = -6872201437719052246L;

	private SyDictVm visiableRegion;//可见范围
	private int mActionType;//发布界面的类型

	public SyDictVm getVisiableRegion() {
		return visiableRegion;
	}

	public void setVisiableRegion(SyDictVm visiableRegion) {
		this.visiableRegion = visiableRegion;
	}

	public void setmActionType(int mActionType) {
		this.mActionType = mActionType;
	}

	@Override
	String name() {
		return "日报";
	}

	@Override
	int draftType() {
		return DraftItem.DRAFT_RIBAO;
	}

	@Override
	void broadcast() {
		BrokerBroadcast.broadcastFaRiBao(this);
	}

	/**
	 * 提交日报：Cn 内容，Bst 可见范围，Pid 照片编号（逗号分隔）
	 */
	@Override
	void post(String[] photoIds, ApiResponseBase base) {
		ApiInputParams input = new ApiInputParams();
		input.put("Cn", getContent());
		// visiableRegion is read without a null check, so it has to be set before publish runs.
		input.put("Bst", visiableRegion.getKey());
		// The ids are joined with commas, for example ["a","b"] becomes "a,b".
		if (photoIds != null && photoIds.length > 0) {
			input.put("Pid", TextUtils.join(",", photoIds));
		}
		OpenApi.getAddDailyWorkReport(input, base);
	}
}
