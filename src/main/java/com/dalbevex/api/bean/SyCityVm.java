/*
 * One city with ID, value, name and its sub-areas, forming the top level of a city-to-sub-area
 * tree.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 城市（Common/GetAllArea）
 */
public class SyCityVm implements Serializable {
	private static final long serialVersionUID = 3283504794315334565L;

	/**
	 * 城市ID
	 */
	private String Id;
	/**
	 * 城市值
	 */
	private String Value;
	/**
	 * 城市名称
	 */
	private String Name;
	/**
	 * 片区（东/西/南/北）
	 */
	private List<SySecondAreaVm> SecondAreas;

	public String getId() {
		return Id;
	}

	public String getValue() {
		return Value;
	}

	public String getName() {
		return Name;
	}

	/**
	 * Returns the stored SySecondAreaVm list itself, which may be null.
	 */
	public List<SySecondAreaVm> getSecondAreas() {
		return SecondAreas;
	}
}
