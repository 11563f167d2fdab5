/*
 * Follow-up list: a total item count and the entries returned with it.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 跟进列表
 */
public class SyCustomerFollowList implements Serializable {
	private static final long serialVersionUID = 7372711016498638553L;

	/**
	 * 总条数
	 */
	private int Ic;
	/**
	 * 列表数据
	 */
	private List<SyCustomerFollow> List;

	/**
	 * Stored apart from the list, so it need not equal getList().size().
	 */
	public int getIc() {
		return Ic;
	}
	public List<SyCustomerFollow> getList() {
		return List;
	}
}
