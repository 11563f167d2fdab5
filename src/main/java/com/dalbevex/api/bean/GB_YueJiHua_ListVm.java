/*
 * One page of monthly plans: Cp is the current page, Pc the page count, and List the rows on this
 * page.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 月计划列表的一页
 */
public class GB_YueJiHua_ListVm implements Serializable {
	private static final long serialVersionUID = -6417028894325317560L;

	/**
	 * 页码
	 */
	private int Cp;
	/**
	 * 总页数
	 */
	private int Pc;
	/**
	 * 列表数据
	 */
	private List<GB_YueJiHua_Vm> List;

	public int getCp() {
		return Cp;
	}
	public int getPc() {
		return Pc;
	}
	public List<GB_YueJiHua_Vm> getList() {
		return List;
	}
}
