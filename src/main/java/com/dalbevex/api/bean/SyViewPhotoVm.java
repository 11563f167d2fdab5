/*
 * One photo: an id and the image address string.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 一张图片
 */
public class SyViewPhotoVm implements Serializable {
	private static final long serialVersionUID = -3439876290387913285L;

	private String Id;
	/**
	 * 图片地址
	 */
	private String Pic;

	public String getId() {
		return Id;
	}
	public String getPic() {
		return Pic;
	}
}
