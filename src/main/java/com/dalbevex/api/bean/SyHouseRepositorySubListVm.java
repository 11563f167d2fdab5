/*
 * Wraps a list of building units so the list arrives as one named field.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 单元列表
 */
public class SyHouseRepositorySubListVm implements Serializable {
	private static final long serialVersionUID = -254519847228592874L;

	/**
	 * May be null when no units were supplied. Nothing in the class assigns it.
	 */
	private List<SyHouseRepositorySubVm> HouseRepositorySub;

	public List<SyHouseRepositorySubVm> getHouseRepositorySub() {
		return HouseRepositorySub;
	}
}
