/*
 * Holds one payment record: type, income or expense direction, expected and actual amounts with
 * their times as strings, a remark and a category.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 一条款项流水（Home/SavePaymentList 的 pay）
 */
public class SyPaymentDetailVm implements Serializable {
	private static final long serialVersionUID = 53290881561991002L;

	/**
	 * 款项类型
	 */
	private int Pt;
	/**
	 * 收/支 0收入 1支出
	 */
	private int Szt;
	/**
	 * 应收金额
	 */
	private Double Pay;
	/**
	 * 应收时间
	 */
	private String Rt;
	/**
	 * 实收金额
	 */
	private Double Amt;
	/**
	 * 实收时间
	 */
	private String Dt;
	/**
	 * 备注
	 */
	private String Re;
	/**
	 * 0业绩 1代收代付
	 */
	private int Btp;

	public int getPt() {
		return Pt;
	}
	public void setPt(int pt) {
		Pt = pt;
	}
	/**
	 * Szt is a primitive int, so an unset direction reads 0, which is the income code.
	 */
	public int getSzt() {
		return Szt;
	}
	public void setSzt(int szt) {
		Szt = szt;
	}
	/**
	 * Pay and Amt are boxed Doubles, so null separates an unfilled amount from 0.0. Unboxing null
	 * throws NullPointerException.
	 */
	public Double getPay() {
		return Pay;
	}
	public void setPay(Double pay) {
		Pay = pay;
	}
	/**
	 * Rt and Dt are plain Strings, and this class does no date parsing.
	 */
	public String getRt() {
		return Rt;
	}
	public void setRt(String rt) {
		Rt = rt;
	}
	public Double getAmt() {
		return Amt;
	}
	public void setAmt(Double amt) {
		Amt = amt;
	}
	public void setDt(String dt) {
		Dt = dt;
	}
	public void setRe(String re) {
		Re = re;
	}
	/**
	 * Btp defaults to 0, which is the performance category, unless this setter runs. Dt and Re
	 * likewise have setters but no getters.
	 */
	public void setBtp(int btp) {
		Btp = btp;
	}
}
