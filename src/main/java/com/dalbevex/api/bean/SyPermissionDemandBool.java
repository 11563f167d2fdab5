/*
 * A permission-flagged field whose value is a nullable Boolean.
 */
package com.dalbevex.api.bean;

/**
 * 带权限的需求字段，值为 Boolean
 */
public class SyPermissionDemandBool extends SyPermissionDemand {
	private static final long serialVersionUID = -2692074758024223053L;

	private Boolean V;

	public Boolean getV() {
		return V;
	}
	public void setV(Boolean v) {
		V = v;
	}

	@Override
	public String vToStr() {
		// null gives "", and true gives "true", using the Boolean's own string form.
		return V == null ? "" : String.valueOf(V);
	}
}
