/*
 * Publishes a follow-up record on a demand, optionally with photos, and falls back to the draft
 * box on failure. In doBackground, empty content is skipped and a missing login or network stores
 * a draft. Otherwise the task is marked in progress and broadcast, then either photos are uploaded
 * first or addFollow is called directly. The upload response passes the returned photo ids into
 * addFollow. When addFollow's response carries the "OutOfLocation" extend, showTip lets the user
 * resend with confirmation or save a draft. The activity and dialog fields are static, so every
 * instance shares them.
 */
package com.dalbevex.esferp.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.LocationInfo;
import com.dalbevex.api.bean.SyCustomerFollow;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.api.bean.SySingleDemand;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.dialog.SyMessageDialog;
import com.dalbevex.esferp.draft.DraftBox;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.util.ImageUtils;
import com.dalbevex.esferp.util.StringUtils;
import com.dalbevex.esferp.util.SystemUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FollowTask extends AbsTask {
	private static final long serialVersionUID = -733579230683884388L;
	private String demandId;
	private String content;
	private SyDictVm type;
	private SyDictVm followWay;
	private boolean baobei;//是否上报报备
	private SyDictVm visiableRegion;//可见区域
	private SySingleDemand demand;
	/**
	 * Sent as RdId, and only when the type key is 2.
	 */
	private SySingleDemand relatedRemand;
	private List<File> photoList;
	private String fileToken;
	private int demandCategory;
	private LocationInfo location;
	private SyCustomerFollow result;
	/**
	 * Static, so setContext on any instance replaces the activity that every task's tip dialog
	 * uses.
	 */
	private static Activity context;
	/**
	 * Static like context; when set, it is dismissed on upload failure and on every follow
	 * response.
	 */
	private static SyMessageDialog syMessageDialog;
	
	public Context getContext() {
		return context;
	}
	public void setContext(Activity context) {
		// Writes the shared static field, not a per-instance one.
		FollowTask.context = context;
	}
	public String getDemandId() {
		return demandId;
	}
	public void setDemandId(String demandId) {
		this.demandId = demandId;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public SyDictVm getType() {
		return type;
	}
	public void setType(SyDictVm type) {
		this.type = type;
	}
	public boolean isBaobei() {
		return baobei;
	}
	public void setBaobei(boolean baobei) {
		this.baobei = baobei;
	}
	public SyDictVm getVisiableRegion() {
		return visiableRegion;
	}
	public void setVisiableRegion(SyDictVm visiableRegion) {
		this.visiableRegion = visiableRegion;
	}	
	public SySingleDemand getDemand() {
		return demand;
	}
	public void setDemand(SySingleDemand demand) {
		this.demand = demand;
		// Keeps demandId in step with the demand; a null demand leaves the earlier demandId
		// unchanged.
		if(demand != null){
			demandId = demand.getId();
		}
	}
	public SySingleDemand getRelatedRemand() {
		return relatedRemand;
	}
	public void setRelatedRemand(SySingleDemand relatedRemand) {
		this.relatedRemand = relatedRemand;
	}
	public List<File> getPhotoList() {
		return photoList;
	}
	public void setPhotoList(List<File> photoList) {
		this.photoList = photoList;
	}
	public String getFileToken() {
		return fileToken;
	}
	public void setFileToken(String fileToken) {
		this.fileToken = fileToken;
	}
	public LocationInfo getLocation() {
		return location;
	}
	public void setLocation(LocationInfo location) {
		this.location = location;
	}
	public SyCustomerFollow getResult() {
		return result;
	}
	public void setResult(SyCustomerFollow result) {
		this.result = result;
	}
	public SyDictVm getFollowWay() {
		return followWay;
	}
	public void setFollowWay(SyDictVm followWay) {
		this.followWay = followWay;
	}
	public SyMessageDialog getSyMessageDialog() {
		return syMessageDialog;
	}
	public void setSyMessageDialog(SyMessageDialog syMessageDialog) {
		FollowTask.syMessageDialog = syMessageDialog;
	}
	
	public int getDemandCategory() {
		return demandCategory;
	}
	public void setDemandCategory(int demandCategory) {
		this.demandCategory = demandCategory;
	}
	
	private void taskSuccess(SyCustomerFollow result){
		// Stores the server's follow record before broadcasting, so receivers can read it through
		// getResult, and removes the task's draft by its id string.
		setStatus(1);
		UiHelper.showToast(BrokerApplication.gApplication, "跟进发布成功!",R.drawable.ok);
		setResult(result);
		DraftBox.removeFromDraftBox(getTaskId().toString());
		BrokerBroadcast.broadcastWriteFollow(this);
	}
	
	private void taskFail( String msg) {		
		// Every failure also saves the task to the draft box, and the toast says so; a non-empty
		// server message is placed between the fixed prefix and suffix lines.
		setStatus(2);
		if(StringUtils.isEmpty(msg)){
		msg = "跟进发布失败,存入草稿箱!";
		}else{
			msg =  "跟进发布失败:\r\n" + msg +"\r\n稍后可以在草稿箱中进行查看!";
		}
		UiHelper.showToast(BrokerApplication.gApplication, msg,R.drawable.error);
		saveToDraftBox();
		BrokerBroadcast.broadcastWriteFollow(this);
	}
	
	private void saveToDraftBox(){
		DraftBox dbox = DraftBox.getInstance();				
		dbox.addFollowToDraftBox(this);
		dbox.save();
	}
	
	private static void uploadPhoto(final FollowTask task){
		// With nothing to upload, the method returns without any callback, so doBackground calls
		// it only for a non-empty list.
		if(task.photoList == null
			|| task.photoList.size() == 0){
			return;
		}
		
		ApiInputParams param = new ApiInputParams();
		param.put("Token", task.fileToken);
		param.put("Mark", 7);
		param.put("Dir", 12);	
		final List<File> tempFiles = new ArrayList<File>();
		File[] files = new File[task.photoList.size()];
		for(int i = 0; i < task.photoList.size(); i++){
			//将所有图片进行压缩处理
			File file = ImageUtils.compressImage(BrokerApplication.gApplication, task.photoList.get(i).toString(), 1024, 1024);
			// A returned File that is not the same object as the list entry is kept in tempFiles
			// so the callback can delete it.
			if(file != task.photoList.get(i)){
				tempFiles.add(file);
			}
			files[i] = file;
		}
		
		ApiResponseBase base = new ApiResponseBase(){			
			@Override
			public void onResponse(boolean completed,
					ApiBaseReturn rtnObj) {
				String message = "";
				
				// Temporary files are deleted on every response, before the result is checked and
				// whatever completed is.
				if(tempFiles.size() > 0){
					for(File f : tempFiles){
						f.delete();
					}
				}
				
				// On success, the returned photo id array goes to addFollow with isContinue false.
				if (rtnObj != null && rtnObj.getStatusCode() == 1 ) {
					String [] photoIds = rtnObj.fromExtend(String[].class);
					addFollow(task, photoIds,false);
				}else {
					if (rtnObj != null) {
						if (rtnObj.getContent()!=null) {
							// 获取描述
							message = rtnObj.getContent();
						}
						if (rtnObj.getTitle()!=null) {
							// 有标题时优先使用标题
							message = rtnObj.getTitle();
						}
					}
	
					// The shared dialog is dismissed here before failing, because addFollow is
					// never reached on this path.
					if(syMessageDialog != null){
						syMessageDialog.dismiss();
					}
					
					task.taskFail(message);	
				}
			}
		};	
		base.setToast(false);
		base.setShowDia(false);
		OpenApi.uploadRelatedPhoto(param, files, base);
	}
	
	private static void addFollow(final FollowTask task,final String[] photoIds,final boolean isContinue){
		ApiInputParams param = new ApiInputParams();
		param.put("Id", task.demandId);
		param.put("Cn", task.content);
		// type, visiableRegion and followWay are dereferenced without null checks, so all three
		// must be set before sending.
		param.put("St", task.type.getKey());
		param.put("Bst", task.visiableRegion.getKey());
		if(photoIds != null && photoIds.length > 0){
			// Joins the ids with commas; for example, ["a","b","c"] gives "a,b,c". A null or empty
			// array sends no Pid.
			String strPhotoIds = photoIds[0];
			for(int i = 1; i < photoIds.length; i++){
				strPhotoIds += "," + photoIds[i];
			}
			param.put("Pid", strPhotoIds);
		}
		if(task.location !=null){//位置信息
			// Ad carries the location's toString text, alongside its latitude and longitude.
			param.put("Ad", task.location.toString());
			param.put("Lat", task.location.getLatitude());
			param.put("Lon", task.location.getLongitude());
		}
		if(task.type.getKey() == 2
			&& task.relatedRemand != null){//跟进类型为 2 时传相关需求单编号
			param.put("RdId", task.relatedRemand.getId());
		}
		// isContinue is true only when the request is resent from the tip dialog's continue
		// button.
		param.put("IsConfirm", isContinue);//是否确认继续发布
		param.put("FollowWay", task.followWay.getKey());//跟进方式
		
		ApiResponseBase base = new ApiResponseBase() {

			@Override
			public void onResponse(boolean completed, ApiBaseReturn rtnObj) {
				// Dismissed on every response, whether it succeeds or fails.
				if(syMessageDialog != null){
					syMessageDialog.dismiss();
				}
				String message = "";
					
				if (rtnObj != null && rtnObj.getStatusCode() == 1) {
					SyCustomerFollow result = rtnObj.fromExtend(SyCustomerFollow.class);
					task.taskSuccess(result);
				}else {
					String extend = "";
					if (rtnObj != null) {
						if (rtnObj.getContent()!=null) {
							// 获取描述
							message = rtnObj.getContent();
						}
						if (rtnObj.getTitle()!=null) {
							// 有标题时优先使用标题
							message = rtnObj.getTitle();
						}			
						if(rtnObj.getExtend()!=null){
							extend = rtnObj.getExtend().toString();
						}
					}
					
					// Only the "OutOfLocation" extend leads to the dialog, which shows the
					// title-else-content message and keeps the same photo ids for a resend; every
					// other failure goes to taskFail.
					if(extend != null && "OutOfLocation".equals(extend)){
						showTip(message, task, photoIds);
					}else {
						task.taskFail(message);
					}
					

				}		
			}			
		};
		
		base.setToast(false);
		base.setShowDia(false);
		OpenApi.followDemand(param, base);

			
	}
	
	/**
	 * Both SDK branches build the same dialog and differ only in their check. isDestroyed exists
	 * from API 17, so older versions check isFinishing instead. Each button acts and then finishes
	 * the shared activity.
	 */
	@SuppressLint("NewApi")
	protected static void showTip( String title,final FollowTask task,final String[] photoIds ) {
	if (SystemUtils.getAndroidSDKVersion()>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if (context!=null&&!context.isDestroyed()) {
				// With no live activity, no dialog is shown and the task fails through taskFail.
				SyMessageDialog dialog = new SyMessageDialog(context,2);
				dialog.setTitleText("提示");
				dialog.setMessageText(title);				
				dialog.setPositiveButton("继续发布", new SyMessageDialog.OnClickListener() {			
					@Override
					public void onClick(SyMessageDialog dialog) {
						// The resend reuses the photo ids already returned, so the photos are not
						// uploaded again.
						addFollow(task, photoIds,true);
						UiHelper.showToast(BrokerApplication.gApplication, "正在为您处理...");
						if(context != null){
							context.finish();
						}
					}
				});
				
				dialog.setNeutralButton("保存草稿箱", new SyMessageDialog.OnClickListener() {
					
					@Override
					public void onClick(SyMessageDialog dialog) {
						// Stores the draft with failure status and a broadcast, but shows no
						// toast.
						task.saveDraftBox(task);
						if(context != null){
							context.finish();
						}
					}
				});
				dialog.show();
			}else {
				task.taskFail(title);
			}
		}else {
			if (context!=null&& !context.isFinishing()) {
				SyMessageDialog dialog = new SyMessageDialog(context,2);
				dialog.setTitleText("提示");
				dialog.setMessageText(title);
				dialog.setPositiveButton("继续发布", new SyMessageDialog.OnClickListener() {			
					@Override
					public void onClick(SyMessageDialog dialog) {
						addFollow(task, photoIds,true);
						UiHelper.showToast(BrokerApplication.gApplication, "正在为您处理...");
						if(context != null){
							context.finish();
						}
					}
				});
				
				dialog.setNeutralButton("保存草稿箱", new SyMessageDialog.OnClickListener() {
					
					@Override
					public void onClick(SyMessageDialog dialog) {
						task.saveDraftBox(task);
						if(context != null){
							context.finish();
						}
						
					}
				});
				dialog.show();
			}else {
				task.taskFail(title);
			}
		}
	
		
}
	protected void saveDraftBox(final FollowTask task) {
		// Unlike saveToDraftBox, this also sets status 2 and broadcasts.
		setStatus(2);
		DraftBox dbox = DraftBox.getInstance();				
		dbox.addFollowToDraftBox(task);
		dbox.save();		
		BrokerBroadcast.broadcastWriteFollow(task);
	
	}
	public static void doBackground(FollowTask task) {
		// Empty content ends here with no status change, broadcast or draft.
		if(StringUtils.isEmpty(task.content)){
			return;
		}

		// Without login or network, the task goes to the draft box with its status unchanged and
		// no broadcast.
		if(!BrokerApplication.checkLoginAndNetwork(false)){
			task.saveToDraftBox();
			return;
		}
		
		// Status 0 is broadcast before any request; afterwards, taskSuccess sets 1 and the failure
		// or draft paths set 2.
		task.setStatus(0);
		BrokerBroadcast.broadcastWriteFollow(task);
		
		// With photos, addFollow runs from the upload callback; without them, it is called at once
		// with no ids.
		if(task.photoList != null && task.photoList.size() > 0){
			uploadPhoto(task);
		}else{
			addFollow(task, null,false);
		}
	}
}
