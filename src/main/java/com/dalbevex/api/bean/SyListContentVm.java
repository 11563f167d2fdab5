/*
 * Holds one list entry, an ID and a display name, both read-only.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 人员/客户列表的一项
 */
public class SyListContentVm implements Serializable {
	private static final long serialVersionUID = 3206907994244484118L;

	private String Id;
	/**
	 * 名称
	 */
	private String Lg;

	public String getId() {
		return Id;
	}
	public String getLg() {
		return Lg;
	}
}
