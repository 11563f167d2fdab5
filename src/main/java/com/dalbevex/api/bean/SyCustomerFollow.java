/*
 * One follow-up entry: who followed up, when, what was noted, where, and photo addresses. Each
 * field is exposed through a getter only.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 一条跟进
 */
public class SyCustomerFollow implements Serializable {
	private static final long serialVersionUID = -8793478224485870326L;

	/**
	 * 跟进人
	 */
	private String Bn;
	/**
	 * 跟进时间
	 */
	private Date Ct;
	/**
	 * 跟进内容
	 */
	private String Cn;
	/**
	 * 位置
	 */
	private String Ad;
	/**
	 * 照片地址
	 */
	private List<String> Pic;

	public String getBn() {
		return Bn;
	}
	/**
	 * Returns the bean's own mutable Date instance.
	 */
	public Date getCt() {
		return Ct;
	}
	public String getCn() {
		return Cn;
	}
	public String getAd() {
		return Ad;
	}
	/**
	 * Returns the stored list of photo addresses itself, which may be null or empty.
	 */
	public List<String> getPic() {
		return Pic;
	}
}
