/*
 * Serializable holder of five int counts, all starting at 0 and changed only through their
 * setters.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 客源统计实体
 */

public class SyDemandStatItemVm implements Serializable{
	private static final long serialVersionUID = 4431567686574272235L;

	/**
	 * 类别
	 */
	private int DemandType;
	/**
	 * 楼房
	 */
	private int House;
	/**
	 * 商铺
	 */
	private int Shop;
	/**
	 * 写字楼
	 */
	private int Office;
	/**
	 * 总计
	 */
	private int DemandTotal;
	
	public int getDemandType() {
		return DemandType;
	}
	public void setDemandType(int demandType) {
		DemandType = demandType;
	}
	public int getHouse() {
		return House;
	}
	public void setHouse(int house) {
		House = house;
	}
	public int getShop() {
		return Shop;
	}
	public void setShop(int shop) {
		Shop = shop;
	}
	public int getOffice() {
		return Office;
	}
	public void setOffice(int office) {
		Office = office;
	}
	public int getDemandTotal() {
		return DemandTotal;
	}
	/**
	 * The total is stored, not computed. With House 3, Shop 2 and Office 1 set, getDemandTotal
	 * still returns 0 until setDemandTotal(6) is called.
	 */
	public void setDemandTotal(int demandTotal) {
		DemandTotal = demandTotal;
	}

}
