/*
 * Read-only record of one finance photo: its ID, address and type code. There are no setters, so
 * it is filled by reflection or deserialization.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 金融单的一张图片
 */
public class FinancePhotoReleated implements Serializable {
	private static final long serialVersionUID = 2806351219169253942L;

	/**
	 * 图片ID
	 */
	private String Id;
	/**
	 * 图片地址
	 */
	private String PhotoFile;
	/**
	 * 图片类别
	 */
	private int PhotoType;

	public String getId() {
		return Id;
	}
	public String getPhotoFile() {
		return PhotoFile;
	}
	public int getPhotoType() {
		return PhotoType;
	}
}
