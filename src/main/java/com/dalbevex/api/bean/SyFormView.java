/*
 * Represents one row of an application form: a key and value pair, a flag marking heading rows,
 * and attached images. The getters are read-only.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 申请表单的一行
 */
public class SyFormView implements Serializable {
	private static final long serialVersionUID = -1783633886593043598L;

	/**
	 * 名称，FILES_KEY 为附件
	 */
	private String Key;
	/**
	 * 值
	 */
	private String Val;
	/**
	 * 是否标题行
	 */
	private boolean Tit;
	/**
	 * 附件
	 */
	private SyTradingImgVm[] Files;

	public String getKey() {
		return Key;
	}
	public String getVal() {
		return Val;
	}
	/**
	 * Tit is a primitive boolean, so a row counts as a non-heading row unless it arrived set to
	 * true.
	 */
	public boolean isTit() {
		return Tit;
	}
	/**
	 * Returns the array itself, which may be null. Changes to its elements show up in this row.
	 */
	public SyTradingImgVm[] getFiles() {
		return Files;
	}
}
