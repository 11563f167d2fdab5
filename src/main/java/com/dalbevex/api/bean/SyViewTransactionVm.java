/*
 * Full view of one trade order. It groups the system info and per-section permissions with the
 * intent-money, contract and after-sale sections. It also holds totals and itemized flows for both
 * performance payments and collected-on-behalf payments, plus income and deduction items, the
 * performance split and the participants.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 交易订单详情（Home/SyViewTransaction、Home/SyAddTransaction）
 */
public class SyViewTransactionVm implements Serializable {
	private static final long serialVersionUID = -3292630661503818329L;

	/**
	 * 系统信息
	 */
	private SyTransSysVm Sys;
	/**
	 * 各部分的操作权限
	 */
	private SyTransFuncVm Func;
	/**
	 * 意向金信息
	 */
	private SyEditIntentVm Intent;
	/**
	 * 合同信息
	 */
	private SyEditContractVm Contract;
	/**
	 * 售后计划
	 */
	private SyEditDetailVm AfterSale;
	/**
	 * 业绩款项合计
	 */
	private SyPtolVm Ptol;
	/**
	 * 代收代付款项合计
	 */
	private SyPtolVm CPtol;
	/**
	 * 业绩款项流水
	 */
	private List<SyPaymentDetailVm> Pays;
	/**
	 * 代收代付款项流水
	 */
	private List<SyPaymentDetailVm> CPays;
	/**
	 * 业绩收入/减除款项
	 */
	private List<SyPaymentDetailExtVm> PayExt;
	/**
	 * 代收代付款项
	 */
	private List<SyPaymentDetailExtVm> CPayExt;
	/**
	 * 业绩拆分
	 */
	private List<SyDistributionVm> Dist;
	/**
	 * 参与人
	 */
	private List<SyJoinsVm> Joins;

	public SyTransSysVm getSys() {
		return Sys;
	}
	public SyTransFuncVm getFunc() {
		return Func;
	}
	public SyEditIntentVm getIntent() {
		return Intent;
	}
	/**
	 * Only Intent, Contract, AfterSale, Dist and Joins have setters. Those five sections can be
	 * replaced after loading, while the system info, permissions, totals and payment lists stay as
	 * received.
	 */
	public void setIntent(SyEditIntentVm intent) {
		Intent = intent;
	}
	public SyEditContractVm getContract() {
		return Contract;
	}
	public void setContract(SyEditContractVm contract) {
		Contract = contract;
	}
	public SyEditDetailVm getAfterSale() {
		return AfterSale;
	}
	public void setAfterSale(SyEditDetailVm afterSale) {
		AfterSale = afterSale;
	}
	public SyPtolVm getPtol() {
		return Ptol;
	}
	public SyPtolVm getCPtol() {
		return CPtol;
	}
	public List<SyPaymentDetailVm> getPays() {
		return Pays;
	}
	public List<SyPaymentDetailVm> getCPays() {
		return CPays;
	}
	public List<SyPaymentDetailExtVm> getPayExt() {
		return PayExt;
	}
	public List<SyPaymentDetailExtVm> getCPayExt() {
		return CPayExt;
	}
	public List<SyDistributionVm> getDist() {
		return Dist;
	}
	public void setDist(List<SyDistributionVm> dist) {
		Dist = dist;
	}
	public List<SyJoinsVm> getJoins() {
		return Joins;
	}
	public void setJoins(List<SyJoinsVm> joins) {
		Joins = joins;
	}
}
