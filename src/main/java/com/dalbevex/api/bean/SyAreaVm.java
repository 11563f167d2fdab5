/*
 * One area entry with an ID, a value and a display name, each exposed through a getter only.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 区域
 */
public class SyAreaVm implements Serializable {
	private static final long serialVersionUID = -8302193421795284035L;

	/**
	 * 区域ID
	 */
	private String Id;
	/**
	 * 区域值
	 */
	private String Value;
	/**
	 * 区域名称
	 */
	private String Name;

	public String getId() {
		return Id;
	}

	/**
	 * Value and Id are separate strings, and this class does not choose which one a request should
	 * use.
	 */
	public String getValue() {
		return Value;
	}

	public String getName() {
		return Name;
	}
}
