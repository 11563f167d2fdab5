/*
 * One monthly plan item: a type code, the plan text and the summary text.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 月计划的一项
 */
public class GB_YJH_ListVm implements Serializable {
	private static final long serialVersionUID = 2009951776492342013L;

	/**
	 * 计划类型 0-8
	 */
	private int PType;
	/**
	 * 计划内容
	 */
	private String Plan;
	/**
	 * 总结内容
	 */
	private String SCont;

	/**
	 * PType can be set but has no getter, so it only matters once serialized.
	 */
	public void setPType(int pType) {
		PType = pType;
	}
	public String getPlan() {
		return Plan;
	}
	public void setPlan(String plan) {
		Plan = plan;
	}
	public String getSCont() {
		return SCont;
	}
	public void setSCont(String sCont) {
		SCont = sCont;
	}
}
