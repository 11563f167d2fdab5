/*
 * Result of a business-card upload: the full card image address and its thumbnail address, both
 * exposed through getters only.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 上传的名片（Upload/AppUploadPersonCard）
 */
public class SyAppPersonCardVm implements Serializable {
	private static final long serialVersionUID = -1566622676683807415L;

	/**
	 * 名片
	 */
	private String PhotoUrl;
	/**
	 * 名片缩略图
	 */
	private String PhotoUrlS;

	public String getPhotoUrl() {
		return PhotoUrl;
	}

	/**
	 * The thumbnail address is stored separately from PhotoUrl; neither is derived from the other
	 * here.
	 */
	public String getPhotoUrlS() {
		return PhotoUrlS;
	}
}
