package com.dalbevex.esferp.task;

import android.text.TextUtils;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyDictVm;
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
 * 发工作日报：先上传照片，再提交日报（Home/AddDailyWorkReport）。
 * 未登录、没有网络或发布失败时存入草稿箱。状态：0 正在发布，1 成功，2 失败
 */
public class RiBaoTask extends AbsTask {
	private static final long serialVersionUID = -6872201437719052246L;

	private String content;
	private SyDictVm visiableRegion;//可见范围
	private List<File> photoList;
	private String fileToken;
	private int mActionType;//发布界面的类型

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public SyDictVm getVisiableRegion() {
		return visiableRegion;
	}

	public void setVisiableRegion(SyDictVm visiableRegion) {
		this.visiableRegion = visiableRegion;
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

	public void setmActionType(int mActionType) {
		this.mActionType = mActionType;
	}

	private void taskSuccess() {
		setStatus(1);
		UiHelper.showToast(BrokerApplication.gApplication, "日报发布成功!", R.drawable.ok);
		DraftBox.removeFromDraftBox(getTaskId().toString());
		BrokerBroadcast.broadcastFaRiBao(this);
	}

	private void taskFail(String msg) {
		setStatus(2);
		msg = StringUtils.isEmpty(msg) ? "日报发布失败,存入草稿箱!"
				: "日报发布失败:\r\n" + msg + "\r\n稍后可以在草稿箱中进行查看!";
		UiHelper.showToast(BrokerApplication.gApplication, msg, R.drawable.error);
		saveToDraftBox();
		BrokerBroadcast.broadcastFaRiBao(this);
	}

	private void saveToDraftBox() {
		DraftBox draftBox = DraftBox.getInstance();
		draftBox.addRiBaoToDraftBox(this);
		draftBox.save();
	}

	private static void uploadPhoto(final RiBaoTask task) {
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
					addRiBao(task, rtnObj.fromExtend(String[].class));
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
	 * 提交日报：Cn 内容，Bst 可见范围，Pid 照片编号（逗号分隔）
	 */
	private static void addRiBao(final RiBaoTask task, String[] photoIds) {
		ApiInputParams input = new ApiInputParams();
		input.put("Cn", task.content);
		input.put("Bst", task.visiableRegion.getKey());
		if (photoIds != null && photoIds.length > 0) {
			input.put("Pid", TextUtils.join(",", photoIds));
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
		OpenApi.getAddDailyWorkReport(input, base);
	}

	/**
	 * 后台发布；未登录或没有网络时存入草稿箱
	 */
	public static void doBackground(RiBaoTask task) {
		if (!BrokerApplication.checkLoginAndNetwork(false)) {
			task.saveToDraftBox();
			return;
		}
		task.setStatus(0);
		BrokerBroadcast.broadcastFaRiBao(task);
		if (task.photoList != null && task.photoList.size() > 0) {
			uploadPhoto(task);
		} else {
			addRiBao(task, null);
		}
	}
}
