/*
 * Holds one daily plan. Date display pieces come read-only alongside a settable PlanTime, and
 * there are two customer name and ID pairs. House and customer demand IDs can be written, and
 * their titles can be read and set. Nothing here keeps the related fields consistent, so callers
 * set names and IDs together.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 日计划（Home/SyPlanDailyEdit，保存时整体作为 dy 提交）
 */
public class SyPlanDailyEdit implements Serializable {
	private static final long serialVersionUID = 695263792502323837L;

	/**
	 * 日计划编号
	 */
	private String Id;
	/**
	 * 计划类型 4实勘 5带看 8其他
	 */
	private int PType;
	/**
	 * 计划类型名称
	 */
	private String Pty;
	/**
	 * 内容
	 */
	private List<String> Conts;
	/**
	 * 月日
	 */
	private String Md;
	/**
	 * 星期
	 */
	private String Wk;
	/**
	 * 时分
	 */
	private String Hm;
	/**
	 * 计划时间
	 */
	private String PlanTime;
	/**
	 * 备注
	 */
	private String Remark;
	/**
	 * 客户
	 */
	private String Cust;
	/**
	 * 客户ID
	 */
	private String CustId;
	/**
	 * 客户（带看）
	 */
	private String Cust1;
	/**
	 * 客户ID（带看）
	 */
	private String CustId1;
	/**
	 * 房源需求ID
	 */
	private String FDemandId;
	/**
	 * 房源标题
	 */
	private String HouseSource;
	/**
	 * 客源需求ID
	 */
	private String KDemandId;
	/**
	 * 客源标题
	 */
	private String CustSource;

	public String getId() {
		return Id;
	}
	/**
	 * PType is a primitive int, so an unset type reads 0, which is none of the listed 4, 5 or 8.
	 */
	public int getPType() {
		return PType;
	}
	public void setPType(int pType) {
		PType = pType;
	}
	public String getPty() {
		return Pty;
	}
	/**
	 * Conts has no setter and may be null. The list is returned as is, not copied.
	 */
	public List<String> getConts() {
		return Conts;
	}
	public String getMd() {
		return Md;
	}
	public String getWk() {
		return Wk;
	}
	public String getHm() {
		return Hm;
	}
	public String getPlanTime() {
		return PlanTime;
	}
	/**
	 * Setting PlanTime leaves Md, Wk and Hm unchanged, because they are separate read-only fields.
	 */
	public void setPlanTime(String planTime) {
		PlanTime = planTime;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getCust() {
		return Cust;
	}
	/**
	 * Cust and CustId are independent, so setting only one leaves the name and ID out of step.
	 */
	public void setCust(String cust) {
		Cust = cust;
	}
	public String getCustId() {
		return CustId;
	}
	public void setCustId(String custId) {
		CustId = custId;
	}
	public String getCust1() {
		return Cust1;
	}
	/**
	 * Cust1 and CustId1 form a second, separate pair with the same rule.
	 */
	public void setCust1(String cust1) {
		Cust1 = cust1;
	}
	public String getCustId1() {
		return CustId1;
	}
	public void setCustId1(String custId1) {
		CustId1 = custId1;
	}
	/**
	 * FDemandId has no getter. HouseSource holds the matching title and is set separately.
	 */
	public void setFDemandId(String fDemandId) {
		FDemandId = fDemandId;
	}
	public String getHouseSource() {
		return HouseSource;
	}
	public void setHouseSource(String houseSource) {
		HouseSource = houseSource;
	}
	/**
	 * KDemandId pairs with CustSource in the same way and likewise has no getter.
	 */
	public void setKDemandId(String kDemandId) {
		KDemandId = kDemandId;
	}
	public String getCustSource() {
		return CustSource;
	}
	public void setCustSource(String custSource) {
		CustSource = custSource;
	}
}
