/*
 * Shared configuration flags: whether IsOpenYunTongXun is on, the follow-up distance, and whether
 * Alibaba Cloud is used.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 公共配置
 */
public class SyCommonConfig implements Serializable {
	private static final long serialVersionUID = -3797346005734707978L;

	/**
	 * 是否开启云通讯
	 */
	private boolean IsOpenYunTongXun;
	/**
	 * 跟进距离
	 */
	private String Distinct;
	/**
	 * 是否使用阿里云
	 */
	private boolean Aliyun;

	public boolean isIsOpenYunTongXun() {
		return IsOpenYunTongXun;
	}
	/**
	 * The distance is a string, so any numeric use needs parsing and must handle null or malformed
	 * text.
	 */
	public String getDistinct() {
		return Distinct;
	}
	public boolean isAliyun() {
		return Aliyun;
	}
}
