/*
 * Relation between two owners. Only Rel can be changed. Id has neither getter nor setter, so it
 * travels only as a field in serialized form.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 两位业主之间的关系。修改时整张列表作为 Crel 发回，Id 随之回传以找到原记录
 */
public class GB_FY_GuanXiVm implements Serializable {
	private static final long serialVersionUID = 4263862597268821456L;

	/**
	 * 关系ID
	 */
	private String Id;
	/**
	 * 业主A
	 */
	private String CnaA;
	/**
	 * 业主B
	 */
	private String CnaB;
	/**
	 * 关系（FYList_GuanXi 的键）
	 */
	private int Rel;

	public String getCnaA() {
		return CnaA;
	}
	public String getCnaB() {
		return CnaB;
	}
	public int getRel() {
		return Rel;
	}
	/**
	 * Only the relation code is editable; the names and Id stay as received.
	 */
	public void setRel(int rel) {
		Rel = rel;
	}
}
