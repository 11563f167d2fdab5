/*
 * Holds one list entry with six string fields, a list of strings, an int status and an optional
 * flag. Each is reached through getters and setters that pass values through unchanged.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and changing
 * members changes it.
 */
public class SyExamList implements Serializable {

	private String Id;
	private String Pana;
	private String Prna;
	private String Num;
	private String Ct;
	private String Una;
	private List<String> Apr;
	/**
	 * Sta is a primitive int and Opt a primitive boolean, so they default to 0 and false, and by
	 * the rule noted below, an unset Opt therefore means required.
	 */
	private int Sta;
	//厂家回访 扩展字段 否必填（true 否  false 必填）
	private boolean Opt;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getPana() {
		return Pana;
	}

	public void setPana(String pana) {
		Pana = pana;
	}

	public String getPrna() {
		return Prna;
	}

	public void setPrna(String prna) {
		Prna = prna;
	}

	public String getNum() {
		return Num;
	}

	public void setNum(String num) {
		Num = num;
	}

	public String getCt() {
		return Ct;
	}

	public void setCt(String ct) {
		Ct = ct;
	}

	public String getUna() {
		return Una;
	}

	public void setUna(String una) {
		Una = una;
	}

	public List<String> getApr() {
		return Apr;
	}

	public void setApr(List<String> apr) {
		Apr = apr;
	}

	public int getSta() {
		return Sta;
	}

	public void setSta(int sta) {
		this.Sta = sta;
	}

	/**
	 * The is prefix makes this property opt under bean naming, and setApr keeps the caller's list
	 * reference rather than a copy.
	 */
	public boolean isOpt() {
		return Opt;
	}

	public void setOpt(boolean opt) {
		this.Opt = opt;
	}
}
