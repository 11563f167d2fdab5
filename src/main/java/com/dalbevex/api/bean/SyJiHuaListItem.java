/*
 * Represents one row of a plan list. Only Title and Type can be changed, and Id, Start, End,
 * Coding1 and Coding2 arrive already set.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 计划列表的一项
 */
public class SyJiHuaListItem implements Serializable {
	private static final long serialVersionUID = 2154478406962865388L;

	private String Id;
	/**
	 * 标题
	 */
	private String Title;
	/**
	 * 显示样式 1-5
	 */
	private int Type;
	/**
	 * 开始时间
	 */
	private String Start;
	/**
	 * 结束时间
	 */
	private String End;
	private String Coding1;
	private String Coding2;

	public String getId() {
		return Id;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public int getType() {
		return Type;
	}
	/**
	 * Any int is accepted; nothing checks it against the 1–5 style range.
	 */
	public void setType(int type) {
		Type = type;
	}
	/**
	 * Start and End are kept as Strings, so this class does no date parsing or comparison.
	 */
	public String getStart() {
		return Start;
	}
	public String getEnd() {
		return End;
	}
	public String getCoding1() {
		return Coding1;
	}
	public String getCoding2() {
		return Coding2;
	}
}
