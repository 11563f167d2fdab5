/*
 * Holds the editable content of one happy-news post. SyHappyNewspaperViewModel extends it with an
 * ID and a creation time.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 喜报（Account/GetTodayHappyNewspaperListView）
 */
public class SyHappyNewsPaperEditViewModel implements Serializable {
	private static final long serialVersionUID = 3646332687188452676L;

	/**
	 * 标题
	 */
	private String ContentName;
	/**
	 * 内容
	 */
	private String ContentMsg;
	/**
	 * 金额
	 */
	private String ContentMoney;
	/**
	 * 模板 1-5
	 */
	private int ContentTemplate;

	public String getContentName() {
		return ContentName;
	}
	public String getContentMsg() {
		return ContentMsg;
	}
	/**
	 * The amount is kept as text, so no numeric parsing or formatting happens here.
	 */
	public String getContentMoney() {
		return ContentMoney;
	}
	/**
	 * This is a primitive int, so an unset template reads 0, which is outside the stated 1–5
	 * range.
	 */
	public int getContentTemplate() {
		return ContentTemplate;
	}
}
