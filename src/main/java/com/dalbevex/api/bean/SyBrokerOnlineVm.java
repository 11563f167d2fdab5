/*
 * A broker ID paired with its online status code, both exposed through getters only.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 一位经纪人的在线状态
 */
public class SyBrokerOnlineVm implements Serializable {
	private static final long serialVersionUID = 2446758182315222171L;

	/**
	 * 经纪人ID
	 */
	private String Id;
	/**
	 * 在线状态，1:在线
	 */
	private int Ol;

	public String getId() {
		return Id;
	}
	/**
	 * Returned unmapped, so a caller compares it with 1 itself.
	 */
	public int getOl() {
		return Ol;
	}
}
