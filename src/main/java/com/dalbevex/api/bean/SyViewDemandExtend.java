/*
 * Extra demand data holding the follow-up list. It has a setter, so the list can be replaced after
 * loading.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 需求扩展信息（跟进列表）
 */
public class SyViewDemandExtend implements Serializable {
	private static final long serialVersionUID = 1671854958788698745L;

	/**
	 * 跟进列表
	 */
	private List<SyCustomerFollow> Vf;

	public List<SyCustomerFollow> getVf() {
		return Vf;
	}

	public void setVf(List<SyCustomerFollow> vf) {
		Vf = vf;
	}
}
