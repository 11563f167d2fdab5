/*
 * One page of listing logs: Cp is the current page, Pc the page count, and List the entries.
 * Comparing Cp with Pc tells whether more pages remain.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 房源动态（历史日志）的一页
 */
public class GB_DongTai_ListVm implements Serializable {
	private static final long serialVersionUID = -2765670983550582840L;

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
	private List<SyDemandLogVm> List;

	public int getCp() {
		return Cp;
	}
	public int getPc() {
		return Pc;
	}
	public List<SyDemandLogVm> getList() {
		return List;
	}
}
