/*
 * One titled section of deal information holding two string lists: lines shown across the full
 * width and lines laid out in two columns.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 成交报告中的一段信息
 */
public class SyAgreementInfo implements Serializable {
	private static final long serialVersionUID = 1346661989359068718L;

	/**
	 * 标题
	 */
	private String Title;
	/**
	 * 整行内容
	 */
	private List<String> Con1;
	/**
	 * 两列内容
	 */
	private List<String> Con2;

	public String getTitle() {
		return Title;
	}
	public List<String> getCon1() {
		return Con1;
	}
	/**
	 * Con1 and Con2 are independent, and either may be null or empty without affecting the other.
	 */
	public List<String> getCon2() {
		return Con2;
	}
}
