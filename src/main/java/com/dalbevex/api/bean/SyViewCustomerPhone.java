/*
 * Decides how an owner's phone number is shown. A zero Fvt allows the real number, and any other
 * value replaces it with the display string in Wv.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 业主号码显示：Fvt 不为 0 时不显示真实号码，显示 Wv
 */
public class SyViewCustomerPhone implements Serializable {
	private static final long serialVersionUID = -4542416492489987269L;

	private int Fvt;
	/**
	 * 显示的号码
	 */
	private String Wv;

	public int getFvt() {
		return Fvt;
	}
	public String getWv() {
		return Wv;
	}
}
