/*
 * Saves a sale or rent listing through DemandCommitTask, then applies the photo changes one
 * request at a time. demandSaved stores the returned demand id and starts nextPhotoOperation. That
 * method finds the next changed photo, and photoOperation sends that photo's request. On success
 * the response resumes the search from the next index. The task succeeds when no changed photo is
 * left. A failure before the demand is saved stores a draft; a failure afterwards drops the draft
 * instead.
 */
package com.dalbevex.esferp.task;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.PhotoOperation;
import com.dalbevex.api.bean.SyForSaleRentDemandData;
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

import java.io.File;
import java.util.List;

/**
 * 出售/出租房源的登记或修改。先保存需求（Home/SaveForSaleHouseDemand 或 Home/SaveForRentDemand，
 * 返回的Extend为需求编号），再逐张处理改动过的图片：1 上传，2 删除，3 修改类别。
 * 未登录、没有网络或需求保存失败时存入草稿箱。状态：0 正在发布，1 成功，2 失败
 */
public class SaleRentCommitTask extends DemandCommitTask<SyForSaleRentDemandData> {
	private static final long serialVersionUID = -5032779137428120561L;

	/**
	 * 表单发布前置为1
	 */
	public static int FangWen;
	private static int keRen;

	private String fileToken;
	private List<PhotoOperation> photoOperationList;
	private String demandId;//保存成功后服务器返回的需求编号

	public static void setKeRen(int keRen) {
		SaleRentCommitTask.keRen = keRen;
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

	@Override
	String name() {
		return "房源";
	}

	@Override
	int draftType() {
		return DraftItem.DRAFT_FANGYUAN;
	}

	@Override
	void broadcast() {
		BrokerBroadcast.broadcastCommitFangYuan(this);
	}

	/**
	 * 需求没有保存成功时整个任务存入草稿箱；需求已保存、图片处理失败时不再留草稿，以免重复登记
	 */
	@Override
	void taskFail(String msg) {
		// A null demandId means the demand save itself failed, so the normal draft-saving failure
		// path applies.
		if (demandId == null) {
			super.taskFail(msg);
			return;
		}
		setStatus(2);
		// The demand already exists on the server, so the draft is removed and not kept.
		DraftBox.removeFromDraftBox(getTaskId().toString());
		msg = StringUtils.isEmpty(msg) ? "房源图片上传失败!" : "房源图片上传失败:\r\n" + msg;
		UiHelper.showToast(BrokerApplication.gApplication, msg, R.drawable.error);
		broadcast();
	}

	@Override
	void saveDemandInfo(ApiInputParams input, ApiResponseBase base) {
		// A category result of 0 selects the sale endpoint; any other result selects the rent
		// endpoint.
		if (ConstDefine.dealCategoryOfDemand(getDemandCategory()) == 0) {
			OpenApi.saveSaleDemandInfo(input, base);
		} else {
			OpenApi.saveRentDemandInfo(input, base);
		}
	}

	@Override
	void demandSaved(ApiBaseReturn rtnObj) {
		// The new demand's id comes back in Extend and is needed as Id for photo uploads.
		demandId = rtnObj.getExtend();
		nextPhotoOperation(0);
	}

	/**
	 * 从from开始找下一张改动过的图片进行处理，全部处理完成后任务成功
	 */
	private void nextPhotoOperation(int from) {
		// A null list means there is nothing to process and the task succeeds at once.
		if (photoOperationList != null) {
			for (int i = from; i < photoOperationList.size(); i++) {
				int operation = photoOperationList.get(i).getOperation();
				// Other operation values are skipped. For example, operations [0,1,0,2] run index
				// 1 (upload), then index 3 (delete), then taskSuccess.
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
		// An upload is attached to the demand, while delete and type change address the photo's
		// own id.
		input.put("Id", photoOp.getOperation() == 1 ? demandId : photoOp.getId());
		input.put("Ty", photoOp.getType());
		File photo = null;
		if (photoOp.getOperation() == 1) {
			// The photo is compressed with 2048 by 2048 as the size arguments, and only uploads
			// carry Token and Mark.
			photo = ImageUtils.compressImage(BrokerApplication.gApplication, photoOp.getPhoto(), 2048, 2048);
			input.put("Token", fileToken);
			input.put("Mark", 7);
		}
		//压缩生成的是临时文件，上传后删除
		final File tempFile = photo;
		ApiResponseBase base = new TaskResponse() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn rtnObj) {
				// tempFile is null for delete and type-change requests, which send no file.
				if (tempFile != null) {
					tempFile.delete();
				}
				super.onResponse(completed, rtnObj);
			}

			@Override
			void onSuccess(ApiBaseReturn rtnObj) {
				// The chain moves on only after a success; a failure goes to taskFail, and the
				// remaining photos are not processed.
				nextPhotoOperation(index + 1);
			}
		};
		if (photoOp.getOperation() == 1) {
			OpenApi.uploadDemandImage(input, new File[]{photo}, base);
		} else if (photoOp.getOperation() == 2) {
			OpenApi.deleteDemandPhoto(input, base);
		} else {
			// Only operation 3 reaches this branch, because nextPhotoOperation selects only 1, 2
			// or 3.
			OpenApi.setDemandPhotoType(input, base);
		}
	}
}
