package com.dalbevex.esferp.task;

import android.text.TextUtils;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.LocationInfo;
import com.dalbevex.api.bean.SySingleDemand;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.draft.DraftBox;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.util.ImageUtils;
import com.dalbevex.esferp.util.StringUtils;

import java.io.File;
import java.util.List;

/**
 * 发广播（或推送需求的广播）：先上传照片，再把返回的照片编号随广播提交（Home/AddGuangBo）。
 * 未登录、没有网络或发布失败时存入草稿箱。状态：0 正在发布，1 成功，2 失败
 */
public class GuangBoTask extends AbsTask {
	private static final long serialVersionUID = 3318806420953571286L;

	private String content;
	private List<String> groupIds;//可见的群组，为空时全网可见
	private boolean open;//群广播是否公开
	private String demandId;//推送的需求
	private SySingleDemand demand;
	private List<File> photoList;
	private String fileToken;
	private LocationInfo location;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<String> getGroupIds() {
		return groupIds;
	}

	public void setGroupIds(List<String> groupIds) {
		this.groupIds = groupIds;
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public String getDemandId() {
		return demandId;
	}

	public void setDemandId(String demandId) {
		this.demandId = demandId;
	}

	public SySingleDemand getDemand() {
		return demand;
	}

	public void setDemand(SySingleDemand demand) {
		this.demand = demand;
	}

	public List<File> getPhotoList() {
		return photoList;
	}

	public void setPhotoList(List<File> photoList) {
		this.photoList = photoList;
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

	private void taskSuccess() {
		setStatus(1);
		UiHelper.showToast(BrokerApplication.gApplication, "广播发布成功!", R.drawable.ok);
		DraftBox.removeFromDraftBox(getTaskId().toString());
		BrokerBroadcast.broadcastFaGuangBo(this);
	}

	private void taskFail(String msg) {
		setStatus(2);
		msg = StringUtils.isEmpty(msg) ? "广播发布失败,存入草稿箱!"
				: "广播发布失败:\r\n" + msg + "\r\n稍后可以在草稿箱中进行查看!";
		UiHelper.showToast(BrokerApplication.gApplication, msg, R.drawable.error);
		saveToDraftBox();
		BrokerBroadcast.broadcastFaGuangBo(this);
	}

	private void saveToDraftBox() {
		DraftBox draftBox = DraftBox.getInstance();
		draftBox.addGuangBoToDraftBox(this);
		draftBox.save();
	}

	private static void uploadPhoto(final GuangBoTask task) {
		ApiInputParams input = new ApiInputParams();
		input.put("Token", task.fileToken);
		input.put("Mark", 7);
		input.put("Dir", 12);
		// 压缩生成的是临时文件，上传后删除
		final File[] files = new File[task.photoList.size()];
		for (int i = 0; i < task.photoList.size(); i++) {
			files[i] = ImageUtils.compressImage(BrokerApplication.gApplication, task.photoList.get(i).toString(), 1024, 1024);
		}
		ApiResponseBase base = new ApiResponseBase() {
			@Override
			public void onResponse(boolean successful, ApiBaseReturn rtnObj) {
				for (File f : files) {
					f.delete();
				}
				if (rtnObj != null && rtnObj.getStatusCode() == 1) {
					addGuangBo(task, rtnObj.fromExtend(String[].class));
				} else {
					task.taskFail(SaleRentCommitTask.errorMessage(rtnObj));
				}
			}
		};
		base.setToast(false);
		base.setShowDia(false);
		OpenApi.uploadRelatedPhoto(input, files, base);
	}

	/**
	 * 提交广播：Cn 内容，Gids 群组编号（逗号分隔）和 Open，Pid 照片编号（逗号分隔），Ad/Lat/Lon 位置，
	 * 推送需求时 Id 为需求编号
	 */
	private static void addGuangBo(final GuangBoTask task, String[] photoIds) {
		ApiInputParams input = new ApiInputParams();
		input.put("Cn", task.content);
		if (task.groupIds != null && task.groupIds.size() > 0) {
			input.put("Gids", TextUtils.join(",", task.groupIds));
			input.put("Open", task.open);
		}
		if (photoIds != null && photoIds.length > 0) {
			input.put("Pid", TextUtils.join(",", photoIds));
		}
		if (task.location != null) {
			input.put("Ad", task.location.toString());
			input.put("Lat", task.location.getLatitude());
			input.put("Lon", task.location.getLongitude());
		}
		ApiResponseBase base = new ApiResponseBase() {
			@Override
			public void onResponse(boolean successful, ApiBaseReturn rtnObj) {
				if (rtnObj != null && rtnObj.getStatusCode() == 1) {
					task.taskSuccess();
				} else {
					task.taskFail(SaleRentCommitTask.errorMessage(rtnObj));
				}
			}
		};
		base.setToast(false);
		base.setShowDia(false);
		if (StringUtils.isEmpty(task.demandId)) {
			OpenApi.addGuangBo(input, base);
		} else {
			input.put("Id", task.demandId);
			OpenApi.guangboDemand(input, base);
		}
	}

	/**
	 * 后台发布；未登录或没有网络时存入草稿箱
	 */
	public static void doBackground(GuangBoTask task) {
		if (!BrokerApplication.checkLoginAndNetwork(false)) {
			task.saveToDraftBox();
			return;
		}
		task.setStatus(0);
		BrokerBroadcast.broadcastFaGuangBo(task);
		if (task.photoList != null && task.photoList.size() > 0) {
			uploadPhoto(task);
		} else {
			addGuangBo(task, null);
		}
	}
}
