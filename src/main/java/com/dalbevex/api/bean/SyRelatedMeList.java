/*
 * Holds one page of related-to-me messages, with the page number and page count.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 与我相关（Home/AndIRelated）
 */
public class SyRelatedMeList implements Serializable {
	private static final long serialVersionUID = 3665294702811972880L;

	/**
	 * 页码
	 */
	private int Cp;
	/**
	 * 页数
	 */
	private int Pc;
	/**
	 * Inside this class, an expression named List refers to this field, which obscures
	 * java.util.List.
	 */
	private List<SyRelatedMe> List;

	public int getCp() {
		return Cp;
	}
	public int getPc() {
		return Pc;
	}

	public List<SyRelatedMe> getList() {
		return List;
	}
}
