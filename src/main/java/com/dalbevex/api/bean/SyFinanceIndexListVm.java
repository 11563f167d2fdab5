/*
 * Wraps a list of SyFinanceIndexVm entries under Data together with four int counters. All of them
 * are set and read through plain accessors with no derived values.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyFinanceIndexListVm implements Serializable {

	/**
	 * This id equals the one in SyFinanceIndexVm, but serialization checks ids per class, so
	 * sharing the value links nothing.
	 */
	private static final long serialVersionUID = 3445209782027485242L;

	/**
	 * The four counters are primitive ints and read 0 until set, and nothing ties them to the size
	 * of Data.
	 */
	private int Cp;
	private int Ic;
	private int Pc;
	private int Ps;
	private List<SyFinanceIndexVm> Data;

	public int getCp() {
		return Cp;
	}

	public void setCp(int cp) {
		Cp = cp;
	}

	public int getIc() {
		return Ic;
	}

	public void setIc(int ic) {
		Ic = ic;
	}

	public int getPc() {
		return Pc;
	}

	public void setPc(int pc) {
		Pc = pc;
	}

	public int getPs() {
		return Ps;
	}

	public void setPs(int ps) {
		Ps = ps;
	}

	public List<SyFinanceIndexVm> getData() {
		return Data;
	}

	public void setData(List<SyFinanceIndexVm> data) {
		Data = data;
	}
}
