/*
 * Registration data for a buy-wanted or rent-wanted client demand. Most criteria are wrapped in
 * SyPermissionDemandInt, SyPermissionDemandString or SyPermissionDemandDouble objects, and each
 * range is split into a lower (1) and upper (2) field for rooms, area and price. getDefault builds
 * a blank instance for a new registration. Pc and ChangeStatus can only be written, through their
 * setters.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 求购/求租客源的登记内容（Home/GetToBuyDemand、Home/GetToRentDemand）
 */
public class SyToBuyRentDemandData implements Serializable {
	private static final long serialVersionUID = -1237261140906414253L;

	/**
	 * 需求ID
	 */
	private String Id;
	/**
	 * 物业类别 1住宅 2商铺 3写字楼 4仓库 9别墅 7车位
	 */
	private int Pc;
	/**
	 * 1 新登记 2 修改
	 */
	private int ChangeStatus;
	/**
	 * 状态
	 */
	private SyPermissionDemandInt St;
	/**
	 * 物业类型（按物业类别取字典）
	 */
	private SyPermissionDemandInt Pt;
	/**
	 * 意向城市ID
	 */
	private SyPermissionDemandString Ci;
	/**
	 * 意向区域ID
	 */
	private SyPermissionDemandString Ar;
	/**
	 * 小区/地段
	 */
	private SyPermissionDemandString Pn;
	/**
	 * 学区
	 */
	private SyPermissionDemandString So;
	/**
	 * 室（下限）
	 */
	private SyPermissionDemandInt Br1;
	/**
	 * 室（上限）
	 */
	private SyPermissionDemandInt Br2;
	/**
	 * 面积（下限）
	 */
	private SyPermissionDemandInt Fa1;
	/**
	 * 面积（上限）
	 */
	private SyPermissionDemandInt Fa2;
	/**
	 * 价格（下限）
	 */
	private SyPermissionDemandDouble Tp1;
	/**
	 * 价格（上限）
	 */
	private SyPermissionDemandDouble Tp2;

	public String getId() {
		return Id;
	}
	/**
	 * Accepts any int; the category codes are listed on the Pc field, and nothing here checks the
	 * value against them.
	 */
	public void setPc(int pc) {
		Pc = pc;
	}
	/**
	 * 1 marks a new registration and 2 an edit; the value is stored without checking.
	 */
	public void setChangeStatus(int changeStatus) {
		ChangeStatus = changeStatus;
	}
	public SyPermissionDemandInt getSt() {
		return St;
	}
	public SyPermissionDemandInt getPt() {
		return Pt;
	}
	public SyPermissionDemandString getCi() {
		return Ci;
	}
	public SyPermissionDemandString getAr() {
		return Ar;
	}
	public SyPermissionDemandString getPn() {
		return Pn;
	}
	public SyPermissionDemandString getSo() {
		return So;
	}
	public SyPermissionDemandInt getBr1() {
		return Br1;
	}
	public SyPermissionDemandInt getBr2() {
		return Br2;
	}
	public SyPermissionDemandInt getFa1() {
		return Fa1;
	}
	public SyPermissionDemandInt getFa2() {
		return Fa2;
	}
	public SyPermissionDemandDouble getTp1() {
		return Tp1;
	}
	public SyPermissionDemandDouble getTp2() {
		return Tp2;
	}

	/**
	 * 新登记时的需求：每个带权限的字段都可编辑、没有值
	 */
	public static SyToBuyRentDemandData getDefault() {
		// The demand starts with a null Id, and Pc and ChangeStatus start at 0, which is neither a
		// listed category nor a listed status, until their setters are called.
		SyToBuyRentDemandData demand = new SyToBuyRentDemandData();
		// Every wrapped field gets its own new wrapper object, so changing one field's value or
		// permission never changes another. A field left out of this list would stay null.
		demand.St = new SyPermissionDemandInt();
		demand.Pt = new SyPermissionDemandInt();
		demand.Ci = new SyPermissionDemandString();
		demand.Ar = new SyPermissionDemandString();
		demand.Pn = new SyPermissionDemandString();
		demand.So = new SyPermissionDemandString();
		demand.Br1 = new SyPermissionDemandInt();
		demand.Br2 = new SyPermissionDemandInt();
		demand.Fa1 = new SyPermissionDemandInt();
		demand.Fa2 = new SyPermissionDemandInt();
		demand.Tp1 = new SyPermissionDemandDouble();
		demand.Tp2 = new SyPermissionDemandDouble();
		return demand;
	}
}
