/*
 * Holds one new-house news item: ID, title, time, summary and content. All fields are read-only.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 新房动态
 */
public class SyNewHouseFollowVm implements Serializable {
	private static final long serialVersionUID = -3473213724052058724L;

	private String Id;
	/**
	 * 标题
	 */
	private String Ti;
	/**
	 * 时间
	 */
	private Date Ct;
	/**
	 * 摘要
	 */
	private String Abs;
	/**
	 * 内容（HTML）
	 */
	private String Con;

	public String getId() {
		return Id;
	}
	public String getTi() {
		return Ti;
	}
	public Date getCt() {
		return Ct;
	}
	public String getAbs() {
		return Abs;
	}
	/**
	 * The HTML is returned exactly as stored; this class neither escapes nor strips it.
	 */
	public String getCon() {
		return Con;
	}
}
