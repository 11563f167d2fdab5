/*
 * Holds one sector, with a value, a display name and the list of areas it contains. All fields are
 * read-only.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 片区（东/西/南/北）
 */
public class SySecondAreaVm implements Serializable {
	private static final long serialVersionUID = 1739443552384596695L;

	/**
	 * 片区值
	 */
	private String Value;
	/**
	 * 片区名称
	 */
	private String Name;
	/**
	 * 区域
	 */
	private List<SyAreaVm> Areas;

	public String getValue() {
		return Value;
	}

	public String getName() {
		return Name;
	}

	/**
	 * Returns the stored list, which may be null. Elements are SyAreaVm.
	 */
	public List<SyAreaVm> getAreas() {
		return Areas;
	}
}
