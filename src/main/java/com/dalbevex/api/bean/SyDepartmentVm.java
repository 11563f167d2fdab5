/*
 * Serializable holder of three strings with plain accessors. The accessors come before the Name
 * and Fsp fields, which Java allows because member order does not affect scope.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

public class SyDepartmentVm implements Serializable  {
	private static final long serialVersionUID = -7181291512550993484L;

private String Id;
	
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	/**
	 * Returns the path as one string; nothing here splits it into levels.
	 */
	public String getFsp() {
		return Fsp;
	}
	public void setFsp(String fsp) {
		Fsp = fsp;
	}
	/**
	 * 描述：部门名称
	 */
	private String Name;
	/**
	 * 描述：全局路径（以“-”分割）
	 */
	private String Fsp;
	
	
	
	
}
