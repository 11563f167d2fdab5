/*
 * Owner or client attached to a demand. It holds the id, name, a list of phones and a single
 * outbound-call number (Phn). Vcp decides whether the real number or a substitute string is
 * displayed.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 需求的业主/客户
 */
public class SyViewDemandCustomer implements Serializable {
	private static final long serialVersionUID = -2487017757036870333L;

	private String Id;
	/**
	 * 姓名
	 */
	private String Na;
	/**
	 * 电话
	 */
	private List<String> Ph;
	/**
	 * 外呼电话
	 */
	private String Phn;
	/**
	 * 号码显示
	 */
	private SyViewCustomerPhone Vcp;

	public String getId() {
		return Id;
	}
	public String getNa() {
		return Na;
	}
	public List<String> getPh() {
		return Ph;
	}
	public String getPhn() {
		return Phn;
	}
	public SyViewCustomerPhone getVcp() {
		return Vcp;
	}
}
