/*
 * Write-only customer record that is built with setters and then serialized for submission. It has
 * no getters, so its values leave only through reflection or serialization.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 保存客户信息时提交的一位客户（Home/SaveCustomerInfo，键 Cuer 为其 JSON 数组）
 */
public class CustomerInfo implements Serializable {
	private static final long serialVersionUID = -7459671235719589202L;

	/**
	 * 客户ID（编辑时）
	 */
	private String Id;
	/**
	 * 版本（编辑时取自读到的客户）
	 */
	private String Version;
	/**
	 * 姓名
	 */
	private String Name;
	/**
	 * 性别，false:男，true:女
	 */
	private boolean Gender;
	/**
	 * 电话1
	 */
	private String Tel1;
	/**
	 * 电话2
	 */
	private String Tel2;
	/**
	 * 电话3
	 */
	private String Tel3;
	/**
	 * 备注/地址
	 */
	private String Address;
	/**
	 * 来访渠道（字典键）
	 */
	private int Channel;

	/**
	 * Id and Version stay null unless set, which the field comments tie to creating rather than
	 * editing.
	 */
	public void setId(String id) {
		Id = id;
	}
	public void setVersion(String version) {
		Version = version;
	}
	public void setName(String name) {
		Name = name;
	}
	/**
	 * false maps to male and true to female, so an unset Gender reads as male.
	 */
	public void setGender(boolean gender) {
		Gender = gender;
	}
	public void setTel1(String tel1) {
		Tel1 = tel1;
	}
	public void setTel2(String tel2) {
		Tel2 = tel2;
	}
	public void setTel3(String tel3) {
		Tel3 = tel3;
	}
	public void setAddress(String address) {
		Address = address;
	}
	/**
	 * An unset Channel reads as 0.
	 */
	public void setChannel(int channel) {
		Channel = channel;
	}
}
