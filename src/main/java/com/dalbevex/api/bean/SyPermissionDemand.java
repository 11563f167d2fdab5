package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 带权限的需求字段：值 V 在子类里，按类型分为 String/Int/Double/Bool/Date。
 * 新建的字段可编辑、必填。
 */
public abstract class SyPermissionDemand implements Serializable {
	private static final long serialVersionUID = 4437921860473358305L;

	/**
	 * 是否可编辑，1 可以
	 */
	private int E = 1;
	/**
	 * 是否必填，1 必填
	 */
	private int R = 1;

	public int getE() {
		return E;
	}
	public int getR() {
		return R;
	}
	public void setR(int r) {
		R = r;
	}

	/**
	 * 值的文字，没有值时为 ""
	 */
	public abstract String vToStr();
}
