/*
 * One page of plan or selectable listings: Cp is the current page, Pc the page count, and List the
 * items on this page.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 计划/可选房源的一页
 */
public class GB_JiHua_ListVm implements Serializable {
	private static final long serialVersionUID = 8941522276725922151L;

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
	private List<SyJiHuaListItem> List;

	public int getCp() {
		return Cp;
	}
	public int getPc() {
		return Pc;
	}
	public List<SyJiHuaListItem> getList() {
		return List;
	}
}
