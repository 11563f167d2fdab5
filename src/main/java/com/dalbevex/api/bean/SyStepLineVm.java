/*
 * Approval progress for a trade order. Csn gives the name of the current step as a plain string,
 * and Step holds the full list of SyStepLine entries.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 审批状态（交易订单，Home/SyGetStepLine）
 */
public class SyStepLineVm implements Serializable {
	private static final long serialVersionUID = 2646187284709798335L;

	/**
	 * 当前审批环节
	 */
	private String Csn;
	/**
	 * 审批环节
	 */
	private List<SyStepLine> Step;

	public String getCsn() {
		return Csn;
	}
	public List<SyStepLine> getStep() {
		return Step;
	}
}
