/*
 * Holds three pending-message counts. They have setters but no getters, so the values leave the
 * object only through serialization or reflection.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 消息提醒数
 */
public class SyMessageRemindVm implements Serializable {
	private static final long serialVersionUID = 1876632572181650306L;

	/**
	 * 审核
	 */
	private int Review;
	/**
	 * 广播
	 */
	private int GuangBo;
	/**
	 * WG广播
	 */
	private int WgGuangBo;

	public void setReview(int review) {
		Review = review;
	}

	public void setGuangBo(int guangBo) {
		GuangBo = guangBo;
	}

	public void setWgGuangBo(int wgGuangBo) {
		WgGuangBo = wgGuangBo;
	}
}
