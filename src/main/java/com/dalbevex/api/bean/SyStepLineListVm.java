/*
 * Approval progress for an application. It holds the list of SyStepLine entries and a flag (Opt)
 * that says whether the current user may act on the pending step.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 审批状态（申请）
 */
public class SyStepLineListVm implements Serializable {
	private static final long serialVersionUID = 2155318031272472349L;

	/**
	 * 当前人员能否处理
	 */
	private boolean Opt;
	private List<SyStepLine> List;

	public boolean isOpt() {
		return Opt;
	}
	public List<SyStepLine> getList() {
		return List;
	}
}
