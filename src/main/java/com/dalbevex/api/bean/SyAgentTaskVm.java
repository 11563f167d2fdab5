/*
 * One to-do reminder for a listing or client: title, reminder type, reminder and timeout dates
 * kept as strings, days left until timeout and a timed-out flag. Every field is exposed through a
 * getter only.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 一条待办任务
 */
public class SyAgentTaskVm implements Serializable {
	private static final long serialVersionUID = 160401233943737929L;

	/**
	 * 房源/客源ID
	 */
	private String DemandId;
	/**
	 * 标题
	 */
	private String Title;
	/**
	 * 提醒类型
	 */
	private int RemindType;
	/**
	 * 告警时间
	 */
	private String RemindDate;
	/**
	 * 超时时间
	 */
	private String TimeoutDate;
	/**
	 * 距超时天数
	 */
	private long TimeoutDay;
	/**
	 * 是否已超时
	 */
	private boolean IsTimeOut;

	public String getDemandId() {
		return DemandId;
	}
	public String getTitle() {
		return Title;
	}
	public int getRemindType() {
		return RemindType;
	}
	public String getRemindDate() {
		return RemindDate;
	}
	public String getTimeoutDate() {
		return TimeoutDate;
	}
	/**
	 * Kept as a long beside TimeoutDate; nothing here derives one from the other or checks that
	 * they agree.
	 */
	public long getTimeoutDay() {
		return TimeoutDay;
	}
	/**
	 * The getter name repeats "Is" because the field name itself starts with Is.
	 */
	public boolean isIsTimeOut() {
		return IsTimeOut;
	}
}
