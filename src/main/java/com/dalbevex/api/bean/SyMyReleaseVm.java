/*
 * Holds one published entry: its type, broadcast ID, author, text and time. All fields are
 * read-only.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 一条发布
 */
public class SyMyReleaseVm implements Serializable {
	private static final long serialVersionUID = 4449140782588231236L;

	/**
	 * 发布类型，2 广播
	 */
	private int Rt;
	/**
	 * 广播ID
	 */
	private String Gb;
	/**
	 * 发布人
	 */
	private String Una;
	/**
	 * 内容
	 */
	private String Con;
	/**
	 * 发布时间
	 */
	private Date Ct;

	/**
	 * Rt is a primitive int, so an unset value reads 0. Gb matters when Rt marks a broadcast.
	 */
	public int getRt() {
		return Rt;
	}
	public String getGb() {
		return Gb;
	}
	public String getUna() {
		return Una;
	}
	public String getCon() {
		return Con;
	}
	/**
	 * Returns the mutable Date itself, so changes made by a caller reach this entry.
	 */
	public Date getCt() {
		return Ct;
	}
}
