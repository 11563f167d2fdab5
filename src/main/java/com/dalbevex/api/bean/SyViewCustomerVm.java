/*
 * Client detail view. It holds the client's id and name, display phones (Ph) with the matching
 * real numbers (Pph), an edit flag, and counts of the client's demands by type. Separate counts
 * cover other people's demands, shown only when Sc is true. Everything is read-only.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 客户详情
 */
public class SyViewCustomerVm implements Serializable {
	private static final long serialVersionUID = -2447233122187373164L;

	/**
	 * 客户ID
	 */
	private String Id;
	/**
	 * 姓名
	 */
	private String Na;
	/**
	 * 电话（显示用）
	 */
	private List<String> Ph;
	/**
	 * 真实电话，与 Ph 按下标对应
	 */
	private List<String> Pph;
	/**
	 * 是否可编辑，1 可以
	 */
	private int IsEdit;
	/**
	 * 是否显示其他需求数
	 */
	private boolean Sc;
	/**
	 * 出售数
	 */
	private int Dc0;
	/**
	 * 出租数
	 */
	private int Dc1;
	/**
	 * 求购数
	 */
	private int Dc2;
	/**
	 * 求租数
	 */
	private int Dc3;
	/**
	 * 报备数
	 */
	private int Dc4;
	/**
	 * 他人出售数
	 */
	private int SDc0;
	/**
	 * 他人出租数
	 */
	private int SDc1;
	/**
	 * 他人求购数
	 */
	private int SDc2;
	/**
	 * 他人求租数
	 */
	private int SDc3;

	public String getId() {
		return Id;
	}
	public String getNa() {
		return Na;
	}
	public List<String> getPh() {
		return Ph;
	}
	/**
	 * Entry i is the real number behind display entry i of getPh, so both lists must keep the same
	 * order and length for a lookup by index to stay valid.
	 */
	public List<String> getPph() {
		return Pph;
	}
	/**
	 * Only the value 1 is documented as meaning the client can be edited. The default is 0.
	 */
	public int getIsEdit() {
		return IsEdit;
	}
	public boolean isSc() {
		return Sc;
	}
	/**
	 * Dc0 to Dc4 count this client's sale, rental, buy-wanted, rent-wanted and reported demands.
	 * SDc0 to SDc3 hold the same first four counts for other people's demands.
	 */
	public int getDc0() {
		return Dc0;
	}
	public int getDc1() {
		return Dc1;
	}
	public int getDc2() {
		return Dc2;
	}
	public int getDc3() {
		return Dc3;
	}
	public int getDc4() {
		return Dc4;
	}
	public int getSDc0() {
		return SDc0;
	}
	public int getSDc1() {
		return SDc1;
	}
	public int getSDc2() {
		return SDc2;
	}
	public int getSDc3() {
		return SDc3;
	}
}
