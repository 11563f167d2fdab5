/*
 * Read-only list row holding a plan's ID and its month as yyyy-MM text, not a parsed date.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 月计划列表的一项
 */
public class GB_YueJiHua_Vm implements Serializable {
	private static final long serialVersionUID = 7976412956960638048L;

	/**
	 * 月计划ID
	 */
	private String Id;
	/**
	 * 月份 yyyy-MM
	 */
	private String YearMth;

	public String getId() {
		return Id;
	}
	public String getYearMth() {
		return YearMth;
	}
}
