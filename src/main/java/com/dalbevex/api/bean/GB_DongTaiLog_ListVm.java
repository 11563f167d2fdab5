/*
 * Wraps the per-type log counts in a single List field; getList returns null if that field was
 * never filled.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 房源各类日志的数量
 */
public class GB_DongTaiLog_ListVm implements Serializable {
	private static final long serialVersionUID = -776448854689784673L;

	/**
	 * 列表数据
	 */
	private List<GB_DongTaiLog_Vm> List;

	public List<GB_DongTaiLog_Vm> getList() {
		return List;
	}
}
