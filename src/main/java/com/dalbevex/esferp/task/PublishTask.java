/*
 * Forms the base of background publishing tasks. doBackground either stores the task as a draft
 * when the user is offline or logged out, or sets status 0, broadcasts it and calls publish.
 * Subclasses finish through taskSuccess, which removes the draft, or taskFail, which stores it
 * again. Both methods notify listeners through broadcast, usually from a TaskResponse callback.
 */
package com.dalbevex.esferp.task;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.draft.DraftBox;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.util.StringUtils;

/**
 * 后台发布的任务（广播、日报、房源、客源）：成功时提示并删除草稿；
 * 未登录、没有网络或发布失败时存入草稿箱。状态：0 正在发布，1 成功，2 失败
 */
public abstract class PublishTask extends AbsTask {
	private static final long serialVersionUID = -7235676370979120660L;

	/**
	 * 发布的内容，用于提示
	 */
	abstract String name();

	/**
	 * 草稿类别（DraftItem.DRAFT_*）
	 */
	abstract int draftType();

	/**
	 * 广播任务的状态
	 */
	abstract void broadcast();

	/**
	 * 开始发布
	 */
	abstract void publish();

	/**
	 * 未登录或没有网络时存入草稿箱
	 */
	void saveToDraftBox() {
		putInDraftBox();
	}

	void putInDraftBox() {
		DraftBox draftBox = DraftBox.getInstance();
		// Adds this task under its draft type and then persists the whole draft box.
		draftBox.addToDraftBox(draftType(), this);
		draftBox.save();
	}

	void taskSuccess() {
		setStatus(1);
		UiHelper.showToast(BrokerApplication.gApplication, name() + "发布成功!", R.drawable.ok);
		// Removes the draft saved under this task's id, so a draft that was published does not
		// remain.
		DraftBox.removeFromDraftBox(getTaskId().toString());
		broadcast();
	}

	void taskFail(String msg) {
		setStatus(2);
		// A failed task goes back into the draft box, so the user can retry it from there.
		putInDraftBox();
		// With an empty message the toast is generic; for example, a task named 日报 shows
		// "日报发布失败,存入草稿箱!".
		msg = StringUtils.isEmpty(msg) ? name() + "发布失败,存入草稿箱!"
				: name() + "发布失败:\r\n" + msg + "\r\n稍后可以在草稿箱中进行查看!";
		UiHelper.showToast(BrokerApplication.gApplication, msg, R.drawable.error);
		broadcast();
	}

	/**
	 * 返回的错误信息，标题优先
	 */
	static String errorMessage(ApiBaseReturn rtnObj) {
		if (rtnObj == null) {
			return "";
		}
		// A null response gives "", which taskFail turns into the generic message.
		return !StringUtils.isEmpty(rtnObj.getTitle()) ? rtnObj.getTitle() : rtnObj.getContent();
	}

	/**
	 * 后台请求的响应，不提示也不显示等待框：成功时交给onSuccess，否则任务失败
	 */
	abstract class TaskResponse extends ApiResponseBase {
		TaskResponse() {
			super(true, false, false);
		}

		@Override
		public void onResponse(boolean completed, ApiBaseReturn rtnObj) {
			// Only status code 1 counts as success; a null response or any other code leads to
			// taskFail.
			if (rtnObj != null && rtnObj.getStatusCode() == 1) {
				onSuccess(rtnObj);
			} else {
				taskFail(errorMessage(rtnObj));
			}
		}

		abstract void onSuccess(ApiBaseReturn rtnObj);
	}

	/**
	 * 后台发布；未登录或没有网络时存入草稿箱
	 */
	public static void doBackground(PublishTask task) {
		if (!BrokerApplication.checkLoginAndNetwork(false)) {
			task.saveToDraftBox();
			return;
		}
		// The status is set and announced before publish starts, so listeners see "publishing"
		// before any result.
		task.setStatus(0);
		task.broadcast();
		task.publish();
	}
}
