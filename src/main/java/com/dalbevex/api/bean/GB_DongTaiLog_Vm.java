/*
 * One log type with its label and count. Every field has a setter, so callers can also build
 * entries themselves; unset ints read as 0.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 一类日志及其数量
 */
public class GB_DongTaiLog_Vm implements Serializable {
	private static final long serialVersionUID = -1872082665712176084L;

	/**
	 * 日志类型
	 */
	private int Type;
	/**
	 * 日志类型名称
	 */
	private String Lab;
	/**
	 * 数量
	 */
	private int Total;

	public int getType() {
		return Type;
	}
	public void setType(int type) {
		Type = type;
	}
	public String getLab() {
		return Lab;
	}
	public void setLab(String lab) {
		Lab = lab;
	}
	public int getTotal() {
		return Total;
	}
	public void setTotal(int total) {
		Total = total;
	}
}
