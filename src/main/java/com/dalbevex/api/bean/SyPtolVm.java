/*
 * Holds payment totals for income, expense and overall as pre-formatted strings; no arithmetic
 * happens here.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 款项合计
 */
public class SyPtolVm implements Serializable {
	private static final long serialVersionUID = 2857828860294489991L;

	/**
	 * 合计收入
	 */
	private String Ssl;
	/**
	 * 合计支出
	 */
	private String Szc;
	/**
	 * 合计款项
	 */
	private String Stol;

	public String getSsl() {
		return Ssl;
	}
	public String getSzc() {
		return Szc;
	}
	public String getStol() {
		return Stol;
	}
}
