/*
 * Holds seven String values and one int behind plain getter and setter pairs; nothing is validated
 * or derived, so the Strings start null and Itp starts at 0 until set.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure;
 * adding, removing or retyping a field changes it.
 */
public class SyTradingBuyerVm implements Serializable {
	private String Id;
	private String Tid;
	private String Pna;
	private int Itp;
	private String Icd;
	private String Tel;
	private String Adr;
	private String Btp;
	public String getId() {
		return Id;
	}
	public void setId(String value) {
		Id = value;
	}
	public String getTid() {
		return Tid;
	}
	public void setTid(String value) {
		Tid = value;
	}
	public String getPna() {
		return Pna;
	}
	public void setPna(String value) {
		Pna = value;
	}
	public int getItp() {
		return Itp;
	}
	public void setItp(int value) {
		Itp = value;
	}
	public String getIcd() {
		return Icd;
	}
	public void setIcd(String value) {
		Icd = value;
	}
	public String getTel() {
		return Tel;
	}
	public void setTel(String value) {
		Tel = value;
	}
	public String getAdr() {
		return Adr;
	}
	public void setAdr(String value) {
		Adr = value;
	}
	public String getBtp() {
		return Btp;
	}
	public void setBtp(String value) {
		Btp = value;
	}
	
	
}
