/*
 * One step of an after-sale plan: sequence number, step name, planned and actual finish times, and
 * the person responsible. All of these can be changed through setters, so a step can be built up
 * or corrected field by field.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 售后计划的一个步骤
 */
public class SyAfterSalePlanVm implements Serializable {
	private static final long serialVersionUID = -100287833877272708L;

	/**
	 * 序号
	 */
	private int Sno;
	/**
	 * 计划名称
	 */
	private String Stn;
	/**
	 * 计划完成时间
	 */
	private String Ptm;
	/**
	 * 实际完成时间
	 */
	private String Ftm;
	/**
	 * 计划完成人ID
	 */
	private String SId;
	/**
	 * 计划完成人
	 */
	private String Psn;

	public int getSno() {
		return Sno;
	}
	/**
	 * The sequence number is stored as given; duplicates or gaps between steps are not checked
	 * here.
	 */
	public void setSno(int sno) {
		Sno = sno;
	}
	public String getStn() {
		return Stn;
	}
	public void setStn(String stn) {
		Stn = stn;
	}
	/**
	 * Times are plain strings, so no format is enforced and no order between planned and actual
	 * time is checked.
	 */
	public String getPtm() {
		return Ptm;
	}
	public void setPtm(String ptm) {
		Ptm = ptm;
	}
	public String getFtm() {
		return Ftm;
	}
	public void setFtm(String ftm) {
		Ftm = ftm;
	}
	public void setSId(String sId) {
		SId = sId;
	}
	public String getPsn() {
		return Psn;
	}
	/**
	 * The responsible person's name is set apart from the ID, so changing one leaves the other
	 * untouched.
	 */
	public void setPsn(String psn) {
		Psn = psn;
	}
}
