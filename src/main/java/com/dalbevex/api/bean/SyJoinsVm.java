/*
 * Describes one participant in a trade: owner name, person, department, role, performance
 * department code and person ID. Bna can only be read and Pid can only be written.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 交易参与人
 */
public class SyJoinsVm implements Serializable {
	private static final long serialVersionUID = -252309354595554406L;

	/**
	 * 归属名称
	 */
	private String Bna;
	/**
	 * 人员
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
	 * 业绩部门（SyConstDict.YeJiBuMenSearchListHeads）
	 */
	private Integer Btp;
	/**
	 * 人员ID
	 */
	private String Pid;

	public String getBna() {
		return Bna;
	}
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
	 * Btp is a boxed Integer and can be null. Unboxing it into int without a check throws
	 * NullPointerException.
	 */
	public Integer getBtp() {
		return Btp;
	}
	public void setBtp(Integer btp) {
		Btp = btp;
	}
	/**
	 * Pid has no getter in this class, so once set it leaves the object only through serialization
	 * or reflection.
	 */
	public void setPid(String pid) {
		Pid = pid;
	}
}
