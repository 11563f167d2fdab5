/*
 * One call record: caller, dialed number, call time and duration, each exposed through a getter
 * only.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 一条通话记录（CallCenter/GetCustomerCallRecord、CallCenter/GetMyCallRecord）
 */
public class SyCallRecordVm implements Serializable {
	private static final long serialVersionUID = 5120937861230984411L;

	/**
	 * 呼叫人
	 */
	private String Bn;
	/**
	 * 号码
	 */
	private String Tel;
	/**
	 * 呼叫时间
	 */
	private Date Ct;
	/**
	 * 通话时长（秒）
	 */
	private int Ts;

	public String getBn() {
		return Bn;
	}
	public String getTel() {
		return Tel;
	}
	public Date getCt() {
		return Ct;
	}
	/**
	 * Duration in whole seconds; for example, 125 splits into 2 min 5 s (125 / 60 = 2, remainder
	 * 5).
	 */
	public int getTs() {
		return Ts;
	}
}
