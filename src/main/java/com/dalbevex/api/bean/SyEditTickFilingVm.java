/*
 * Holds ten properties of one record as a plain serializable bean. Each private field is read and
 * written only through its paired getter and setter, with no checks or conversions. An instance
 * nests inside SyEditTradingVm through its Ticket property.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class shape,
 * and adding or renaming a member changes it.
 */
public class SyEditTickFilingVm implements Serializable {

	private String Id;
	/**
	 * Mon and Sta are boxed, so they stay null until set, while the primitive Lo defaults to
	 * false.
	 */
	private Double Mon;
	private String Dt;
	private String No;
	private String Re;
	private String Tid;
	private String Cno;
	private boolean Lo;
	private Integer Sta;
	private List<SyTradingImg> Img;

	public String getId() {
		return Id;
	}

	public void setId(String value) {
		this.Id = value;
	}

	public Double getMon() {
		return Mon;
	}

	public void setMon(Double value) {
		this.Mon = value;
	}

	public String getDt() {
		return Dt;
	}

	public void setDt(String value) {
		this.Dt = value;
	}

	public String getNo() {
		return No;
	}

	public void setNo(String value) {
		this.No = value;
	}

	public String getRe() {
		return Re;
	}

	public void setRe(String value) {
		this.Re = value;
	}

	public String getTid() {
		return Tid;
	}

	public void setTid(String value) {
		this.Tid = value;
	}

	public String getCno() {
		return Cno;
	}

	public void setCno(String value) {
		this.Cno = value;
	}

	public Integer getSta() {
		return Sta;
	}

	public void setSta(Integer value) {
		this.Sta = value;
	}

	/**
	 * Because this primitive boolean getter uses the is prefix, bean introspection exposes the
	 * property as lo.
	 */
	public boolean isLo() {
		return Lo;
	}

	public void setLo(boolean value) {
		this.Lo = value;
	}

	public List<SyTradingImg> getImg() {
		return Img;
	}

	/**
	 * The list reference is stored as given, so later changes the caller makes to that list show
	 * through getImg.
	 */
	public void setImg(List<SyTradingImg> value) {
		this.Img = value;
	}
}
