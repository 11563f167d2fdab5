/*
 * Read-only holder for a share's title, body text and link. It has no setters, so the code that
 * builds or deserializes an instance supplies all three values.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 分享的基本信息
 */
public class SyShareVm implements Serializable {
	private static final long serialVersionUID = 1777026963821973286L;

	/**
	 * 标题
	 */
	private String Title;
	/**
	 * 内容
	 */
	private String Content;
	/**
	 * 链接
	 */
	private String Url;

	public String getTitle() {
		return Title;
	}
	public String getContent() {
		return Content;
	}
	public String getUrl() {
		return Url;
	}
}
