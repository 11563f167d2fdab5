/*
 * Sends several chat images to one broker, one at a time, each as its own EsfSendChatMessageTask.
 * doBackground validates the input, and generateChatData builds the subtasks, stores a pending
 * message row for each and broadcasts it. uploadPhoto then takes the first queued subtask, uploads
 * its compressed image and passes the returned id to sendChatContent. Success or failure updates
 * that subtask's row and broadcasts it, then schedules uploadPhoto 5 seconds later on the main
 * thread, so the queue drains one image per round until it is empty.
 */
package com.dalbevex.esferp.task;

import android.os.Handler;
import android.os.Looper;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyAppChatImgVm;
import com.dalbevex.api.bean.SyChatMessageVm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.db.ChatMessageDao;
import com.dalbevex.esferp.util.ImageUtils;
import com.dalbevex.esferp.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 发送聊天多图片信息,逐张上传并发送
 *
 */
public class EsfSendChatMessageMultiImgTask extends AbsTask {
	private static final long serialVersionUID = -4008301993403521546L;
	/**
	 * Bound to the main looper; it spaces each image from the next by 5000 ms.
	 */
	private static Handler handler = new Handler(Looper.getMainLooper());
	private String brokerId;
	private List<File> imgFiles;
	/**
	 * Used as a FIFO queue of subtasks, one per image; uploadPhoto removes from the front.
	 */
	private ArrayList<EsfSendChatMessageTask> taskMap = new ArrayList<EsfSendChatMessageTask>();

	/**
	 * Getter method for the brokerId
	 * 
	 * @return the brokerId
	 */
	public String getBrokerId() {
		return brokerId;
	}

	/**
	 * Setter method for the brokerId
	 * 
	 * @param brokerId
	 *            the brokerId to set
	 */
	public void setBrokerId(String brokerId) {
		this.brokerId = brokerId;
	}

	/**
	 * Getter method for the imgFiles
	 * 
	 * @return the imgFiles
	 */
	public List<File> getImgFiles() {
		return imgFiles;
	}

	/**
	 * Setter method for the imgFiles
	 * 
	 * @param imgFiles
	 *            the imgFiles to set
	 */
	public void setImgFiles(List<File> imgFiles) {
		this.imgFiles = imgFiles;
	}

	/**
	 * 生成聊天数据
	 * 
	 */
	private void generateChatData() {
		ChatMessageDao dao = new ChatMessageDao();
		// Clearing keeps subtasks from an earlier run out of this batch.
		taskMap.clear();
		for (File file : imgFiles) {
			EsfSendChatMessageTask task = new EsfSendChatMessageTask();
			task.setBrokerId(brokerId);
			// setImgFile also sets the content to "[pic_file:<path>]", which becomes the
			// placeholder text in the pending row.
			task.setImgFile(file);
			task.setResend(false);
			task.setStatus(0);
			taskMap.add(task);
			SyChatMessageVm message = new SyChatMessageVm();
			message.setId(task.getTaskId().toString());
			// Status -1 marks the row as pending; taskSuccess stores 0 and taskFail stores 1.
			message.setStatus(-1);
			message.setCon(task.getContent());
			message.setRe(brokerId);
			message.setSe(BrokerConfig.getInstance().getLastBroker()
					.getBrokerId());
			message.setSt(new Date());
			dao.saveOrUpdate(message);
			BrokerBroadcast.broadcastSendChatMessage(task);
		}
	}

	/**
	 * 任务成功
	 * 
	 * @param task
	 * @param result
	 */
	private void taskSuccess(EsfSendChatMessageTask task,
			SyChatMessageVm result) {
		task.setStatus(1);
		result.setStatus(0);
		task.setResult(result);
		ChatMessageDao dao = new ChatMessageDao();
		// The pending row keyed by the subtask id is replaced by the server's message, which
		// carries its own id.
		dao.delete(task.getTaskId().toString());
		dao.saveOrUpdate(result);
		BrokerBroadcast.broadcastSendChatMessage(task);
		// The next image is started after both success and failure, so one failed image does not
		// stop the batch.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				uploadPhoto();
			}
		}, 5000);
	}

	/**
	 * 任务失败
	 * 
	 * @param task
	 */
	private void taskFail(EsfSendChatMessageTask task) {
		task.setStatus(2);
		SyChatMessageVm message = new SyChatMessageVm();
		message.setId(task.getTaskId().toString());
		message.setCon(task.getContent());
		message.setRe(brokerId);
		message.setSe(BrokerConfig.getInstance().getLastBroker().getBrokerId());
		message.setSt(new Date());
		message.setStatus(1);
		ChatMessageDao dao = new ChatMessageDao();
		dao.saveOrUpdate(message);
		BrokerBroadcast.broadcastSendChatMessage(task);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				uploadPhoto();
			}
		}, 5000);
	}

	/**
	 * 上传照片
	 * 
	 */
	private void uploadPhoto() {
		// An empty queue ends the chain.
		if (taskMap.size() == 0) {
			return;
		}
		final EsfSendChatMessageTask task = taskMap.get(0);
		// The subtask is removed before it is uploaded, so a failed image is not retried in this
		// batch.
		taskMap.remove(0);
		// A missing file fails the subtask without a network call, and taskFail still moves on to
		// the next image.
		if (task.getImgFile() == null || !task.getImgFile().exists()) {
			taskFail(task);
			return;
		}
		task.setContent("[pic_file:" + task.getImgFile().toString() + "]");

		ApiInputParams input = new ApiInputParams();
		input.put("Token", BrokerConfig.getInstance().getLastBroker()
				.getFileToken());
		input.put("Mark", 7);
		// The image is compressed with limits 1280 and 1024; a result that is a different File
		// object is deleted after the response.
		File tempFiles = ImageUtils.compressImage(BrokerApplication.gApplication
				, task.getImgFile().toString(), 1280, 1024);
		OpenApi.uploadChatImage(input, tempFiles, new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn ret) {
				if (tempFiles != task.getImgFile()) {
					tempFiles.delete();
				}
				if (ret != null && ret.getStatusCode() == 1) {
					SyAppChatImgVm apiReturn = ret
							.fromExtend(SyAppChatImgVm.class);
					if (apiReturn != null
							&& !StringUtils.isEmpty(apiReturn.getPic())) {
						// Quotes are stripped from the returned id, so "\"abc\"" becomes abc and
						// the message "[pic_abc]".
						String imgguid = apiReturn.getPic().replace("\"", "");
						task.setContent("[pic_" + imgguid + "]");
						sendChatContent(task);
					} else {
						taskFail(task);
					}
				} else {
					taskFail(task);
				}
			}
		});
	}

	/**
	 * 发送聊天内容
	 * 
	 * @param task
	 */
	private void sendChatContent(final EsfSendChatMessageTask task) {
		// "Rid" is the receiving broker and "Msg" the image reference built after the upload.
		ApiInputParams input = new ApiInputParams("Rid", task.getBrokerId());
		// 消息内容
		input.put("Msg", task.getContent());
		OpenApi.sendChatMessage(input, new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn ret) {
				if (ret != null && ret.getStatusCode() == 1) {
					SyChatMessageVm chatMessageDetailno = ret
							.fromExtend(SyChatMessageVm.class);
					taskSuccess(task, chatMessageDetailno);
				} else {
					taskFail(task);
				}
			}
		});
	}

	/**
	 * 后台执行
	 * 
	 * @param multitask
	 */
	public static void doBackground(
			final EsfSendChatMessageMultiImgTask multitask) {
		// A missing broker id or an empty file list does nothing: no status, rows or broadcasts.
		if (StringUtils.isEmpty(multitask.brokerId)
				|| multitask.imgFiles == null
				|| multitask.imgFiles.size() == 0) {
			return;
		}
		multitask.setStatus(0);
		multitask.generateChatData();
		multitask.uploadPhoto();
	}
}
