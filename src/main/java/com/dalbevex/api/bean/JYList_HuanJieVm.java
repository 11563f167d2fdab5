/*
 * Wraps the transaction stages, each one a SyDictVm entry in List.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 交易环节列表
 */
public class JYList_HuanJieVm implements Serializable {
	private static final long serialVersionUID = -3332801023218371614L;

	/**
	 * 交易环节
	 */
	private List<SyDictVm> List;

	public List<SyDictVm> getList() {
		return List;
	}
}
