/*
 * One row of the trade list. It holds three ids, the order number, dates, address, type, step,
 * status, and the names and phones of buyer, seller, initiator and after-sale contact. Every
 * value, including the price and dates, is a String, so it is shown as received and nothing here
 * parses it.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 交易列表的一行
 */
public class TransactionVm implements Serializable {
	private static final long serialVersionUID = 3375938384099334823L;

	/**
	 * Three separate identifier strings, each exposed unchanged by its own getter.
	 */
	private String Id;
	private String Tid;
	private String Tsid;
	/**
	 * 订单编号
	 */
	private String Tc;
	/**
	 * 日期
	 */
	private String Tdt;
	/**
	 * 物业地址
	 */
	private String Addr;
	/**
	 * 交易类型
	 */
	private String Ttp;
	/**
	 * 环节
	 */
	private String Stna;
	/**
	 * 状态
	 */
	private String TSta;
	/**
	 * 买方姓名
	 */
	private String BName;
	/**
	 * 买方电话
	 */
	private String BTel;
	/**
	 * 卖方姓名
	 */
	private String SName;
	/**
	 * 卖方电话
	 */
	private String STel;
	/**
	 * 成交时间
	 */
	private String Cdt;
	/**
	 * 价格
	 */
	private String Prt;
	/**
	 * 发起人
	 */
	private String Cna;
	/**
	 * 发起人电话
	 */
	private String Crt;
	/**
	 * 售后
	 */
	private String Bkn;
	/**
	 * 售后电话
	 */
	private String Bkt;

	public String getId() {
		return Id;
	}
	public String getTid() {
		return Tid;
	}
	public String getTsid() {
		return Tsid;
	}
	public String getTc() {
		return Tc;
	}
	public String getTdt() {
		return Tdt;
	}
	public String getAddr() {
		return Addr;
	}
	public String getTtp() {
		return Ttp;
	}
	public String getStna() {
		return Stna;
	}
	public String getTSta() {
		return TSta;
	}
	public String getBName() {
		return BName;
	}
	public String getBTel() {
		return BTel;
	}
	public String getSName() {
		return SName;
	}
	public String getSTel() {
		return STel;
	}
	public String getCdt() {
		return Cdt;
	}
	/**
	 * Returns the price as text; any calculation must first parse it into a number.
	 */
	public String getPrt() {
		return Prt;
	}
	public String getCna() {
		return Cna;
	}
	public String getCrt() {
		return Crt;
	}
	public String getBkn() {
		return Bkn;
	}
	public String getBkt() {
		return Bkt;
	}
}
