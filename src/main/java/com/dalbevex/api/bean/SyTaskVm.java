/*
 * Mutable set of to-do counters: a total (Follow) plus separate warning and timeout counts for
 * property follow-ups, client follow-ups and photo uploads. Every field has both a getter and a
 * setter, so counts can be filled or changed after construction. Nothing here keeps Follow equal
 * to the six detail counts, so code that changes one of them must adjust the total itself.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 待办任务
 */
public class SyTaskVm implements Serializable {
	private static final long serialVersionUID = 4424782211331422217L;

	/**
	 * 待办任务总数
	 */
	private int Follow;
	/**
	 * 盘源跟进告警
	 */
	private int PanRemind;
	/**
	 * 客源跟进告警
	 */
	private int KeRemind;
	/**
	 * 上传图片告警
	 */
	private int PicRemind;
	/**
	 * 盘源跟进超时
	 */
	private int PanTimeOut;
	/**
	 * 客源跟进超时
	 */
	private int KeTimeOut;
	/**
	 * 上传图片超时
	 */
	private int PicTimeOut;

	/**
	 * Returns the stored total as given. Like every counter here it is 0 until set.
	 */
	public int getFollow() {
		return Follow;
	}
	public void setFollow(int follow) {
		Follow = follow;
	}
	public int getPanRemind() {
		return PanRemind;
	}
	public void setPanRemind(int panRemind) {
		PanRemind = panRemind;
	}
	public int getKeRemind() {
		return KeRemind;
	}
	public void setKeRemind(int keRemind) {
		KeRemind = keRemind;
	}
	public int getPicRemind() {
		return PicRemind;
	}
	public void setPicRemind(int picRemind) {
		PicRemind = picRemind;
	}
	public int getPanTimeOut() {
		return PanTimeOut;
	}
	public void setPanTimeOut(int panTimeOut) {
		PanTimeOut = panTimeOut;
	}
	public int getKeTimeOut() {
		return KeTimeOut;
	}
	public void setKeTimeOut(int keTimeOut) {
		KeTimeOut = keTimeOut;
	}
	public int getPicTimeOut() {
		return PicTimeOut;
	}
	public void setPicTimeOut(int picTimeOut) {
		PicTimeOut = picTimeOut;
	}
}
