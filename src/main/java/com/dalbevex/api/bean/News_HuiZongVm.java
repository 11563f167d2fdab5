/*
 * Row of six string fields, kept as given with no arithmetic.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 提醒汇总的一行：三组名称与数量
 */
public class News_HuiZongVm implements Serializable {
	private static final long serialVersionUID = 5207602715383977941L;

	/**
	 * The fields pair up by suffix: N with T, N1 with T1, and N2 with T2.
	 */
	private String N;
	private String T;
	private String N1;
	private String T1;
	private String N2;
	private String T2;

	public String getN() {
		return N;
	}
	public void setN(String n) {
		N = n;
	}
	public String getT() {
		return T;
	}
	public void setT(String t) {
		T = t;
	}
	public String getN1() {
		return N1;
	}
	public void setN1(String n1) {
		N1 = n1;
	}
	public String getT1() {
		return T1;
	}
	public void setT1(String t1) {
		T1 = t1;
	}
	public String getN2() {
		return N2;
	}
	public void setN2(String n2) {
		N2 = n2;
	}
	public String getT2() {
		return T2;
	}
	public void setT2(String t2) {
		T2 = t2;
	}
}
