/*
 * Deal report detail made of two lists of titled sections: deal information sections and broker
 * assignment sections.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 成交报告详情
 */
public class SyAgreementDetail implements Serializable {
	private static final long serialVersionUID = -6436417032174555028L;

	/**
	 * 成交信息
	 */
	private List<SyAgreementInfo> AgrInfos;
	/**
	 * 经纪人分配
	 */
	private List<SyAgreementCommonVm> BroAss;

	/**
	 * Returns the stored list itself, so changes made through it alter this object.
	 */
	public List<SyAgreementInfo> getAgrInfos() {
		return AgrInfos;
	}
	public List<SyAgreementCommonVm> getBroAss() {
		return BroAss;
	}
}
