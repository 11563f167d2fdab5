/*
 * Monthly plan with its month, draft flag, plan and summary statuses, and plan items. There are
 * setters for the month, draft flag and items, so a caller can fill one in to send back.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 月计划详情
 */
public class GB_YJH_DetailVm implements Serializable {
	private static final long serialVersionUID = -2572024171614735723L;

	/**
	 * 月计划ID
	 */
	private String Id;
	/**
	 * 月份 yyyy-MM
	 */
	private String YearMth;
	/**
	 * 是否草稿
	 */
	private boolean Draft;
	/**
	 * 计划状态
	 */
	private Integer PSt;
	/**
	 * 总结状态
	 */
	private Integer SSt;
	/**
	 * 各项计划
	 */
	private List<GB_YJH_ListVm> List;

	public String getId() {
		return Id;
	}
	public String getYearMth() {
		return YearMth;
	}
	public void setYearMth(String yearMth) {
		YearMth = yearMth;
	}
	/**
	 * Draft can be set but has no getter, so it only matters once serialized.
	 */
	public void setDraft(boolean draft) {
		Draft = draft;
	}
	/**
	 * PSt and SSt are Integer, so null means no status, which is distinct from 0.
	 */
	public Integer getPSt() {
		return PSt;
	}
	public Integer getSSt() {
		return SSt;
	}
	public List<GB_YJH_ListVm> getList() {
		return List;
	}
	public void setList(List<GB_YJH_ListVm> list) {
		List = list;
	}
}
