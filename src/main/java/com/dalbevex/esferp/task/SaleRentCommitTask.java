package com.dalbevex.esferp.task;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.PhotoOperation;
import com.dalbevex.api.bean.SyForSaleRentDemandData;
import com.dalbevex.api.bean.SyServiceCustomerVm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.draft.DraftBox;
import com.dalbevex.esferp.draft.DraftItem;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.util.ConstDefine;
import com.dalbevex.esferp.util.ImageUtils;
import com.dalbevex.esferp.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 出售/出租房源的登记或修改。先保存需求（Home/SaveForSaleHouseDemand 或 Home/SaveForRentDemand，
 * 返回的Extend为需求编号），再逐张处理改动过的图片：1 上传，2 删除，3 修改类别。
 * 未登录、没有网络或需求保存失败时存入草稿箱。状态：0 正在发布，1 成功，2 失败
 */
public class SaleRentCommitTask extends AbsTask {
	private static final long serialVersionUID = -5032779137428120561L;

	/**
	 * 表单发布前置为1
	 */
	public static int FangWen;
	private static int keRen;

	private boolean regist;//true 登记，false 修改
	private int demandCategory;
	private SyForSaleRentDemandData demandData;
	private List<SyServiceCustomerVm> customerList;
	private String customerId;
	private String fileToken;
	private List<PhotoOperation> photoOperationList;
	private String demandId;//保存成功后服务器返回的需求编号

	public static void setKeRen(int keRen) {
		SaleRentCommitTask.keRen = keRen;
	}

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

	public SyForSaleRentDemandData getDemandData() {
		return demandData;
	}

	public void setDemandData(SyForSaleRentDemandData demandData) {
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

	public void setFileToken(String fileToken) {
		this.fileToken = fileToken;
	}

	public List<PhotoOperation> getPhotoOperationList() {
		return photoOperationList;
	}

	public void setPhotoOperationList(List<PhotoOperation> photoOperationList) {
		this.photoOperationList = photoOperationList;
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
		draftBox.addToDraftBox(DraftItem.DRAFT_FANGYUAN, this);
		draftBox.save();
	}

	private void taskSuccess() {
		setStatus(1);
		UiHelper.showToast(BrokerApplication.gApplication, "房源发布成功!", R.drawable.ok);
		DraftBox.removeFromDraftBox(getTaskId().toString());
		BrokerBroadcast.broadcastCommitFangYuan(this);
	}

	/**
	 * 需求没有保存成功时整个任务存入草稿箱；需求已保存、图片处理失败时不再留草稿，以免重复登记
	 */
	private void taskFail(String msg) {
		setStatus(2);
		if (demandId == null) {
			putInDraftBox();
			msg = StringUtils.isEmpty(msg) ? "房源发布失败,存入草稿箱!"
					: "房源发布失败:\r\n" + msg + "\r\n稍后可以在草稿箱中进行查看!";
		} else {
			DraftBox.removeFromDraftBox(getTaskId().toString());
			msg = StringUtils.isEmpty(msg) ? "房源图片上传失败!" : "房源图片上传失败:\r\n" + msg;
		}
		UiHelper.showToast(BrokerApplication.gApplication, msg, R.drawable.error);
		BrokerBroadcast.broadcastCommitFangYuan(this);
	}

	/**
	 * 返回的错误信息，标题优先
	 */
	static String errorMessage(ApiBaseReturn rtnObj) {
		if (rtnObj == null) {
			return "";
		}
		return !StringUtils.isEmpty(rtnObj.getTitle()) ? rtnObj.getTitle() : rtnObj.getContent();
	}

	/**
	 * 把需求或客户按字段名展开为提交的值：带权限的字段取其值V，没有值的字段和列表不提交
	 */
	static JsonObject fieldValues(Object bean) {
		JsonObject values = new JsonObject();
		for (Map.Entry<String, JsonElement> field : new Gson().toJsonTree(bean).getAsJsonObject().entrySet()) {
			JsonElement value = field.getValue();
			if (value.isJsonObject()) {
				value = value.getAsJsonObject().get("V");
			}
			if (value != null && value.isJsonPrimitive()) {
				values.add(field.getKey(), value);
			}
		}
		return values;
	}

	/**
	 * 需求的字段，加上客户：Cid 为已有客户（或"无客户"）的编号，Cuer 为表单填写的客户列表（JSON）
	 */
	static ApiInputParams demandParams(Object demandData, String customerId, List<SyServiceCustomerVm> customerList) {
		ApiInputParams input = new ApiInputParams();
		for (Map.Entry<String, JsonElement> field : fieldValues(demandData).entrySet()) {
			input.put(field.getKey(), field.getValue().getAsString());
		}
		if (!StringUtils.isEmpty(customerId)) {
			input.put("Cid", customerId);
		}
		if (customerList != null && customerList.size() > 0) {
			JsonArray customers = new JsonArray();
			for (SyServiceCustomerVm customer : customerList) {
				customers.add(fieldValues(customer));
			}
			input.put("Cuer", customers.toString());
		}
		return input;
	}

	private void saveDemandInfo() {
		ApiInputParams input = demandParams(demandData, customerId, customerList);
		ApiResponseBase base = new ApiResponseBase() {
			@Override
			public void onResponse(boolean successful, ApiBaseReturn rtnObj) {
				if (rtnObj != null && rtnObj.getStatusCode() == 1) {
					demandId = rtnObj.getExtend();
					nextPhotoOperation(0);
				} else {
					taskFail(errorMessage(rtnObj));
				}
			}
		};
		base.setToast(false);
		base.setShowDia(false);
		if (ConstDefine.dealCategoryOfDemand(demandCategory) == 0) {
			OpenApi.saveSaleDemandInfo(input, base);
		} else {
			OpenApi.saveRentDemandInfo(input, base);
		}
	}

	/**
	 * 从from开始找下一张改动过的图片进行处理，全部处理完成后任务成功
	 */
	private void nextPhotoOperation(int from) {
		if (photoOperationList != null) {
			for (int i = from; i < photoOperationList.size(); i++) {
				int operation = photoOperationList.get(i).getOperation();
				if (operation == 1 || operation == 2 || operation == 3) {
					photoOperation(i);
					return;
				}
			}
		}
		taskSuccess();
	}

	private void photoOperation(final int index) {
		PhotoOperation photoOp = photoOperationList.get(index);
		ApiInputParams input = new ApiInputParams();
		input.put("Id", photoOp.getOperation() == 1 ? demandId : photoOp.getId());
		input.put("Ty", photoOp.getType());
		File photo = null;
		if (photoOp.getOperation() == 1) {
			photo = ImageUtils.compressImage(BrokerApplication.gApplication, photoOp.getPhoto(), 2048, 2048);
			input.put("Token", fileToken);
			input.put("Mark", 7);
		}
		//压缩生成的是临时文件，上传后删除
		final File tempFile = photo;
		ApiResponseBase base = new ApiResponseBase() {
			@Override
			public void onResponse(boolean successful, ApiBaseReturn rtnObj) {
				if (tempFile != null) {
					tempFile.delete();
				}
				if (rtnObj != null && rtnObj.getStatusCode() == 1) {
					nextPhotoOperation(index + 1);
				} else {
					taskFail(errorMessage(rtnObj));
				}
			}
		};
		base.setToast(false);
		base.setShowDia(false);
		if (photoOp.getOperation() == 1) {
			OpenApi.uploadDemandImage(input, new File[]{photo}, base);
		} else if (photoOp.getOperation() == 2) {
			OpenApi.deleteDemandPhoto(input, base);
		} else {
			OpenApi.setDemandPhotoType(input, base);
		}
	}

	/**
	 * 后台发布；未登录或没有网络时存入草稿箱
	 */
	public static void doBackground(SaleRentCommitTask task) {
		if (!BrokerApplication.checkLoginAndNetwork(false)) {
			task.saveToDraftBox();
			return;
		}
		task.setStatus(0);
		BrokerBroadcast.broadcastCommitFangYuan(task);
		UiHelper.showToast(BrokerApplication.gApplication, BrokerApplication.gApplication.getString(R.string.background_hint));
		task.saveDemandInfo();
	}
}
