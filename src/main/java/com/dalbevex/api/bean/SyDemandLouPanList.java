/*
 * Serializable wrapper of three ints and a list of SyListContentVm. Nothing checks that the list
 * size agrees with the int fields.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyDemandLouPanList implements Serializable{
	private static final long serialVersionUID = 8236454015574712330L;
	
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
	private List<SyListContentVm> List;
	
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
	 * The field named List does not hide the java.util.List type in declarations, but as a bare
	 * name in an expression it means the field.
	 */
	public List<SyListContentVm> getList() {
		return List;
	}
	public void setList(List<SyListContentVm> list) {
		List = list;
	}
	
	
	
	

}
