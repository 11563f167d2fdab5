/*
 * Names the one demand that needs a follow-up. Nothing in the class assigns DemandId, so it only
 * arrives already set.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 强制跟进信息
 */
public class SyForcedFollowVm implements Serializable {
	private static final long serialVersionUID = 4590918294016240934L;

	/**
	 * 需跟进的房源ID
	 */
	private String DemandId;

	public String getDemandId() {
		return DemandId;
	}
}
