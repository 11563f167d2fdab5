/*
 * Mutable holder for one application's content: the listing ID, its current and requested status,
 * each as a code plus display text, the application category and listing type, and ownership
 * details. Each setter stores its argument unchanged and each getter returns it. Being
 * Serializable, the whole object can be handed on as one value.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 房源状态/归属申请的请求内容，交给申请页
 */
public class FYType_ShenQingVm implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances compatible across compatible field
	 * changes.
	 */
	private static final long serialVersionUID = -158092847045414605L;

	/**
	 * 房源ID
	 */
	private String DemandId;
	/**
	 * 当前状态
	 */
	private int CurStatus;
	/**
	 * 当前状态名称
	 */
	private String CurStatusValue;
	/**
	 * 申请的状态
	 */
	private int Status;
	/**
	 * 申请的状态名称
	 */
	private String StatusValue;
	/**
	 * 申请类别
	 */
	private int SubCode;
	/**
	 * 房源类型
	 */
	private int DemandType;
	/**
	 * 归属身份
	 */
	private String Identity;
	/**
	 * 归属身份类型
	 */
	private int IdentType;
	/**
	 * 原归属人
	 */
	private String OldVal;
	/**
	 * 原归属人ID
	 */
	private String OldId;

	public void setDemandId(String demandId) {
		DemandId = demandId;
	}
	/**
	 * Status codes and their display names are separate fields, so a caller that sets one must
	 * also set the matching other; nothing here keeps them in step.
	 */
	public void setCurStatus(int curStatus) {
		CurStatus = curStatus;
	}
	public void setCurStatusValue(String curStatusValue) {
		CurStatusValue = curStatusValue;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public void setStatusValue(String statusValue) {
		StatusValue = statusValue;
	}
	public void setSubCode(int subCode) {
		// Unset int fields read as 0, which the getters cannot tell apart from an explicit 0.
		SubCode = subCode;
	}
	public void setDemandType(int demandType) {
		DemandType = demandType;
	}
	public void setIdentity(String identity) {
		Identity = identity;
	}
	/**
	 * IdentType is the type code for the Identity text, so set both together.
	 */
	public void setIdentType(int identType) {
		IdentType = identType;
	}
	/**
	 * OldVal and OldId describe the previous owner as a name and ID pair.
	 */
	public void setOldVal(String oldVal) {
		OldVal = oldVal;
	}
	public void setOldId(String oldId) {
		OldId = oldId;
	}
	public String getDemandId() {
		return DemandId;
	}
	public int getCurStatus() {
		return CurStatus;
	}
	public String getCurStatusValue() {
		return CurStatusValue;
	}
	public int getStatus() {
		return Status;
	}
	public String getStatusValue() {
		return StatusValue;
	}
	public int getSubCode() {
		return SubCode;
	}
	public int getDemandType() {
		return DemandType;
	}
	public String getIdentity() {
		return Identity;
	}
	public int getIdentType() {
		return IdentType;
	}
	public String getOldVal() {
		return OldVal;
	}
	public String getOldId() {
		return OldId;
	}
}
