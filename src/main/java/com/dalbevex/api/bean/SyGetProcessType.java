/*
 * Carries two lists of SyPorcessTypeVm. Because their equals compares only Id, calls such as
 * contains or indexOf on these lists match entries by Id.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 审批类型（Home/SyGetProcessType）
 */
public class SyGetProcessType implements Serializable {
	private static final long serialVersionUID = -146045413437440385L;

	/**
	 * 类型
	 */
	private List<SyPorcessTypeVm> Parent;
	/**
	 * 名称
	 */
	private List<SyPorcessTypeVm> Sub;

	public List<SyPorcessTypeVm> getParent() {
		return Parent;
	}
	public List<SyPorcessTypeVm> getSub() {
		return Sub;
	}
}
