/*
 * Holds eight string fields and one int for a single entry of the Data list in
 * SyFinanceIndexListVm. Every accessor assigns or returns its field without conversion.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**************************************
 * 单据
 ***************************************/

public class SyFinanceIndexVm implements Serializable {

	private static final long serialVersionUID = 3445209782027485242L;

	/**
	 * Because the first two letters of names like FId are capitals, bean introspection keeps the
	 * property name as FId rather than lowering its first letter.
	 */
	private String FId;
	private String CTime;
	private String FNum;
	private String FName;
	private String FPhone;
	private String FType;
	private String AName;
	private String APhone;
	/**
	 * FTypeNum is a primitive int that reads 0 until set, while FType beside it is a String, and
	 * the class does nothing to keep the two consistent.
	 */
	private int FTypeNum;

	public String getFId() {
		return FId;
	}

	public void setFId(String fId) {
		FId = fId;
	}

	public String getCTime() {
		return CTime;
	}

	public void setCTime(String cTime) {
		CTime = cTime;
	}

	public String getFNum() {
		return FNum;
	}

	public void setFNum(String fNum) {
		FNum = fNum;
	}

	public String getFName() {
		return FName;
	}

	public void setFName(String fName) {
		FName = fName;
	}

	public String getFPhone() {
		return FPhone;
	}

	public void setFPhone(String fPhone) {
		FPhone = fPhone;
	}

	public String getFType() {
		return FType;
	}

	public void setFType(String fType) {
		FType = fType;
	}

	public String getAName() {
		return AName;
	}

	public void setAName(String aName) {
		AName = aName;
	}

	public String getAPhone() {
		return APhone;
	}

	public void setAPhone(String aPhone) {
		APhone = aPhone;
	}

	public int getFTypeNum() {
		return FTypeNum;
	}

	public void setFTypeNum(int fTypeNum) {
		FTypeNum = fTypeNum;
	}
}
