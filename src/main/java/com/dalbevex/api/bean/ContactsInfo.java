/*
 * Name and phone pair for one contact, set only through the constructor and never changed
 * afterwards.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 从手机通讯录选出的联系人（选择页以 "Selected" 返回）
 */
public class ContactsInfo implements Serializable {
	private static final long serialVersionUID = 7553507098585928485L;

	/**
	 * 姓名
	 */
	private String Name;
	/**
	 * 电话
	 */
	private String Phone;

	public ContactsInfo(String name, String phone) {
		Name = name;
		Phone = phone;
	}

	public String getName() {
		return Name;
	}
	public String getPhone() {
		return Phone;
	}
}
