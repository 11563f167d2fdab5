/*
 * Groups one record's scalar ids and codes with single nested beans such as Sys, Rc, Dg, Ns, Func,
 * Ptol, Mort and Ticket, and with lists of SyPaymentDetailVm, SyDistributionVm and SyJoinsVm.
 * Every accessor stores or returns the field directly, so the object graph is exactly what the
 * caller or a deserializer assigned: nothing is defaulted, validated or copied. Instances are held
 * in the Extend list of SyEditTradingDetailVm.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance fails with NotSerializableException if any non-null nested
 * field holds a type that is not Serializable. With no declared serialVersionUID, the id also
 * shifts whenever members change.
 */
public class SyEditTradingVm implements Serializable {

	private String Id;
	/**
	 * Ctp and Sub are primitive ints and read 0 until set, so an unset value cannot be told apart
	 * from an explicit 0.
	 */
	private int Ctp;
	private String CurId;
	private int Sub;
	private String Did;
	private String Pid;
	private String Cid;
	private String Dc;
	private SyTradingSys Sys;
	private SyEditRcVm Rc;
	/**
	 * Dg and Ns share the SyEditDgVm type but are separate references, so setting one leaves the
	 * other untouched.
	 */
	private SyEditDgVm Dg;
	private SyEditDgVm Ns;
	private SyTradingFunc Func;
	/**
	 * The three flags are boxed Booleans and start as null, so callers must handle null as well as
	 * true and false.
	 */
	private Boolean IsEnd;
	private Boolean IsHll;
	private Boolean ContractCodeRequired;
	private List<SyPaymentDetailVm> Pays;
	private SyPtolVm Ptol;
	private List<SyDistributionVm> Dist;
	private List<SyJoinsVm> Joins;
	private SyEditAfterSaleVm Mort;
	private SyEditTickFilingVm Ticket;

	public List<SyPaymentDetailVm> getPays() {
		return Pays;
	}

	public void setPays(List<SyPaymentDetailVm> pays) {
		Pays = pays;
	}

	public SyPtolVm getPtol() {
		return Ptol;
	}

	public void setPtol(SyPtolVm ptol) {
		Ptol = ptol;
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

	public SyEditAfterSaleVm getMort() {
		return Mort;
	}

	public void setMort(SyEditAfterSaleVm mort) {
		Mort = mort;
	}

	public SyEditTickFilingVm getTicket() {
		return Ticket;
	}

	public void setTicket(SyEditTickFilingVm ticket) {
		Ticket = ticket;
	}

	public SyEditDgVm getNs() {
		return Ns;
	}

	public void setNs(SyEditDgVm ns) {
		this.Ns = ns;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public int getCtp() {
		return Ctp;
	}

	public void setCtp(int ctp) {
		this.Ctp = ctp;
	}

	public String getCurId() {
		return CurId;
	}

	public void setCurId(String curId) {
		this.CurId = curId;
	}

	public int getSub() {
		return Sub;
	}

	public void setSub(int sub) {
		Sub = sub;
	}

	public String getDid() {
		return Did;
	}

	public void setDid(String did) {
		this.Did = did;
	}

	public String getPid() {
		return Pid;
	}

	public void setPid(String pid) {
		this.Pid = pid;
	}

	public String getCid() {
		return Cid;
	}

	public void setCid(String cid) {
		this.Cid = cid;
	}

	public String getDc() {
		return Dc;
	}

	public void setDc(String dc) {
		Dc = dc;
	}

	public SyTradingSys getSys() {
		return Sys;
	}

	public void setSys(SyTradingSys sys) {
		Sys = sys;
	}

	public SyEditRcVm getRc() {
		return Rc;
	}

	public void setRc(SyEditRcVm rc) {
		Rc = rc;
	}

	public SyEditDgVm getDg() {
		return Dg;
	}

	public void setDg(SyEditDgVm dg) {
		this.Dg = dg;
	}

	public SyTradingFunc getFunc() {
		return Func;
	}

	public void setFunc(SyTradingFunc func) {
		Func = func;
	}

	/**
	 * getEnd and setEnd drop the Is prefix of IsEnd, so bean introspection names this property
	 * end, and getHll likewise yields hll.
	 */
	public Boolean getEnd() {
		return IsEnd;
	}

	public void setEnd(Boolean end) {
		IsEnd = end;
	}

	public Boolean getHll() {
		return IsHll;
	}

	public void setHll(Boolean hll) {
		IsHll = hll;
	}

	public Boolean getContractCodeRequired() {
		return ContractCodeRequired;
	}

	public void setContractCodeRequired(Boolean contractCodeRequired) {
		ContractCodeRequired = contractCodeRequired;
	}
}
