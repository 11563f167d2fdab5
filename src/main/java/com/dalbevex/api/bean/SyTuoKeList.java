/*
 * Same shape as SyTransactionList but over TkListContentVm, with only the implicit no-argument
 * constructor, so Cp, Ic and Pc start at 0 and List at null until set.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyTuoKeList implements Serializable {
	private static final long serialVersionUID = 8236454015574791030L;
	private int Cp;
	private int Ic;
	private int Pc;
	private List<TkListContentVm> List;
	public int getCp() {
		return Cp;
	}
	public void setCp(int value) {
		Cp = value;
	}
	public int getIc() {
		return Ic;
	}
	public void setIc(int value) {
		Ic = value;
	}
	public int getPc() {
		return Pc;
	}
	public void setPc(int value) {
		Pc = value;
	}
	public List<TkListContentVm> getList() {
		return List;
	}
	public void setList(List<TkListContentVm> value) {
		List = value;
	}
	

	
}
