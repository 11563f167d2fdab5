/*
 * Holds one page of approval or application entries, with the page number and page count.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一页审批/申请
 */
public class SyMyExamList implements Serializable {
	private static final long serialVersionUID = -3387215913857383542L;

	/**
	 * 页码
	 */
	private int Cp;
	/**
	 * 页数
	 */
	private int Pc;
	/**
	 * Elements are SyExamList. Inside this class, an expression named List means this field, not
	 * the java.util.List type.
	 */
	private List<SyExamList> List;

	public int getCp() {
		return Cp;
	}
	public int getPc() {
		return Pc;
	}
	public List<SyExamList> getList() {
		return List;
	}
}
