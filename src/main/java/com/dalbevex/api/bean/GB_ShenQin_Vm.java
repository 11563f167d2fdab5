/*
 * Read-only application row. Every field, including the time Dt, is a plain string that is used as
 * received, with no parsing.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 房源的一条申请
 */
public class GB_ShenQin_Vm implements Serializable {
	private static final long serialVersionUID = 6890707648131396650L;

	/**
	 * 申请类型
	 */
	private String Atp;
	/**
	 * 申请人
	 */
	private String Una;
	/**
	 * 申请时间
	 */
	private String Dt;
	/**
	 * 状态
	 */
	private String Stan;

	public String getAtp() {
		return Atp;
	}
	public String getUna() {
		return Una;
	}
	public String getDt() {
		return Dt;
	}
	public String getStan() {
		return Stan;
	}
}
