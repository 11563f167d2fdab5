/*
 * One work group: an id and its display name (Tt).
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 一个群组
 */
public class SyWorkGroupVm implements Serializable {
	private static final long serialVersionUID = 4577797723478450760L;

	private String Id;
	/**
	 * 群组名称
	 */
	private String Tt;

	public String getId() {
		return Id;
	}
	public String getTt() {
		return Tt;
	}
}
