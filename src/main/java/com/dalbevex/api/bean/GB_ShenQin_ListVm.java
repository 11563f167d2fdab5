/*
 * Wrapper whose single List field holds a listing's applications; null when the field is absent.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 房源的申请列表
 */
public class GB_ShenQin_ListVm implements Serializable {
	private static final long serialVersionUID = 7893788405184598860L;

	/**
	 * 列表数据
	 */
	private List<GB_ShenQin_Vm> List;

	public List<GB_ShenQin_Vm> getList() {
		return List;
	}
}
