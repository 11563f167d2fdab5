/*
 * Editable deposit agreement for a transaction: sellers, buyers, property address and area, price
 * and intended price, tax arrangement and commission payment mode. Id and the lock flag have
 * getters only, and the rest can be set. Amounts are strings and modes are int codes.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 意向金信息（Home/SySaveTransIntent 的 yx）
 */
public class SyEditIntentVm implements Serializable {
	private static final long serialVersionUID = -4511486527074860920L;

	/**
	 * 意向金ID
	 */
	private String Id;
	/**
	 * 是否锁定
	 */
	private boolean Lk;
	/**
	 * 交易ID
	 */
	private String Tid;
	/**
	 * 卖方
	 */
	private List<SyTradingBuyerVm> Sas;
	/**
	 * 买方
	 */
	private List<SyTradingBuyerVm> Bys;
	/**
	 * 物业地址
	 */
	private String Addr;
	/**
	 * 物业面积
	 */
	private String Ar;
	/**
	 * 价格（万元）
	 */
	private String Pr;
	/**
	 * 意向价格（万元）
	 */
	private String IPr;
	/**
	 * 税费承担方式
	 */
	private int Tax;
	/**
	 * 佣金支付方式 0现金结算 1银行转账 2第三方支付
	 */
	private int Cms;

	public String getId() {
		return Id;
	}
	/**
	 * Read only; the setters do not check it.
	 */
	public boolean isLk() {
		return Lk;
	}
	public void setTid(String tid) {
		Tid = tid;
	}
	public List<SyTradingBuyerVm> getSas() {
		return Sas;
	}
	public void setSas(List<SyTradingBuyerVm> sas) {
		Sas = sas;
	}
	public List<SyTradingBuyerVm> getBys() {
		return Bys;
	}
	public void setBys(List<SyTradingBuyerVm> bys) {
		Bys = bys;
	}
	public String getAddr() {
		return Addr;
	}
	public void setAddr(String addr) {
		Addr = addr;
	}
	public String getAr() {
		return Ar;
	}
	/**
	 * Area as text, with no unit or number check.
	 */
	public void setAr(String ar) {
		Ar = ar;
	}
	public String getPr() {
		return Pr;
	}
	public void setPr(String pr) {
		Pr = pr;
	}
	/**
	 * The intended price is kept apart from Pr; both are ten-thousand-yuan text, and neither is
	 * compared with the other here.
	 */
	public String getIPr() {
		return IPr;
	}
	public void setIPr(String iPr) {
		IPr = iPr;
	}
	public int getTax() {
		return Tax;
	}
	public void setTax(int tax) {
		Tax = tax;
	}
	/**
	 * Here Cms is an int payment-mode code, whereas SyEditContractVm uses Cms for the commission
	 * amount text and Ctp for the mode.
	 */
	public int getCms() {
		return Cms;
	}
	public void setCms(int cms) {
		Cms = cms;
	}
}
