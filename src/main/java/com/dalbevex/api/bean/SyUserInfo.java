/*
 * Read-only description of one person: id, name, department and role, all as strings.
 * SyUserAutocompleteVm extends it without adding fields, so changes here also change that type.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 人员（Common/GetBrokerNameOrTel）
 */
public class SyUserInfo implements Serializable {
	private static final long serialVersionUID = -3510609729846147798L;

	/**
	 * 人员ID
	 */
	private String Id;
	/**
	 * 姓名
	 */
	private String Name;
	/**
	 * 部门
	 */
	private String Dept;
	/**
	 * 角色
	 */
	private String Role;

	public String getId() {
		return Id;
	}
	public String getName() {
		return Name;
	}
	public String getDept() {
		return Dept;
	}
	public String getRole() {
		return Role;
	}
}
