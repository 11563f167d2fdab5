/*
 * Posts an accompanied-viewing follow-up for a demand and falls back to the draft box whenever it
 * cannot be posted. doBackground is the entry point: it checks content and login/network, sets
 * status 0, broadcasts, and then either uploads the photos first or calls addFollow directly.
 * uploadPhoto hands the returned photo ids to addFollow, whose response leads to taskSuccess
 * (status 1, draft removed), taskFail (status 2, saved as a draft) or, for an "OutOfLocation"
 * answer, showTip. showTip lets the user resend with confirmation or save a draft. The activity
 * and message dialog are static fields, so every instance shares them and they must be set before
 * the task runs.
 */
package com.dalbevex.esferp.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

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

/**
 * 带客看房任务
 * 
 */
public class DaiKanTask extends AbsTask {
	/**
	 * Sent as "Id" by addFollow; setDemand also fills it from the demand.
	 */
	private String demandId;// 报备需求编号
	/**
	 * Only when set is its id sent as "RdId".
	 */
	private SySingleDemand relatedRemand;//关联需求
	private String content;// 带看备注内容
	private SyDictVm type;// 独家标识和独家委托标示
	private boolean baobei;// 独家的情况下是否为报备,true代表是报备,false代表独家委托
	/**
	 * addFollow calls getKey on this without a null check, so it must be set before doBackground
	 * runs.
	 */
	private SyDictVm visiableRegion;// 可见区域字典key
	private SySingleDemand demand;// 需求
	/**
	 * When non-empty, the photos are compressed and uploaded before the follow-up is posted.
	 */
	private List<File> photoList;// 待上传的照片
	/**
	 * Sent as "Token" with the photo upload.
	 */
	private String fileToken;// 文件上传token
	/**
	 * Optional; when present its string form, latitude and longitude are sent as "Ad", "Lat" and
	 * "Lon".
	 */
	private LocationInfo location;// 位置
	/**
	 * Filled by taskSuccess with the follow record the server returns.
	 */
	private SyCustomerFollow result;
	private SyDictVm followWay;// 跟进方式字典key
	/**
	 * Static, so one dialog is shared by all tasks; it is dismissed when a photo upload fails or
	 * when any follow-up response arrives.
	 */
	private static SyMessageDialog syMessageDialog;
	/**
	 * Static, so setContext on one task changes it for every task; showTip shows its dialog on
	 * this activity and finishes it after the user chooses.
	 */
	private static Activity context;// 用于显示提示框
	private int demandCategory;

	public Context getContext() {
		return context;
	}

	/**
	 * Writes the static field rather than this instance.
	 */
	public void setContext(Activity context) {
		DaiKanTask.context = context;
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

	/**
	 * A null demand leaves the previous demandId in place.
	 */
	public void setDemand(SySingleDemand demand) {
		this.demand = demand;
		if (demand != null) {
			this.demandId = demand.getId();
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

	/**
	 * Also writes a static field shared by all instances.
	 */
	public void setSyMessageDialog(SyMessageDialog syMessageDialog) {
		DaiKanTask.syMessageDialog = syMessageDialog;
	}

	public int getDemandCategory() {
		return demandCategory;
	}

	public void setDemandCategory(int demandCategory) {
		this.demandCategory = demandCategory;
	}

	/**
	 * 任务成功
	 * 
	 * @param result
	 */
	private void taskSuccess(SyCustomerFollow result) {
		// Status 1 marks success; doBackground sets 0 while running and the failure and draft
		// paths set 2.
		this.setStatus(1);
		UiHelper.showToast(BrokerApplication.gApplication, "带客看房发布成功!",
				R.drawable.ok);
		this.setResult(result);
		// The draft stored under this task's id is dropped because the post has now gone through.
		DraftBox.removeFromDraftBox(getTaskId().toString());
		BrokerBroadcast.broadcastWriteDaiKan(this);
	}

	/**
	 * 任务失败
	 * 
	 * @param errorMsg
	 */
	private void taskFail(String errorMsg) {
		this.setStatus(2);
		String msg = "带客看房发布失败,存入草稿箱!";
		// A server message, when present, replaces the generic text.
		if (!StringUtils.isEmpty(errorMsg)) {
			msg = "带客看房发布失败:\r\n" + errorMsg + "\r\n稍后可以在草稿箱中进行查看!";
		}
		UiHelper.showToast(BrokerApplication.gApplication, msg, R.drawable.error);
		// Every failure that reaches here persists the task, so nothing the user typed is lost.
		saveToDraftBox();
		BrokerBroadcast.broadcastWriteDaiKan(this);
	}

	/**
	 * 保存到草稿箱
	 * 
	 */
	private void saveToDraftBox() {
		DraftBox draftBox = DraftBox.getInstance();
		draftBox.addDaiKanToDraftBox(this);
		draftBox.save();
	}

	/**
	 * 上传照片
	 * 
	 * @param task
	 */
	private static void uploadPhoto(final DaiKanTask task) {
		if (task.photoList == null && task.photoList.size() == 0) {
			return;
		}

		ApiInputParams input = new ApiInputParams();
		input.put("Token", task.fileToken);
		input.put("Mark", 7);
		input.put("Dir", 12);

		// Compressed copies that are not the same File object as the original are collected here
		// so they can be deleted after the upload.
		final List<File> tempFiles = new ArrayList<File>();
		File[] photoFiles = new File[task.photoList.size()];
		for (int i = 0; i < task.photoList.size(); i++) {
			// Each photo is compressed with the limits 1024 and 1024, and the results are uploaded
			// in the same order as photoList.
			File f1 = ImageUtils.compressImage(BrokerApplication.gApplication,
					task.photoList.get(i).toString(), 1024, 1024);
			// 压缩生成的临时文件,上传后删除
			if (f1 != task.photoList.get(i)) {
				tempFiles.add(f1);
			}
			photoFiles[i] = f1;
		}
		ApiResponseBase response = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn ret) {
				String msg = "";
				// Temporary files are deleted before the outcome is checked, so they are removed
				// on both success and failure.
				if (tempFiles.size() > 0) {
					for (File file : tempFiles) {
						file.delete();
					}
				}
				if (ret != null && ret.getStatusCode() == 1) {
					// The server returns the uploaded photo ids in Extend; the first post never
					// carries confirmation.
					String[] guids = ret.fromExtend(String[].class);
					addFollow(task, guids, false);
				} else {
					if (ret != null && ret.getContent() != null) {
						msg = ret.getContent();
					}
					// Title wins over Content when both are present: Content "a" with Title "b"
					// gives "b".
					if (ret != null && ret.getTitle() != null) {
						msg = ret.getTitle();
					}
					// On success the dialog stays up until addFollow's response dismisses it.
					if (syMessageDialog != null) {
						syMessageDialog.dismiss();
					}
					task.taskFail(msg);
				}
			}
		};
		// The base response shows no toast or dialog of its own; the user sees only the messages
		// from taskSuccess and taskFail.
		response.setToast(false);
		response.setShowDia(false);
		OpenApi.uploadRelatedPhoto(input, photoFiles, response);
	}

	/**
	 * 新增客源跟进
	 * 
	 * @param task
	 * @param guids
	 * @param createOutLocatin
	 */
	private static void addFollow(final DaiKanTask task, String[] guids,
			boolean createOutLocatin) {
		ApiInputParams input = new ApiInputParams();
		// 需求编号
		input.put("Id", task.demandId);
		// 关联需求编号
		if (task.relatedRemand != null) {
			input.put("RdId", task.relatedRemand.getId());
		}
		// 跟进内容
		input.put("Cn", task.content);
		// 跟进可视区域字典key
		input.put("Bst", task.visiableRegion.getKey());
		// 图片编号,多个以半角的,分割
		if (guids != null && guids.length > 0) {
			// The ids are joined with commas, so ["a","b","c"] becomes "a,b,c"; with null or no
			// ids, "Pid" is left out.
			String start = guids[0];
			for (int i = 1; i < guids.length; i++) {
				start += "," + guids[i];
			}
			input.put("Pid", start);
		}

		if (task.location != null) {
			input.put("Ad", task.location.toString());
			input.put("Lat", task.location.getLatitude());
			input.put("Lon", task.location.getLongitude());
		}
		// 是否确认继续发布
		input.put("IsConfirm", createOutLocatin);

		// The same handler serves the first post and the confirmed resend from showTip.
		ApiResponseBase response = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn ret) {
				if (syMessageDialog != null) {
					syMessageDialog.dismiss();
				}
				String msg = "";
				if (ret != null && ret.getStatusCode() == 1) {
					SyCustomerFollow result = ret
							.fromExtend(SyCustomerFollow.class);
					task.taskSuccess(result);
				} else {
					if (ret != null && ret.getContent() != null) {
						msg = ret.getContent();
					}
					if (ret != null && ret.getTitle() != null) {
						msg = ret.getTitle();
					}
					// The error code comes back as the string form of Extend.
					String ec = "";
					if (ret != null && ret.getExtend() != null) {
						ec = ret.getExtend().toString();
					}
					// 异地跟进时让用户选择继续发布或存入草稿箱
					if (ec != null && "OutOfLocation".equals(ec)) {
						// Only an "OutOfLocation" code offers the choice; every other failure goes
						// straight to taskFail and the draft box.
						showTip(msg, task, guids);
					} else {
						task.taskFail(msg);
					}
				}
			}
		};
		response.setToast(false);
		response.setShowDia(false);
		OpenApi.daikanDemand(input, response);
	}

	/**
	 * 提示
	 * 
	 * @param message
	 * @param task
	 * @param guids
	 */
	@SuppressLint("NewApi")
	protected static void showTip(String message, final DaiKanTask task,
			final String[] guids) {
		// isDestroyed needs API 17; older versions check isFinishing. Both branches build the same
		// dialog. With no usable activity, no dialog is shown and the task is saved to the draft
		// box and broadcast.
		if (SystemUtils.getAndroidSDKVersion() >= 17) {
			SystemUtils.getAndroidSDKVersion();
			if (context != null && !context.isDestroyed()) {
				SyMessageDialog dialog = new SyMessageDialog(context, 2);
				dialog.setTitleText("提示");
				dialog.setMessageText(message);
				dialog.setPositiveButton("继续发布",
						new SyMessageDialog.OnClickListener() {
							@Override
							public void onClick(SyMessageDialog dialog) {
								// The resend reuses the already uploaded photo ids with IsConfirm
								// true, so the photos are not uploaded again.
								addFollow(task, guids, true);
								UiHelper.showToast(
										BrokerApplication.gApplication,
										"正在为您处理...");
								if (context != null) {
									context.finish();
								}
							}
						});
				dialog.setNeutralButton("保存草稿箱", new SyMessageDialog.OnClickListener() {
					@Override
					public void onClick(SyMessageDialog dialog) {
						// The task is saved as a draft without the failure toast that taskFail
						// shows.
						task.saveDraftBox(task);
						if (context != null) {
							context.finish();
						}
					}
				});
				dialog.show();
			} else {
				task.saveDraftBox(task);
			}
		} else {
			if (context != null && !context.isFinishing()) {
				SyMessageDialog dialog = new SyMessageDialog(context, 2);
				dialog.setTitleText("提示");
				dialog.setMessageText(message);
				dialog.setPositiveButton("继续发布",
						new SyMessageDialog.OnClickListener() {
							@Override
							public void onClick(SyMessageDialog dialog) {
								addFollow(task, guids, true);
								UiHelper.showToast(
										BrokerApplication.gApplication,
										"正在为您处理...");
								if (context != null) {
									context.finish();
								}
							}
						});
				dialog.setNeutralButton("保存草稿箱", new SyMessageDialog.OnClickListener() {
					@Override
					public void onClick(SyMessageDialog dialog) {
						task.saveDraftBox(task);
						if (context != null) {
							context.finish();
						}
					}
				});
				dialog.show();
			} else {
				task.saveDraftBox(task);
			}
		}
	}

	/**
	 * 保存到草稿箱
	 * 
	 * @param task
	 */
	protected void saveDraftBox(DaiKanTask task) {
		// showTip always passes the task itself, so the status set here belongs to the same object
		// that is saved.
		setStatus(2);
		DraftBox draftBox = DraftBox.getInstance();
		draftBox.addDaiKanToDraftBox(task);
		draftBox.save();
		BrokerBroadcast.broadcastWriteDaiKan(task);
	}

	/**
	 * 后台执行
	 * 
	 * @param task
	 */
	public static void doBackground(final DaiKanTask task) {
		// Empty content ends the call with no status change, broadcast or draft.
		if (StringUtils.isEmpty(task.content)) {
			return;
		}
		// When not logged in or offline, the task goes to the draft box without a status change or
		// broadcast.
		boolean ok = BrokerApplication.checkLoginAndNetwork(false);
		if (!ok) {
			task.saveToDraftBox();
			return;
		}
		// Status 0 is broadcast first so that listeners see the post in progress before any
		// network call.
		task.setStatus(0);
		BrokerBroadcast.broadcastWriteDaiKan(task);
		if (task.photoList != null && task.photoList.size() > 0)// 有照片的发布
		{
			uploadPhoto(task);
		} else {
			// With no photos, null ids are passed, so no "Pid" is sent.
			addFollow(task, null, false);
		}
	}
}
