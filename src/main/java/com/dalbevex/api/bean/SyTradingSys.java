/*
 * Holds eleven String values with getter and setter pairs and no other behavior; every field
 * starts null and the setters store any text unchecked.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, serialization derives one from the class structure, so a
 * field change makes earlier serialized forms unreadable.
 */
public class SyTradingSys implements Serializable {
	private String Tel;
	private String Cna;
	private String Dc;
	private String Rn;
	private String Dev;
	private String Idt;
	private String Pj;
	private String Upt;
	private String Crt;
	private String Tpn;
	private String Tc;
	
	/**
	 * Accessors run in reverse order of the field declarations, from Tc back to Tel, so find a
	 * pair by name rather than by position.
	 */
	public String getTc() {
		return Tc;
	}
	public void setTc(String value) {
		Tc = value;
	}
	public String getTpn() {
		return Tpn;
	}
	public void setTpn(String value) {
		Tpn = value;
	}
	public String getCrt() {
		return Crt;
	}
	public void setCrt(String value) {
		Crt = value;
	}
	public String getUpt() {
		return Upt;
	}
	public void setUpt(String value) {
		Upt = value;
	}
	public String getPj() {
		return Pj;
	}
	public void setPj(String value) {
		Pj = value;
	}
	public String getIdt() {
		return Idt;
	}
	public void setIdt(String value) {
		Idt = value;
	}
	public String getDev() {
		return Dev;
	}
	public void setDev(String value) {
		Dev = value;
	}
	public String getRn() {
		return Rn;
	}
	public void setRn(String value) {
		Rn = value;
	}
	public String getDc() {
		return Dc;
	}
	public void setDc(String value) {
		Dc = value;
	}
	public String getCna() {
		return Cna;
	}
	public void setCna(String value) {
		Cna = value;
	}
	public String getTel() {
		return Tel;
	}
	public void setTel(String value) {
		Tel = value;
	}	
	
}
