/*
 * Groups three ints, Cp, Ic and Pc, with a list of TransactionVm, filled either by the
 * four-argument constructor or by setters.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyTransactionList implements Serializable {
	private static final long serialVersionUID = -7185391567550943484L;
	private int Cp;
	private int Ic;
	private int Pc;
	/**
	 * The field named List shares its type's name; Java reads List as the type in declarations and
	 * as this field in expressions.
	 */
	private List<TransactionVm> List;
		
	public SyTransactionList() {
		super();
	}
	/**
	 * Stores the given list reference itself, so later changes through the caller's list show
	 * here; nothing ties Cp, Ic or Pc to its size, and three items with Ic 0 are accepted.
	 */
	public SyTransactionList(int cp, int ic, int pc, List<TransactionVm> list) {
		super();
		this.Cp = cp;
		this.Ic = ic;
		this.Pc = pc;
		this.List = list;
	}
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
	public List<TransactionVm> getList() {
		return List;
	}
	public void setList(List<TransactionVm> value) {
		List = value;
	}
	
}
