package com.dalbevex.esferp.task;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyServiceCustomerVm;
import com.dalbevex.api.bean.SyToBuyRentDemandData;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.draft.DraftBox;
import com.dalbevex.esferp.draft.DraftItem;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.util.ConstDefine;
import com.dalbevex.esferp.util.StringUtils;

import java.util.List;

/**
 * 求购/求租客源的登记或修改（Home/SaveToBuyHouseDemand 或 Home/SaveToRentDemand），
 * 提交的字段与房源相同（见SaleRentCommitTask.demandParams）。
 * 未登录、没有网络或保存失败时存入草稿箱。状态：0 正在发布，1 成功，2 失败
 */
public class BuyRentCommitTask extends AbsTask {
	private static final long serialVersionUID = 7260184951335077402L;

	private boolean regist;//true 登记，false 修改
	private int demandCategory;
	private SyToBuyRentDemandData demandData;
	private List<SyServiceCustomerVm> customerList;
	private String customerId;

	public boolean isRegist() {
		return regist;
	}

	public void setRegist(boolean regist) {
		this.regist = regist;
	}

	public int getDemandCategory() {
		return demandCategory;
	}

	public void setDemandCategory(int demandCategory) {
		this.demandCategory = demandCategory;
	}

	public SyToBuyRentDemandData getDemandData() {
		return demandData;
	}

	public void setDemandData(SyToBuyRentDemandData demandData) {
		this.demandData = demandData;
	}

	public List<SyServiceCustomerVm> getCustomerList() {
		return customerList;
	}

	public void setCustomerList(List<SyServiceCustomerVm> customerList) {
		this.customerList = customerList;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	/**
	 * 存入草稿箱（同一任务再次保存时替换原草稿）
	 */
	public void saveToDraftBox() {
		putInDraftBox();
		UiHelper.showToast(BrokerApplication.gApplication, "已保存到草稿箱!", R.drawable.ok);
	}

	private void putInDraftBox() {
		DraftBox draftBox = DraftBox.getInstance();
		draftBox.addToDraftBox(DraftItem.DRAFT_KEYUAN, this);
		draftBox.save();
	}

	private void taskSuccess() {
		setStatus(1);
		UiHelper.showToast(BrokerApplication.gApplication, "客源发布成功!", R.drawable.ok);
		DraftBox.removeFromDraftBox(getTaskId().toString());
		BrokerBroadcast.broadcastCommitKeYuan(this);
	}

	private void taskFail(String msg) {
		setStatus(2);
		putInDraftBox();
		msg = StringUtils.isEmpty(msg) ? "客源发布失败,存入草稿箱!"
				: "客源发布失败:\r\n" + msg + "\r\n稍后可以在草稿箱中进行查看!";
		UiHelper.showToast(BrokerApplication.gApplication, msg, R.drawable.error);
		BrokerBroadcast.broadcastCommitKeYuan(this);
	}

	private void saveDemandInfo() {
		ApiInputParams input = SaleRentCommitTask.demandParams(demandData, customerId, customerList);
		ApiResponseBase base = new ApiResponseBase() {
			@Override
			public void onResponse(boolean successful, ApiBaseReturn rtnObj) {
				if (rtnObj != null && rtnObj.getStatusCode() == 1) {
					taskSuccess();
				} else {
					taskFail(SaleRentCommitTask.errorMessage(rtnObj));
				}
			}
		};
		base.setToast(false);
		base.setShowDia(false);
		if (ConstDefine.dealCategoryOfDemand(demandCategory) == 2) {
			OpenApi.saveToBuyDemandInfo(input, base);
		} else {
			OpenApi.saveToRentDemandInfo(input, base);
		}
	}

	/**
	 * 后台发布；未登录或没有网络时存入草稿箱
	 */
	public static void doBackground(BuyRentCommitTask task) {
		if (!BrokerApplication.checkLoginAndNetwork(false)) {
			task.saveToDraftBox();
			return;
		}
		task.setStatus(0);
		BrokerBroadcast.broadcastCommitKeYuan(task);
		UiHelper.showToast(BrokerApplication.gApplication, BrokerApplication.gApplication.getString(R.string.background_hint));
		task.saveDemandInfo();
	}
}
