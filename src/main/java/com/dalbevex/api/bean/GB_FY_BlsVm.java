/*
 * Read-only record for one owner of a listing: ID, name, avatar, phone, and ownership role as text
 * plus a type code. There are no setters, so it is filled by reflection or deserialization.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 房源的一位归属人
 */
public class GB_FY_BlsVm implements Serializable {
	private static final long serialVersionUID = -3694891758723939577L;

	/**
	 * 经纪人ID
	 */
	private String Uid;
	/**
	 * 经纪人姓名
	 */
	private String Una;
	/**
	 * 头像
	 */
	private String Icon;
	/**
	 * 电话
	 */
	private String Tel;
	/**
	 * 归属身份
	 */
	private String Bts;
	/**
	 * 归属身份类型
	 */
	private int Btp;

	public String getUid() {
		return Uid;
	}
	public String getUna() {
		return Una;
	}
	public String getIcon() {
		return Icon;
	}
	public String getTel() {
		return Tel;
	}
	public String getBts() {
		return Bts;
	}
	public int getBtp() {
		return Btp;
	}
}
