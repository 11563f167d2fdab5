/*
 * One row of a performance split: recipient name and ID, department, role, two percentages,
 * performance amount, commission points, and due, paid and unpaid commission, plus a remark. The
 * numbers are boxed Double, so any of them can be null. Every field is set through a setter.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 业绩拆分的一项
 */
public class SyDistributionVm implements Serializable {
	private static final long serialVersionUID = -2653696356284527770L;

	/**
	 * 分配对象
	 */
	private String Pna;
	/**
	 * 所属部门
	 */
	private String Dep;
	/**
	 * 角色
	 */
	private String Ro;
	/**
	 * 占类型百分比
	 */
	private Double Tpt;
	/**
	 * 占提成百分比
	 */
	private Double Ept;
	/**
	 * 业绩
	 */
	private Double Amt;
	/**
	 * 佣金点数
	 */
	private Double Cpt;
	/**
	 * 应发提成
	 */
	private Double Pam;
	/**
	 * 已发提成
	 */
	private Double Apay;
	/**
	 * 未发提成
	 */
	private Double Npay;
	/**
	 * 备注
	 */
	private String Re;
	/**
	 * 分配对象ID
	 */
	private String Pid;

	public String getPna() {
		return Pna;
	}
	public void setPna(String pna) {
		Pna = pna;
	}
	public String getDep() {
		return Dep;
	}
	public void setDep(String dep) {
		Dep = dep;
	}
	public String getRo() {
		return Ro;
	}
	public void setRo(String ro) {
		Ro = ro;
	}
	/**
	 * Boxed Double: unboxing a null value into a double throws NullPointerException, so check for
	 * null before doing arithmetic.
	 */
	public Double getTpt() {
		return Tpt;
	}
	public void setTpt(Double tpt) {
		Tpt = tpt;
	}
	public Double getEpt() {
		return Ept;
	}
	public void setEpt(Double ept) {
		Ept = ept;
	}
	public Double getAmt() {
		return Amt;
	}
	public void setAmt(Double amt) {
		Amt = amt;
	}
	public Double getCpt() {
		return Cpt;
	}
	public void setCpt(Double cpt) {
		Cpt = cpt;
	}
	/**
	 * Due, paid and unpaid amounts are stored independently; nothing here keeps unpaid equal to
	 * due minus paid, so 1000, 400 and 500 are all accepted together.
	 */
	public Double getPam() {
		return Pam;
	}
	public void setPam(Double pam) {
		Pam = pam;
	}
	public Double getApay() {
		return Apay;
	}
	public void setApay(Double apay) {
		Apay = apay;
	}
	public Double getNpay() {
		return Npay;
	}
	public void setNpay(Double npay) {
		Npay = npay;
	}
	public String getRe() {
		return Re;
	}
	public void setRe(String re) {
		Re = re;
	}
	public void setPid(String pid) {
		Pid = pid;
	}
}
