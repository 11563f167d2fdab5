/*
 * Holds one broadcast's details: author, time, text, location and photo addresses. All getters are
 * read-only.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 一条广播（Home/GetGuangBoInfo）
 */
public class SyGuangBoVm implements Serializable {
	private static final long serialVersionUID = 5093127716470262745L;

	/**
	 * 发布人
	 */
	private String Una;
	/**
	 * 发布时间
	 */
	private Date Ct;
	/**
	 * 广播内容
	 */
	private String Con;
	/**
	 * 位置
	 */
	private String Ad;
	/**
	 * 照片地址
	 */
	private List<String> Pic;

	public String getUna() {
		return Una;
	}
	/**
	 * Returns the stored Date itself, and Date is mutable, so a caller that changes it also
	 * changes this object.
	 */
	public Date getCt() {
		return Ct;
	}
	public String getCon() {
		return Con;
	}
	public String getAd() {
		return Ad;
	}
	/**
	 * Returns the stored list itself, which may be null. Each entry is one photo address string.
	 */
	public List<String> getPic() {
		return Pic;
	}
}
