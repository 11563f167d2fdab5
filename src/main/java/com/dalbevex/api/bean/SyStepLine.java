/*
 * One step of an approval chain, with read-only fields only. Sta gives the step's outcome code,
 * and Sna, Una and Ut give its name, handler and time. Nr marks a step that is not yet finished,
 * in which case Wa holds the explanation. Iss decides whether the opinion in Re is shown.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 一个审批环节
 */
public class SyStepLine implements Serializable {
	private static final long serialVersionUID = 2773194225075630210L;

	/**
	 * 是否未完成
	 */
	private boolean Nr;
	/**
	 * 0发起申请 1通过 2拒绝 3已完成
	 */
	private int Sta;
	/**
	 * 环节名称
	 */
	private String Sna;
	/**
	 * 审批人
	 */
	private String Una;
	/**
	 * 处理时间
	 */
	private String Ut;
	/**
	 * 审批意见
	 */
	private String Re;
	/**
	 * 未完成时的说明
	 */
	private String Wa;
	/**
	 * 是否显示意见
	 */
	private boolean Iss;

	public boolean isNr() {
		return Nr;
	}
	public int getSta() {
		return Sta;
	}
	public String getSna() {
		return Sna;
	}
	public String getUna() {
		return Una;
	}
	public String getUt() {
		return Ut;
	}
	public String getRe() {
		return Re;
	}
	public String getWa() {
		return Wa;
	}
	public boolean isIss() {
		return Iss;
	}
}
