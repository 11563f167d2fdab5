/*
 * Detail of one new-home project: id, project name, whether a registration may be made (Ce equal
 * to 1), and the share data for it.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 新房楼盘详情
 */
public class SyViewNewHouseInfo implements Serializable {
	private static final long serialVersionUID = -2234571826909434892L;

	private String Id;
	/**
	 * 楼盘名称
	 */
	private String Pn;
	/**
	 * 能否报备，1 可以
	 */
	private int Ce;
	/**
	 * 分享的基本信息
	 */
	private SyShareVm Fx;

	public String getId() {
		return Id;
	}
	public String getPn() {
		return Pn;
	}
	/**
	 * 1 means a client registration may be made for this project.
	 */
	public int getCe() {
		return Ce;
	}
	public SyShareVm getFx() {
		return Fx;
	}
}
