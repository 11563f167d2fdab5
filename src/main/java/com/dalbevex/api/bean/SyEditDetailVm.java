/*
 * After-sale record holding an ID, a lock flag and the plan steps, where only the step list can be
 * replaced.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 售后信息
 */
public class SyEditDetailVm implements Serializable {
	private static final long serialVersionUID = -3947737633772279323L;

	/**
	 * 售后ID
	 */
	private String Id;
	/**
	 * 是否锁定
	 */
	private boolean Lk;
	/**
	 * 售后计划步骤
	 */
	private List<SyAfterSalePlanVm> Plan;

	public String getId() {
		return Id;
	}
	public boolean isLk() {
		return Lk;
	}
	public List<SyAfterSalePlanVm> getPlan() {
		return Plan;
	}
	/**
	 * Replaces the whole list reference without checking the lock flag.
	 */
	public void setPlan(List<SyAfterSalePlanVm> plan) {
		Plan = plan;
	}
}
