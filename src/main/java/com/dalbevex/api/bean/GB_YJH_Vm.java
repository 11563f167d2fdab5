/*
 * Envelope whose only field, Vm, holds the monthly plan detail.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 月计划详情的返回
 */
public class GB_YJH_Vm implements Serializable {
	private static final long serialVersionUID = 3953534150356888952L;

	/**
	 * 月计划
	 */
	private GB_YJH_DetailVm Vm;

	public GB_YJH_DetailVm getVm() {
		return Vm;
	}
}
