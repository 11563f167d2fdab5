/*
 * Holds one unit's number as text. The getter is read-only and nothing here assigns it.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 一个单元
 */
public class SyHouseRepositorySubVm implements Serializable {
	private static final long serialVersionUID = -1883403689545459701L;

	/**
	 * 单元号
	 */
	private String UnitNo;

	public String getUnitNo() {
		return UnitNo;
	}
}
