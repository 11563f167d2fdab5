/*
 * Supplies the buy/rent demand specifics to DemandCommitTask: the label 客源, the draft type, the
 * broadcast call and the choice of save endpoint.
 */
package com.dalbevex.esferp.task;

import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyToBuyRentDemandData;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.draft.DraftItem;
import com.dalbevex.esferp.util.ConstDefine;

/**
 * 求购/求租客源的登记或修改（Home/SaveToBuyHouseDemand 或 Home/SaveToRentDemand），
 * 提交的字段与房源相同（见DemandCommitTask.demandParams）。
 * 未登录、没有网络或保存失败时存入草稿箱。状态：0 正在发布，1 成功，2 失败
 */
public class BuyRentCommitTask extends DemandCommitTask<SyToBuyRentDemandData> {
	private static final long serialVersionUID = 7260184951335077402L;

	@Override
	String name() {
		return "客源";
	}

	@Override
	int draftType() {
		return DraftItem.DRAFT_KEYUAN;
	}

	@Override
	void broadcast() {
		BrokerBroadcast.broadcastCommitKeYuan(this);
	}

	@Override
	void saveDemandInfo(ApiInputParams input, ApiResponseBase base) {
		// The category is mapped by dealCategoryOfDemand: a result of 2 goes to the buy endpoint,
		// and any other result, e.g. 1, goes to the rent endpoint.
		if (ConstDefine.dealCategoryOfDemand(getDemandCategory()) == 2) {
			OpenApi.saveToBuyDemandInfo(input, base);
		} else {
			OpenApi.saveToRentDemandInfo(input, base);
		}
	}
}
