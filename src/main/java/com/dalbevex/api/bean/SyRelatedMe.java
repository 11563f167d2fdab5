/*
 * Holds one related-to-me message: its type, ID, sender, text and time. All fields are read-only.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 一条与我相关
 */
public class SyRelatedMe implements Serializable {
	private static final long serialVersionUID = -874138363117272460L;

	/**
	 * 消息类型 1/3 跟进 2 广播
	 */
	private int Mty;
	/**
	 * 消息ID
	 */
	private String Mid;
	/**
	 * 发送人
	 */
	private String Una;
	/**
	 * 内容
	 */
	private String Con;
	/**
	 * 时间
	 */
	private Date Ct;

	/**
	 * Mty is a primitive int. Both 1 and 3 mean follow-up, and an unset 0 matches none of the
	 * codes.
	 */
	public int getMty() {
		return Mty;
	}
	public String getMid() {
		return Mid;
	}
	public String getUna() {
		return Una;
	}
	public String getCon() {
		return Con;
	}
	/**
	 * Returns the mutable Date itself, not a copy.
	 */
	public Date getCt() {
		return Ct;
	}
}
