/*
 * A permission-flagged field whose value is a nullable Integer.
 */
package com.dalbevex.api.bean;

/**
 * 带权限的需求字段，值为 Integer
 */
public class SyPermissionDemandInt extends SyPermissionDemand {
	private static final long serialVersionUID = -2039624084240503815L;

	private Integer V;

	public Integer getV() {
		return V;
	}
	public void setV(Integer v) {
		V = v;
	}

	@Override
	public String vToStr() {
		// null gives "", and 3 gives "3". An empty value and zero render differently.
		return V == null ? "" : String.valueOf(V);
	}
}
