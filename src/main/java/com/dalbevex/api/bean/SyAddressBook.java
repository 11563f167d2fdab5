/*
 * One address-book contact with ID, name and avatar, where the avatar is the only field that can
 * be replaced after creation.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 通讯录中的一人
 */
public class SyAddressBook implements Serializable {
	private static final long serialVersionUID = 1922585342192892046L;

	/**
	 * 经纪人ID
	 */
	private String Id;
	/**
	 * 姓名
	 */
	private String Na;
	/**
	 * 头像
	 */
	private String Icon;

	public String getId() {
		return Id;
	}
	public String getNa() {
		return Na;
	}
	public String getIcon() {
		return Icon;
	}
	/**
	 * Replaces only the avatar; ID and name keep their values.
	 */
	public void setIcon(String icon) {
		Icon = icon;
	}
}
