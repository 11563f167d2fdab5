/*
 * Serializable data holder with no behavior beyond plain accessors. Each getter returns its field
 * as stored and each setter overwrites it, so nothing validates, defaults or links the fields, and
 * they can be set and read in any order.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.Date;

public class SyDailyWorkReportReview implements Serializable
{
	/**
	 * The explicit version id keeps Java serialization stable when fields are added or removed
	 * compatibly, so change it only to reject older serialized forms.
	 */
	private static final long serialVersionUID = 7328012781714911111L;
	//	评论ID
	private String Id;
	//    点评日志Id
	private String Rpid;
	//    评论内容
	private String Rc;
	//    评论时间
	private Date Ct;
	//	评论人ID
	private String Cid;
	//	评论人
	private String Cna;
	//    评论人身份
	private String Ci;
	//    回复人ID(可空・回复评论时参数)
	private String Rid;
	//    回复人(可空・回复评论时返回)
	private String Rnid;
	//    回复人身份(可空・回复评论时返回)
	private String Rn;
	/**
	 * An int field that defaults to 0 until setDel is called.
	 */
	private int Del;
	
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getRpid() {
		return Rpid;
	}
	public void setRpid(String rpid) {
		Rpid = rpid;
	}
	public String getRc() {
		return Rc;
	}
	public void setRc(String rc) {
		Rc = rc;
	}
	/**
	 * Returns the stored Date reference itself, so a caller that mutates it also changes this
	 * object.
	 */
	public Date getCt() {
		return Ct;
	}
	public void setCt(Date ct) {
		Ct = ct;
	}
	public String getCid() {
		return Cid;
	}
	public void setCid(String cid) {
		Cid = cid;
	}
	public String getCna() {
		return Cna;
	}
	public void setCna(String cna) {
		Cna = cna;
	}
	public String getCi() {
		return Ci;
	}
	public void setCi(String ci) {
		Ci = ci;
	}
	public String getRid() {
		return Rid;
	}
	public void setRid(String rid) {
		Rid = rid;
	}
	public String getRnid() {
		return Rnid;
	}
	public void setRnid(String rnid) {
		Rnid = rnid;
	}
	public String getRn() {
		return Rn;
	}
	public void setRn(String rn) {
		Rn = rn;
	}
	public int getDel() {
		return Del;
	}
	public void setDel(int del) {
		Del = del;
	}

	
	
}
