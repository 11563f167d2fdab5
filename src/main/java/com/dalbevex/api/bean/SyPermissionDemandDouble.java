/*
 * A permission-flagged field whose value is a nullable Double.
 */
package com.dalbevex.api.bean;

/**
 * 带权限的需求字段，值为 Double
 */
public class SyPermissionDemandDouble extends SyPermissionDemand {
	private static final long serialVersionUID = 1094961050559901464L;

	private Double V;

	public void setV(Double v) {
		V = v;
	}

	@Override
	public String vToStr() {
		// null gives "", and 120 gives "120.0", because String.valueOf(Double) always keeps a
		// decimal part.
		return V == null ? "" : String.valueOf(V);
	}
}
