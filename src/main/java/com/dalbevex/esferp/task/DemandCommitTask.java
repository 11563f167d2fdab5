/*
 * Handles registering or editing a demand by flattening the form bean of type T, and any
 * customers, into string parameters for a single save request. publish shows a background hint and
 * builds the parameters. It hands them to the subclass's saveDemandInfo with a TaskResponse whose
 * success path calls demandSaved. By default demandSaved completes the task, and subclasses
 * override it to keep going after the save. Saving to the draft box is done through PublishTask
 * and confirmed with a toast.
 */
package com.dalbevex.esferp.task;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.bean.SyServiceCustomerVm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * 需求（房源或客源）的登记或修改：需求和客户按字段名展开后提交，T 为需求的表单数据
 */
public abstract class DemandCommitTask<T> extends PublishTask {
	private static final long serialVersionUID = 4164424366941456576L;

	private boolean regist;//true 登记，false 修改
	/**
	 * Read by subclasses through getDemandCategory; SaleRentCommitTask uses it to choose between
	 * the sale and rent endpoints.
	 */
	private int demandCategory;
	private T demandData;
	private List<SyServiceCustomerVm> customerList;
	/**
	 * Sent as Cid only when non-empty, so a null or empty id adds nothing to the request.
	 */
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

	public T getDemandData() {
		return demandData;
	}

	public void setDemandData(T demandData) {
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
	@Override
	public void saveToDraftBox() {
		// Unlike the base saveToDraftBox, this version confirms the save to the user.
		putInDraftBox();
		UiHelper.showToast(BrokerApplication.gApplication, "已保存到草稿箱!", R.drawable.ok);
	}

	/**
	 * 把需求或客户按字段名展开为提交的值：带权限的字段取其值V，没有值的字段和列表不提交
	 */
	private static JsonObject fieldValues(Object bean) {
		JsonObject values = new JsonObject();
		// Gson turns the bean into a tree and only its top-level fields are visited, so nested
		// beans are never walked further than their V member.
		for (Map.Entry<String, JsonElement> field : new Gson().toJsonTree(bean).getAsJsonObject().entrySet()) {
			JsonElement value = field.getValue();
			if (value.isJsonObject()) {
				value = value.getAsJsonObject().get("V");
			}
			// value is null when an object field has no V member. Arrays, JSON null and objects
			// whose V is not a primitive are also skipped. For example, {"V":"3"} yields "3",
			// while a list field yields nothing.
			if (value != null && value.isJsonPrimitive()) {
				values.add(field.getKey(), value);
			}
		}
		return values;
	}

	/**
	 * 需求的字段，加上客户：Cid 为已有客户（或"无客户"）的编号，Cuer 为表单填写的客户列表（JSON）
	 */
	private ApiInputParams demandParams() {
		ApiInputParams input = new ApiInputParams();
		for (Map.Entry<String, JsonElement> field : fieldValues(demandData).entrySet()) {
			// getAsString turns numbers and booleans into text, so a field value of 2 is sent as
			// "2".
			input.put(field.getKey(), field.getValue().getAsString());
		}
		if (!StringUtils.isEmpty(customerId)) {
			input.put("Cid", customerId);
		}
		// A null or empty list sends no Cuer at all.
		if (customerList != null && customerList.size() > 0) {
			JsonArray customers = new JsonArray();
			for (SyServiceCustomerVm customer : customerList) {
				customers.add(fieldValues(customer));
			}
			// Each customer is flattened the same way as the demand, and the array is sent as JSON
			// text such as [{"X":"a"},{"X":"b"}].
			input.put("Cuer", customers.toString());
		}
		return input;
	}

	/**
	 * 按需求类别保存需求
	 */
	abstract void saveDemandInfo(ApiInputParams input, ApiResponseBase base);

	/**
	 * 需求保存成功，rtnObj 的Extend为需求编号
	 */
	void demandSaved(ApiBaseReturn rtnObj) {
		// The default completes the task straight away; an override that does more work must call
		// taskSuccess itself when it finishes.
		taskSuccess();
	}

	@Override
	void publish() {
		UiHelper.showToast(BrokerApplication.gApplication, BrokerApplication.gApplication.getString(R.string.background_hint));
		// Parameters are built only now, so changes to the bean before publish are included in the
		// request.
		saveDemandInfo(demandParams(), new TaskResponse() {
			@Override
			void onSuccess(ApiBaseReturn rtnObj) {
				demandSaved(rtnObj);
			}
		});
	}
}
