/*
 * Serializable holder of three ints and two lists, one of SyDepartmentVm and one of SyAddressBook.
 * Setters keep the given references and getters return them unchanged.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyDepartmentAdressBook implements Serializable  {
	private static final long serialVersionUID = -7181291567550993484L;

	private int Cp;
	private int Ic;
	private int Pc;
	
	
	private List<SyDepartmentVm> Dep;
	private List<SyAddressBook> List;
	
	
	public List<SyDepartmentVm> getDep() {
		return Dep;
	}
	public void setDep(List<SyDepartmentVm> dep) {
		Dep = dep;
	}
	/**
	 * The field named List coexists with the java.util.List type, and a bare List in an expression
	 * means the field.
	 */
	public List<SyAddressBook> getList() {
		return List;
	}
	public void setList(List<SyAddressBook> list) {
		List = list;
	}
	public int getCp() {
		return Cp;
	}
	public void setCp(int cp) {
		Cp = cp;
	}
	public int getIc() {
		return Ic;
	}
	public void setIc(int ic) {
		Ic = ic;
	}
	public int getPc() {
		return Pc;
	}
	public void setPc(int pc) {
		Pc = pc;
	}
	
	
	
	
	
}
