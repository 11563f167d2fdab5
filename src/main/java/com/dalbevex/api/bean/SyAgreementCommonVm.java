/*
 * One titled section of broker assignments in a deal report, with each content row held as one
 * string.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 成交报告中的一段经纪人分配
 */
public class SyAgreementCommonVm implements Serializable {
	private static final long serialVersionUID = 4862331405374978759L;

	/**
	 * 标题
	 */
	private String Title;
	/**
	 * 内容，每行以制表符分列
	 */
	private List<String> Con;

	public String getTitle() {
		return Title;
	}
	/**
	 * Returns the stored list itself; splitting each row into columns is left to the caller.
	 */
	public List<String> getCon() {
		return Con;
	}
}
