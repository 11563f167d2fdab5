/*
 * Filter values for the transaction list: code, status and stage, time range, seller and buyer,
 * listing code and community. St and Flt are Integer, so they can stay null instead of defaulting
 * to 0.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 交易列表的筛选条件
 */
public class JY_ShaiXuanVm implements Serializable {
	private static final long serialVersionUID = 8438801622418779417L;

	/**
	 * 交易编号
	 */
	private String Cd;
	/**
	 * 交易状态
	 */
	private Integer St;
	/**
	 * 交易环节
	 */
	private Integer Flt;
	/**
	 * 开始时间
	 */
	private String Stm;
	/**
	 * 结束时间
	 */
	private String Etm;
	/**
	 * Stm1, Etm1, Yad, Qad and Cad have getters only, so they keep whatever value reflection or
	 * deserialization put there.
	 */
	private String Stm1;
	private String Etm1;
	private String Yad;
	private String Qad;
	private String Cad;
	/**
	 * 卖方
	 */
	private String Snt;
	/**
	 * 买方
	 */
	private String Cnt;
	/**
	 * 房源编号
	 */
	private String Dcd;
	/**
	 * 小区
	 */
	private String Cna;
	/**
	 * Bkb, Bks, Bkn and Una are likewise read-only.
	 */
	private String Bkb;
	private String Bks;
	private String Bkn;
	private String Una;

	public String getCd() {
		return Cd;
	}
	public void setCd(String cd) {
		Cd = cd;
	}
	public Integer getSt() {
		return St;
	}
	public void setSt(Integer st) {
		St = st;
	}
	public Integer getFlt() {
		return Flt;
	}
	public void setFlt(Integer flt) {
		Flt = flt;
	}
	public String getStm() {
		return Stm;
	}
	/**
	 * Times are kept as text; no format is checked here.
	 */
	public void setStm(String stm) {
		Stm = stm;
	}
	public String getEtm() {
		return Etm;
	}
	public void setEtm(String etm) {
		Etm = etm;
	}
	public String getStm1() {
		return Stm1;
	}
	public String getEtm1() {
		return Etm1;
	}
	public String getYad() {
		return Yad;
	}
	public String getQad() {
		return Qad;
	}
	public String getCad() {
		return Cad;
	}
	public String getSnt() {
		return Snt;
	}
	public void setSnt(String snt) {
		Snt = snt;
	}
	public String getCnt() {
		return Cnt;
	}
	public void setCnt(String cnt) {
		Cnt = cnt;
	}
	public String getDcd() {
		return Dcd;
	}
	public void setDcd(String dcd) {
		Dcd = dcd;
	}
	public String getCna() {
		return Cna;
	}
	public void setCna(String cna) {
		Cna = cna;
	}
	public String getBkb() {
		return Bkb;
	}
	public String getBks() {
		return Bks;
	}
	public String getBkn() {
		return Bkn;
	}
	public String getUna() {
		return Una;
	}
}
