/*
 * Holds a floor range as two ints. For example, LowestFloor 3 with NumberOfFloor 0 means floor 3
 * and above.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 楼层范围
 */
public class SyLouCengVm implements Serializable {
	private static final long serialVersionUID = -3448897274487472445L;

	/**
	 * 最低楼层
	 */
	private int LowestFloor;
	/**
	 * 最高楼层，0 表示不限
	 */
	private int NumberOfFloor;

	/**
	 * Both fields are primitive ints and default to 0, so an unset range reads as lowest floor 0
	 * with no upper limit.
	 */
	public int getLowestFloor() {
		return LowestFloor;
	}
	public int getNumberOfFloor() {
		return NumberOfFloor;
	}
}
