/*
 * A department node holding a name and child departments of the same type, so the nodes form a
 * tree of any depth.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 部门及其下级部门
 */
public class SyDepartmentJsonVm implements Serializable {
	private static final long serialVersionUID = -3825007262419641932L;

	/**
	 * 部门名称
	 */
	private String Name;
	/**
	 * 下级部门
	 */
	private List<SyDepartmentJsonVm> Dpts;

	public String getName() {
		return Name;
	}
	/**
	 * Recursing through this list walks the subtree; a null or empty list means the department has
	 * no children.
	 */
	public List<SyDepartmentJsonVm> getDpts() {
		return Dpts;
	}
}
