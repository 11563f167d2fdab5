/*
 * Holds twenty values, eighteen Strings plus the ints St and Ost, each behind a getter and setter
 * that store and return the field as given. No method derives or checks one value from another, so
 * consistency between pairs such as BId and Bna, or SId and Sna, depends on whatever code fills
 * the object.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so serialization computes one from the class shape, and any
 * field change alters it.
 */
public class SyTransSysVm implements Serializable {
	private String Id;
	private String Tc;
	private String Tpn;
	private String Did;
	private String Dc;
	private String BRId;
	private String BRDc;
	private int St;
	private String CNum;
	private String BId;
	private String Bna;
	private String Btl;
	private String SId;
	private String Sna;
	private String Stl;
	private String Pt;
	private String Addr;
	private int Ost;
	private String Cdt;
	private String Udt;
	public String getUdt() {
		return Udt;
	}
	public void setUdt(String value) {
		Udt = value;
	}
	public String getCdt() {
		return Cdt;
	}
	public void setCdt(String value) {
		Cdt = value;
	}
	/**
	 * getSt sits apart from its setter setSt further down; the two still form one int property.
	 */
	public int getSt() {
		return St;
	}

	public String getId() {
		return Id;
	}
	public void setId(String value) {
		Id = value;
	}
	public String getTc() {
		return Tc;
	}
	public void setTc(String value) {
		Tc = value;
	}
	public String getTpn() {
		return Tpn;
	}
	public void setTpn(String value) {
		Tpn = value;
	}
	public String getDid() {
		return Did;
	}
	public void setDid(String value) {
		Did = value;
	}
	public String getDc() {
		return Dc;
	}
	public void setDc(String value) {
		Dc = value;
	}
	/**
	 * Under JavaBeans decapitalization getBRId, getCNum, getBId and getSId keep their names as
	 * properties BRId, CNum, BId and SId, because their first two letters are capitals, while
	 * getBna becomes bna.
	 */
	public String getBRId() {
		return BRId;
	}
	public void setBRId(String value) {
		BRId = value;
	}
	public String getBRDc() {
		return BRDc;
	}
	public void setBRDc(String value) {
		BRDc = value;
	}
	public void setSt(int value) {
		St = value;
	}
	public String getCNum() {
		return CNum;
	}
	public void setCNum(String value) {
		CNum = value;
	}
	public String getBId() {
		return BId;
	}
	public void setBId(String value) {
		BId = value;
	}
	public String getBna() {
		return Bna;
	}
	public void setBna(String value) {
		Bna = value;
	}
	public String getBtl() {
		return Btl;
	}
	public void setBtl(String value) {
		Btl = value;
	}
	public String getSId() {
		return SId;
	}
	public void setSId(String value) {
		SId = value;
	}
	public String getSna() {
		return Sna;
	}
	public void setSna(String value) {
		Sna = value;
	}
	public String getStl() {
		return Stl;
	}
	public void setStl(String value) {
		Stl = value;
	}
	public String getPt() {
		return Pt;
	}
	public void setPt(String value) {
		Pt = value;
	}
	public String getAddr() {
		return Addr;
	}
	public void setAddr(String value) {
		Addr = value;
	}
	public int getOst() {
		return Ost;
	}
	public void setOst(int value) {
		Ost = value;
	}
	
	

	

	
}
