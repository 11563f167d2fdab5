/*
 * Tracks one photo in a form together with the action to apply to it, using the Operation codes
 * above. One constructor covers an existing server photo; the other takes an explicit operation.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 表单中一张图片的操作记录。
 * Operation：0 原有未变，1 新增的本地文件，2 删除，3 改了类别（ChangeFromType 为原类别）
 */
public class PhotoOperation implements Serializable {
	private static final long serialVersionUID = -9181404862076339930L;

	/**
	 * 图片类别
	 */
	private int Type;
	/**
	 * 操作
	 */
	private int Operation;
	/**
	 * 图片：本地文件路径或地址
	 */
	private String Photo;
	/**
	 * 服务器上的图片ID，新增的为空
	 */
	private String Id;
	/**
	 * 改类别前的类别
	 */
	private int ChangeFromType;

	/**
	 * No-argument constructor for reflection or deserialization; every int starts at 0.
	 */
	public PhotoOperation() {
	}

	/**
	 * 服务器上已有的图片
	 */
	public PhotoOperation(int type, String photo, String id) {
		// Leaves Operation at 0, the unchanged code, and ChangeFromType at 0.
		Type = type;
		Photo = photo;
		Id = id;
	}

	/**
	 * Leaves Id null, which matches a newly added local file.
	 */
	public PhotoOperation(int type, int operation, String photo) {
		Type = type;
		Operation = operation;
		Photo = photo;
	}

	public int getType() {
		return Type;
	}
	public void setType(int type) {
		Type = type;
	}
	public int getOperation() {
		return Operation;
	}
	/**
	 * Setting Operation to 3 needs ChangeFromType set as well, so the original type is kept.
	 */
	public void setOperation(int operation) {
		Operation = operation;
	}
	public String getPhoto() {
		return Photo;
	}
	public void setPhoto(String photo) {
		Photo = photo;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public int getChangeFromType() {
		return ChangeFromType;
	}
	/**
	 * Record the original type here before calling setType with the new one, or the old value is
	 * lost.
	 */
	public void setChangeFromType(int changeFromType) {
		ChangeFromType = changeFromType;
	}
}
