/*
 * Wrapper whose single List field holds the owner relations; getList returns null when the field
 * is absent.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 房源的业主关系列表
 */
public class GB_FY_GuanXi_ListVm implements Serializable {
	private static final long serialVersionUID = -6120373630236679771L;

	/**
	 * 列表数据
	 */
	private List<GB_FY_GuanXiVm> List;

	public List<GB_FY_GuanXiVm> getList() {
		return List;
	}
}
