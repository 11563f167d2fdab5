/*
 * Result of an image upload, holding only the address of the stored picture.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 上传的图片（Upload/AppUploadChatImg、AppUploadIcon）
 */
public class SyAppChatImgVm implements Serializable {
	private static final long serialVersionUID = -3692030070762553288L;

	/**
	 * 图片地址
	 */
	private String Pic;

	public String getPic() {
		return Pic;
	}
}
