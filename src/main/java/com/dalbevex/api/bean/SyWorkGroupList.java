/*
 * One page of work groups. Cp is this page's number, Pc is the total page count, and List holds
 * that page's groups.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一页群组
 */
public class SyWorkGroupList implements Serializable {
	private static final long serialVersionUID = -334996278276567562L;

	/**
	 * 页码
	 */
	private int Cp;
	/**
	 * 页数
	 */
	private int Pc;
	private List<SyWorkGroupVm> List;

	/**
	 * Compare with getPc to tell whether more pages exist after this one.
	 */
	public int getCp() {
		return Cp;
	}
	public int getPc() {
		return Pc;
	}
	public List<SyWorkGroupVm> getList() {
		return List;
	}
}
