/*
 * Implements the shared path for posts with photos. publish either compresses and uploads every
 * photo, then posts with the photo ids the server returns, or posts directly with null ids when
 * there are no photos. Both requests use TaskResponse, so any failure leads to taskFail, and a
 * successful post ends in taskSuccess. Subclasses only supply the actual post request.
 */
package com.dalbevex.esferp.task;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.util.ImageUtils;

import java.io.File;
import java.util.List;

/**
 * 带照片的发布（广播、日报）：先上传照片，再把返回的照片编号随内容提交
 */
public abstract class PhotoPostTask extends PublishTask {
	private static final long serialVersionUID = -6213218875983371474L;

	private String content;
	private List<File> photoList;
	/**
	 * Sent as Token with the photo upload; it is not used on the post itself.
	 */
	private String fileToken;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	/**
	 * 提交内容，photoIds 为照片编号（没有照片时为null）
	 */
	abstract void post(String[] photoIds, ApiResponseBase base);

	@Override
	void publish() {
		// A null or empty list skips the upload entirely.
		if (photoList != null && photoList.size() > 0) {
			uploadPhoto();
		} else {
			post(null);
		}
	}

	private void uploadPhoto() {
		ApiInputParams input = new ApiInputParams();
		input.put("Token", fileToken);
		input.put("Mark", 7);
		input.put("Dir", 12);
		// 压缩生成的是临时文件，上传后删除
		final File[] files = new File[photoList.size()];
		for (int i = 0; i < photoList.size(); i++) {
			// Each photo is compressed with 1024 by 1024 as the size arguments; the files array
			// keeps the same order as photoList.
			files[i] = ImageUtils.compressImage(BrokerApplication.gApplication, photoList.get(i).toString(), 1024, 1024);
		}
		OpenApi.uploadRelatedPhoto(input, files, new TaskResponse() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn rtnObj) {
				// Runs on every response, success or failure, before the base class decides the
				// outcome, so the compressed copies are always removed.
				for (File f : files) {
					f.delete();
				}
				super.onResponse(completed, rtnObj);
			}

			@Override
			void onSuccess(ApiBaseReturn rtnObj) {
				// The response's Extend is parsed as a String array of photo ids and passed on to
				// the post.
				post(rtnObj.fromExtend(String[].class));
			}
		});
	}

	/**
	 * Wraps the subclass's post in a response that completes the task on success.
	 */
	private void post(String[] photoIds) {
		post(photoIds, new TaskResponse() {
			@Override
			void onSuccess(ApiBaseReturn rtnObj) {
				taskSuccess();
			}
		});
	}
}
