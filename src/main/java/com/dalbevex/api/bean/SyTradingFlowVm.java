/*
 * Holds ten values, six Strings, two ints and two booleans, each exposed as a getter and setter
 * that store and return the field unchanged.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, serialization computes one from the class shape, so any
 * field change stops earlier serialized instances from being read back.
 */
public class SyTradingFlowVm implements Serializable {
	private String Id;
	private String Tid;
	private int Ft;
	private String Fna;
	/**
	 * The boolean fields use is-prefixed getters, so under JavaBeans introspection isIsr and isIsa
	 * give properties named isr and isa.
	 */
	private boolean Isr;
	private String Con;
	private String Una;
	private String Ut;
	private int Sta;
	private boolean Isa;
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
	public int getFt() {
		return Ft;
	}
	public void setFt(int value) {
		Ft = value;
	}
	public String getFna() {
		return Fna;
	}
	public void setFna(String value) {
		Fna = value;
	}
	public boolean isIsr() {
		return Isr;
	}
	public void setIsr(boolean value) {
		Isr = value;
	}
	public String getCon() {
		return Con;
	}
	public void setCon(String value) {
		Con = value;
	}
	public String getUna() {
		return Una;
	}
	public void setUna(String value) {
		Una = value;
	}
	public String getUt() {
		return Ut;
	}
	public void setUt(String value) {
		Ut = value;
	}
	public int getSta() {
		return Sta;
	}
	public void setSta(int value) {
		Sta = value;
	}
	public boolean isIsa() {
		return Isa;
	}
	public void setIsa(boolean value) {
		Isa = value;
	}
	
	
}
