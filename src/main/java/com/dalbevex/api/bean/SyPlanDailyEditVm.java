/*
 * Holds one daily plan together with a schedule list of the same type.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 日计划
 */
public class SyPlanDailyEditVm implements Serializable {
	private static final long serialVersionUID = -1613493792219741586L;

	/**
	 * 一条日计划
	 */
	private SyPlanDailyEdit Vm;
	/**
	 * 日程列表
	 */
	private List<SyPlanDailyEdit> List;

	public SyPlanDailyEdit getVm() {
		return Vm;
	}
	/**
	 * May be null. Inside this class, an expression named List means this field.
	 */
	public List<SyPlanDailyEdit> getList() {
		return List;
	}
}
