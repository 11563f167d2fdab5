/*
 * One page of clients: page number, total pages and SyListContentVm rows.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 客人列表的一页
 */
public class SyCustomerList implements Serializable {
	private static final long serialVersionUID = 3095843229572478405L;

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
	private List<SyListContentVm> List;

	public int getCp() {
		return Cp;
	}
	public int getPc() {
		return Pc;
	}
	/**
	 * Returns the stored list itself, which may be null.
	 */
	public List<SyListContentVm> getList() {
		return List;
	}
}
