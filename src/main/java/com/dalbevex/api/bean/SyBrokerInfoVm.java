/*
 * A broker shown as a message partner: ID, name, avatar, mobile number and online status. All of
 * these can be written through setters.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 经纪人信息（私信对象）
 */
public class SyBrokerInfoVm implements Serializable {
	private static final long serialVersionUID = 7606440239471477585L;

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
	/**
	 * 手机号码
	 */
	private String Te;
	/**
	 * 在线状态，1:在线
	 */
	private int Ol;

	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getNa() {
		return Na;
	}
	public void setNa(String na) {
		Na = na;
	}
	public String getIcon() {
		return Icon;
	}
	public void setIcon(String icon) {
		Icon = icon;
	}
	public void setTe(String te) {
		Te = te;
	}
	/**
	 * Returns the raw status code; values other than 1 pass through unmapped.
	 */
	public int getOl() {
		return Ol;
	}
	/**
	 * Stores any int unchecked, so a status update can be written straight in.
	 */
	public void setOl(int ol) {
		Ol = ol;
	}
}
