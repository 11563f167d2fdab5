/*
 * One item from an estate search: the estate ID and estate name, exposed through getters only.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 楼盘/小区搜索的一项
 */
public class SyAutomaticHouseRepository implements Serializable {
	private static final long serialVersionUID = 692607516606024976L;

	/**
	 * 楼盘ID
	 */
	private String Id;
	/**
	 * 楼盘名称
	 */
	private String Pn;

	public String getId() {
		return Id;
	}
	public String getPn() {
		return Pn;
	}
}
