/*
 * Holds a generic page of items with the current page, the total page count and a list of T. The
 * three nested subclasses fix T to listing, report and news-item types.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 新房的分页列表：楼盘（Home/NewHouseList）、报备（Home/NewHouseDemandList、
 * Home/NewHouseDemandManagerList）、新房动态（Home/NewHouseFollowList）
 */
public class SyNewHousePage<T> implements Serializable {
	private static final long serialVersionUID = 5167703124980716543L;

	/**
	 * 当前页
	 */
	private int Cp;
	/**
	 * 总页数
	 */
	private int Pc;
	/**
	 * Because of erasure, a plain SyNewHousePage instance keeps no record of T at runtime.
	 */
	private List<T> List;

	public int getCp() {
		return Cp;
	}
	public int getPc() {
		return Pc;
	}
	public List<T> getList() {
		return List;
	}

	/**
	 * A concrete subclass records its element type in its generic superclass signature, so
	 * reflection through getGenericSuperclass can recover SyAutomaticHouseRepository.
	 */
	public static class LouPan extends SyNewHousePage<SyAutomaticHouseRepository> {
		private static final long serialVersionUID = 1L;
	}

	/**
	 * Fixes T to SyViewNewHouseDemandInfo for the same reason.
	 */
	public static class BaoBei extends SyNewHousePage<SyViewNewHouseDemandInfo> {
		private static final long serialVersionUID = 1L;
	}

	/**
	 * Fixes T to SyNewHouseFollowVm for the same reason.
	 */
	public static class DongTai extends SyNewHousePage<SyNewHouseFollowVm> {
		private static final long serialVersionUID = 1L;
	}
}
