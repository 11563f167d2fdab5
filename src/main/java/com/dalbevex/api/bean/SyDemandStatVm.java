/*
 * Serializable holder combining two SyDemandStatItemVm instances, one SyCusStatItemVm and a
 * boolean. The nested objects stay null until set and are returned as stored.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

public class SyDemandStatVm implements Serializable{
	private static final long serialVersionUID = 5531567686574272235L;

	/**
	 * 客源类别
	 */
	private SyDemandStatItemVm ForSale;
	/**
	 * 客源类别
	 */
	private SyDemandStatItemVm ForRent;
	/**
	 * 客源类型
	 */
	private SyCusStatItemVm CSItem;
	
	/**
	 * 是否自己
	 */
	private boolean IsMy;
	/**
	 * Because the field name starts with Is, the getter is isIsMy, and bean introspection names
	 * the property isMy.
	 */
	public boolean isIsMy() {
		return IsMy;
	}
	public void setIsMy(boolean isMy) {
		IsMy = isMy;
	}
	public SyDemandStatItemVm getForSale() {
		return ForSale;
	}
	public void setForSale(SyDemandStatItemVm forSale) {
		ForSale = forSale;
	}
	public SyDemandStatItemVm getForRent() {
		return ForRent;
	}
	public void setForRent(SyDemandStatItemVm forRent) {
		ForRent = forRent;
	}
	public SyCusStatItemVm getCSItem() {
		return CSItem;
	}
	public void setCSItem(SyCusStatItemVm cSItem) {
		CSItem = cSItem;
	}
	
}
