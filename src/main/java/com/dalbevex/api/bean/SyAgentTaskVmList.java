/*
 * One page of to-do tasks: current page number, total page count and the tasks on that page.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 待办任务的一页
 */
public class SyAgentTaskVmList implements Serializable {
	private static final long serialVersionUID = -7729883412270542229L;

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
	private List<SyAgentTaskVm> List;

	public int getCp() {
		return Cp;
	}
	/**
	 * No check ties the page number to this total, and the list field may be null.
	 */
	public int getPc() {
		return Pc;
	}
	public List<SyAgentTaskVm> getList() {
		return List;
	}
}
