/*
 * A permission-flagged field whose value is a nullable String.
 */
package com.dalbevex.api.bean;

/**
 * 带权限的需求字段，值为 String
 */
public class SyPermissionDemandString extends SyPermissionDemand {
	private static final long serialVersionUID = 2975583260217115256L;

	private String V;

	public String getV() {
		return V;
	}
	public void setV(String v) {
		V = v;
	}

	@Override
	public String vToStr() {
		// String.valueOf returns the same text for a String, so a null V and an empty V both
		// render as "".
		return V == null ? "" : String.valueOf(V);
	}
}
