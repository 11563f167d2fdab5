/*
 * Wrapper for the people found by a name-or-phone search: a single list of SyUserAutocompleteVm
 * entries.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 按姓名或电话查出的人员列表
 */
public class SyUserAutocompletesVm implements Serializable {
	private static final long serialVersionUID = -2239577552485436L;

	private List<SyUserAutocompleteVm> List;

	public List<SyUserAutocompleteVm> getList() {
		return List;
	}
}
