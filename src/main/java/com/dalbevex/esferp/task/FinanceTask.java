/*
 * Sends a finance form and its photo changes to the server through OpenApi, and each response
 * callback decides and starts the next request. The static entry points choose where to begin:
 * doBackground and saveFinance save the form when financeData is set, while saveFinancePic goes
 * straight to photo work. A form save stores the server's id in financeData; in modify mode it
 * then continues to photo uploads and deletions, and otherwise it ends with taskSuccess. Photos
 * upload one request at a time in list order, then one request deletes every photo marked for
 * deletion. Any failed response ends the chain through taskFail.
 */
package com.dalbevex.esferp.task;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.PhotoOperation;
import com.dalbevex.api.bean.SyFinancePhotoVm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.bean.SyFinanceDemandData;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.draft.DraftBox;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.util.ImageUtils;
import com.dalbevex.esferp.util.StringUtils;

import java.io.File;
import java.util.List;

public class FinanceTask extends AbsTask {

	private static final long serialVersionUID = -2228372600050858314L;
	
	/**
	 * Upload token, sent as "Token" with every photo upload.
	 */
	private String fileToken;
	private String brokerId;
	/**
	 * When true, the form save sends the existing FId, and a successful save goes on to photo work
	 * instead of finishing with taskSuccess.
	 */
	private boolean modify;
	/**
	 * Form data to save; null means there is nothing to save. Its FId is filled from the save
	 * response and is sent with every photo upload, so photo uploads need it set.
	 */
	private SyFinanceDemandData financeData;
	/**
	 * Pending photo changes: entries with operation 1 are uploaded, entries with operation 2 are
	 * deleted, and any other value is ignored.
	 */
	private List<PhotoOperation> photoOperationList;

	public String getFileToken() {
		return fileToken;
	}

	public void setFileToken(String fileToken) {
		this.fileToken = fileToken;
	}

	public String getBrokerId() {
		return brokerId;
	}

	public void setBrokerId(String brokerId) {
		this.brokerId = brokerId;
	}

	public boolean isModify() {
		return modify;
	}

	public void setModify(boolean modify) {
		this.modify = modify;
	}

	public SyFinanceDemandData getFinanceData() {
		return financeData;
	}

	public void setFinanceData(SyFinanceDemandData financeData) {
		this.financeData = financeData;
	}

	public List<PhotoOperation> getPhotoOperationList() {
		return photoOperationList;
	}

	public void setPhotoOperationList(List<PhotoOperation> photoOperationList) {
		this.photoOperationList = photoOperationList;
	}
	
	private void taskSuccess(){
		// Success status; unlike taskFail, this also removes the task's entry from the draft box,
		// keyed by the task id string.
		setStatus(1);
		UiHelper.showToast(BrokerApplication.gApplication, "发布金融表单成功!",R.drawable.ok);
		DraftBox.removeFromDraftBox(getTaskId().toString());
		BrokerBroadcast.broadcastCommitFinance(this);
	}
	
	private void taskFinancePicSuccess(){
		// Shows a toast chosen by modify and broadcasts the picture action, leaving the task
		// status unchanged.
		if(modify){
			UiHelper.showToast(BrokerApplication.gApplication, "编辑成功!",R.drawable.ok);
		}else
		{
			UiHelper.showToast(BrokerApplication.gApplication, "上传附件成功!",R.drawable.ok);
		}
		BrokerBroadcast.broadcastAction(BrokerBroadcast.ACTION_FINANCE_PICTURE);
	}

	private void taskFail( String message) {
		String msg;
		setStatus(2);
		// Uses the caller's message when it is non-empty, otherwise the default failure text;
		// callbacks pass "" when the server gave neither a title nor content.
		if(StringUtils.isEmpty(message)){
		msg = "发布失败!";
		}else{
			msg =message;
		}
		UiHelper.showToast(BrokerApplication.gApplication, msg,R.drawable.error);
		BrokerBroadcast.broadcastCommitFinance(this);
	}
	
	/**
	 * 判断是否需要发布金融表单信息
	 */
	private boolean needSaveDemandInfo(){
		return financeData!=null;
	}
	
	/**
	 * 判断是否需要上传金融表单图片
	 */
	private boolean needUploadPhoto(){
		if(photoOperationList == null || photoOperationList.size() <= 0){
			return false;
		}
		// Returns true at the first entry with operation 1; a null or empty list yields false.
		for(PhotoOperation p :photoOperationList){
			if(p.getOperation() == 1){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 判断是否需要删除金融图片表单
	 */
	private boolean needDeletePhoto(){
		if(photoOperationList == null || photoOperationList.size() <= 0){
			return false;
		}
		for(PhotoOperation p : photoOperationList){
			if(p.getOperation() == 2){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 从第一张需要上传的图片开始上传，没有需要上传的则删除需要删除的图片
	 */
	private void uploadPhotos(){
		// Only the first pending upload starts here, and each successful upload response starts
		// the next one. Example: operations [2, 1, 0, 1] start index 1, then index 3, then the
		// delete request for index 0.
		for(int i = 0;i < photoOperationList.size(); i ++){
			if(photoOperationList.get(i).getOperation() == 1){
				uploadPhoto(i);
				return;
			}
		}
		
		// Reached only when no entry has operation 1, so deletion runs directly.
		if(needDeletePhoto()){
			deletePhoto();
		}
	}
	
	/**
	 * 删除图片
	 */
	private void deletePhoto(){
		ApiInputParams input = new ApiInputParams();
		// The id of every operation-2 entry is added under "fileId" on one request, so all
		// deletions go in a single call.
		for(PhotoOperation p : photoOperationList){
			if(p.getOperation() == 2){
				input.put(new String("fileId"), p.getId());
			}
		}
		ApiResponseBase base = new ApiResponseBase(){

			@Override
			public void onResponse(boolean completed, ApiBaseReturn rtnObj) {
				// An incomplete response ends the chain here, with no toast, status change or
				// broadcast.
				if(!completed){
					return;
				}

				// Status code 1 means success; anything else, including a null response, goes to
				// taskFail with the title, else the content, else the default text.
				if (rtnObj != null && rtnObj.getStatusCode() == 1) {					
					taskFinancePicSuccess();									
				}else {
					String title = "";
					String content = "";
					
					if (rtnObj != null) {
						// 获取描述
						title = rtnObj.getTitle();
						content = rtnObj.getContent();
					}
					
					if (!StringUtils.isEmpty(title)) {
						taskFail(title);
					} else if (!StringUtils.isEmpty(content)) {
						taskFail(content);
					} else {
						taskFail("");
					}
				}
			}
			
		};
		// Toasts are turned off on the response helper because these callbacks show their own.
		base.setToast(false);
		OpenApi.delateFinancePicture(input, base);
		
	}
	
	/**
	 * 上传一张图片，成功后继续上传下一张
	 * @param index 图片在操作列表中的位置
	 */
	private void uploadPhoto(final int index){
		// index must point to an operation-1 entry.
		PhotoOperation photoOp = photoOperationList.get(index);
		
		//组织请求参数值
		ApiInputParams input = new ApiInputParams();
		input.put("Token", fileToken);
		input.put("userId", brokerId);
		input.put("Mark", 7);
		input.put("ftype", photoOp.getType());
		// Links the upload to the saved form, so financeData must be non-null with its FId set.
		input.put("fId", financeData.getFId());
		
		//压缩图片
		final File tempFile = ImageUtils.compressImage(BrokerApplication.gApplication, photoOp.getPhoto(), 2048, 2048);
		// When the compressed file's path differs from the source photo path, the file is a
		// temporary copy, and the callback deletes it once a completed response arrives.
		final boolean needDelete = !photoOp.getPhoto().equals(tempFile.toString());
		
		ApiResponseBase base = new ApiResponseBase(){

			@Override
			public void onResponse(boolean completed, ApiBaseReturn rtnObj) {
				if(!completed){
					return;
				}
				if(needDelete){
					tempFile.delete();
				}
				
				if (rtnObj != null && rtnObj.getStatusCode() == 1) {
					
					//上传图片成功
					SyFinancePhotoVm [] vms = rtnObj.fromExtend(SyFinancePhotoVm[].class);
					
					//标识是否还有图片需要上传
					boolean hasNextPhotoUpload = false;
					// The search starts after index, so photos already uploaded are not sent
					// again; it starts the first later operation-1 entry and then stops.
					for(int i = index + 1; i < photoOperationList.size(); i++){
						if(photoOperationList.get(i).getOperation() == 1){
							hasNextPhotoUpload = true;
							uploadPhoto(i);//上传下一个图片
							break;
						}
					}
					
					// When no later upload exists, the chain ends with deletions if any are
					// marked, and otherwise with picture success.
					if(!hasNextPhotoUpload){
						if(needDeletePhoto()){
							//没有图片需要上传， 判断是否有图片需要删除
							deletePhoto();
						}else{
							//没有图片需要上传或删除
							taskFinancePicSuccess();
						}
					}
					
					
				}else {
					String title = "";
					String content = "";
					
					if (rtnObj != null) {
						// 获取描述
						title = rtnObj.getTitle();
						content = rtnObj.getContent();
					}
					
					if (!StringUtils.isEmpty(title)) {
						taskFail(title);
					} else if (!StringUtils.isEmpty(content)) {
						taskFail(content);
					} else {
						taskFail("");
					}
				}
				
				
			}
			
		};
		base.setToast(false);
		OpenApi.uploadFinancePicture(input, new File[]{tempFile}, base);
	}
	
	/**
	 * 发布表单信息
	 */
	private void saveDemandInfo(){
		ApiInputParams input = new ApiInputParams();
		// FId is sent only when modifying, which tells the server which form to update; a new form
		// gets its id from the response.
		if(modify){
			input.put("FId", financeData.getFId());
		}
		input.put("FType", financeData.getFType());
		input.put("FbId", financeData.getFbId());
		input.put("FbName", financeData.getFbName());
		input.put("Fbp", financeData.getFbp());
		input.put("Fbc", financeData.getFbc());
		input.put("LType", financeData.getLType());
		input.put("FEName", financeData.getFEName());
		input.put("Fep", financeData.getFep());
		input.put("FTax", financeData.isFTax());
		input.put("Ex", financeData.isEx());
		input.put("OSo", financeData.getOSo());
		input.put("SName", financeData.getSName());
		input.put("SIdc", financeData.getSIdc());
		input.put("SPh", financeData.getSPh());
		input.put("BName", financeData.getBName());
		input.put("BIdc", financeData.getBIdc());
		input.put("BPh", financeData.getBPh());
		input.put("Pon", financeData.getPon());
		input.put("PoIdc", financeData.getPoIdc());
		input.put("PoTel", financeData.getPoTel());
		input.put("Prn", financeData.getPrn());
		input.put("HType", financeData.getHType());
		input.put("Fpa", financeData.getFpa());
		input.put("Prc", financeData.getPrc());
		input.put("Hoc", financeData.getHoc());
		input.put("Luc", financeData.getLuc());
		input.put("Fof", financeData.getFof());
		input.put("Ftutime", financeData.getFtutime());
		input.put("Las", financeData.isLas());
		input.put("Toa", financeData.getToa());
		input.put("Dow", financeData.getDow());
		input.put("Amo", financeData.getAmo());
		
		// DbId and DbName are sent together, and only when DbId is non-empty.
		if(!StringUtils.isEmpty(financeData.getDbId())){
			input.put("DbId", financeData.getDbId());
			input.put("DbName", financeData.getDbName());
		}
		
		ApiResponseBase base = new ApiResponseBase(){
			@Override
			public void onResponse(boolean completed, ApiBaseReturn rtnObj) {
				// This callback has no check on completed. A null rtnObj takes the failure branch
				// with the default text.
				if (rtnObj != null && rtnObj.getStatusCode() == 1) {
					
					// The response extend holds the form id, which photo uploads later send as
					// fId.
					String fId = rtnObj.getExtend();
					financeData.setFId(fId);
					
					// A new form ends here with taskSuccess; only modify mode goes on to uploads,
					// then deletions, then picture success.
					if(modify){
						if(needUploadPhoto()){
							uploadPhotos();
						}else if(needDeletePhoto()){
							deletePhoto();
						}else
						{
							taskFinancePicSuccess();
						}
					}else{
						taskSuccess();
					}
									
				}else {
					String title = "";
					String content = "";
					
					if (rtnObj != null) {
						// 获取描述
						title = rtnObj.getTitle();
						content = rtnObj.getContent();
					}
					
					if (!StringUtils.isEmpty(title)) {
						taskFail(title);
					} else if (!StringUtils.isEmpty(content)) {
						taskFail(content);
					} else {
						taskFail("");
					}
				}			
			}
		};
			
		base.setToast(false);
		OpenApi.saveFinanceDemandInfo(input,base);
		
	}
	
	/**
	 * 处理退出到后台处理的请求
	 * @param task 在后台处理的金融发布对应的Task
	 */
	public static void doBackground(FinanceTask task){
		UiHelper.showToast(BrokerApplication.gApplication, BrokerApplication.gApplication.getString(R.string.background_hint));
		// Shows the background hint, then saves only when financeData is set; photo work follows
		// only in modify mode.
		if(task.needSaveDemandInfo()){
			//需要发布金融表单信息
			task.saveDemandInfo();
		}
	}
	
	/**
	 * 保存金融信息
	 */
	public static void saveFinance(FinanceTask task){
		UiHelper.showToast(BrokerApplication.gApplication, BrokerApplication.gApplication.getString(R.string.background_hint));
		// Same steps as doBackground.
		if(task.needSaveDemandInfo()){
			task.saveDemandInfo();
		}
	}
	
	/**
	 * 保存金融图片
	 */
	public static void saveFinancePic(FinanceTask task){
		UiHelper.showToast(BrokerApplication.gApplication, BrokerApplication.gApplication.getString(R.string.background_hint));
		
		// Uploads come first, and the delete request is sent after the last upload; deletion alone
		// runs here only when nothing needs uploading. With a null or empty list, only the hint is
		// shown.
		if(task.needUploadPhoto()){
			//需要上传照片
			task.uploadPhotos();
		}else if(task.needDeletePhoto()){
			task.deletePhoto();
		}
	}

}
