/*
 * Serializable wrapper of three ints and a list of SyDemandVm. Nothing checks that the list size
 * agrees with the int fields.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyDemandList implements Serializable{
	private static final long serialVersionUID = 8236454015574791030L;
	
	/**
	 * View 总记录数
	 */
	private int Cp;
	/**
	 * View 每页条数
	 */
	private int Ic;
	/**
	 * View 页码
	 */
	private int Pc;
	/**
	 * View List 列表数据
	 */
	private List<SyDemandVm> List;
	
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
	/**
	 * The field is named List like java.util.List. Java keeps type and variable names apart, so
	 * the type still resolves, and a bare List in an expression means the field.
	 */
	public List<SyDemandVm> getList() {
		return List;
	}
	public void setList(List<SyDemandVm> list) {
		List = list;
	}
	
	
	
	

}
