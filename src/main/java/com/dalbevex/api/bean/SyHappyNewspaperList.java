/*
 * Holds one page of happy-news items, with the page number and page count.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一页喜报（Account/GetHappyNewspaperList、GetALLHappyNewsPaperList）
 */
public class SyHappyNewspaperList implements Serializable {
	private static final long serialVersionUID = -2871304617823562841L;

	/**
	 * 页码
	 */
	private int Cp;
	/**
	 * 页数
	 */
	private int Pc;
	/**
	 * Inside this class, a bare List in an expression refers to this field, which obscures the
	 * java.util.List type.
	 */
	private List<SyHappyNewspaperViewModel> List;

	public int getCp() {
		return Cp;
	}
	public int getPc() {
		return Pc;
	}
	public List<SyHappyNewspaperViewModel> getList() {
		return List;
	}
}
