/*
 * Holds four registration switches as primitive booleans, so each switch reads false unless it
 * arrived set.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 注册公司/邀请码/短信验证开关（Account/IsOpenRegComOrInvite）
 */
public class SyOpenRegComOrInvite implements Serializable {
	private static final long serialVersionUID = -6921692654056874783L;

	/**
	 * 是否开启注册公司
	 */
	private boolean IsOpenRegCom;
	/**
	 * 是否开启自由加入
	 */
	private boolean OpenFreejoin;
	/**
	 * 是否需要邀请码
	 */
	private boolean IsOpenInvite;
	/**
	 * 是否需要短信验证
	 */
	private boolean IsMobileValidCod;

	public boolean isIsOpenRegCom() {
		return IsOpenRegCom;
	}

	/**
	 * This getter drops the doubled "Is", so bean introspection names the property "openFreejoin",
	 * while isIsOpenRegCom yields "isOpenRegCom".
	 */
	public boolean isOpenFreejoin() {
		return OpenFreejoin;
	}

	public boolean isIsOpenInvite() {
		return IsOpenInvite;
	}

	public boolean isIsMobileValidCod() {
		return IsMobileValidCod;
	}
}
