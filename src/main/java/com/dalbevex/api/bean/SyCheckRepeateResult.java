/*
 * Result of a duplicate check, share or client save: a result code, a prompt title and text, and
 * the ID of a newly added record.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 查重/共享/保存客户的结果
 */
public class SyCheckRepeateResult implements Serializable {
	private static final long serialVersionUID = -2650092979149650803L;

	/**
	 * 结果：0 成功，1 提示，100 可共享
	 */
	private int K;
	/**
	 * 提示标题
	 */
	private String Ct;
	/**
	 * 提示内容
	 */
	private String C;
	/**
	 * 新增的ID
	 */
	private String Kd;

	/**
	 * Returned unmapped; codes other than 0, 1 and 100 have no meaning defined here.
	 */
	public int getK() {
		return K;
	}
	public String getCt() {
		return Ct;
	}
	public String getC() {
		return C;
	}
	/**
	 * The new record's ID, read separately from the prompt fields.
	 */
	public String getKd() {
		return Kd;
	}
}
