/*
 * Holds one page of broadcast entries as SyMyReleaseVm items, with the current page number and the
 * total page count.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 最近广播（Home/GetGuangBoList）
 */
public class SyGuangBoList implements Serializable {
	private static final long serialVersionUID = 3791596184109394813L;

	/**
	 * 当前页
	 */
	private int Cp;
	/**
	 * 总页数
	 */
	private int Pc;
	/**
	 * Inside this class, an expression such as List.size() means this field, because a variable
	 * obscures a type of the same name.
	 */
	private List<SyMyReleaseVm> List;

	public int getCp() {
		return Cp;
	}
	public int getPc() {
		return Pc;
	}

	public List<SyMyReleaseVm> getList() {
		return List;
	}
}
