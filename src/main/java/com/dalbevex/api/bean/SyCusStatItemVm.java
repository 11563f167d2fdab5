/*
 * Client counts: total, rent seekers and buy seekers, each readable and writable.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 客人统计
 */
public class SyCusStatItemVm implements Serializable {
	private static final long serialVersionUID = 7598727925665387311L;

	/**
	 * 客人
	 */
	private int CusTotal;
	/**
	 * 求租
	 */
	private int CusQZ;
	/**
	 * 求购
	 */
	private int CusQG;

	public int getCusTotal() {
		return CusTotal;
	}
	/**
	 * The total is stored on its own and is not computed from CusQZ and CusQG, so setting the
	 * parts leaves it unchanged.
	 */
	public void setCusTotal(int cusTotal) {
		CusTotal = cusTotal;
	}
	public int getCusQZ() {
		return CusQZ;
	}
	public void setCusQZ(int cusQZ) {
		CusQZ = cusQZ;
	}
	public int getCusQG() {
		return CusQG;
	}
	public void setCusQG(int cusQG) {
		CusQG = cusQG;
	}
}
