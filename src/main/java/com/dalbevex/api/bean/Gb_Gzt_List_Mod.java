/*
 * A titled group of workbench buttons, where each button is a SyDictVm entry in List.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 工作台的一组按钮
 */
public class Gb_Gzt_List_Mod implements Serializable {
	private static final long serialVersionUID = -278890086618821674L;

	/**
	 * 组标题
	 */
	private String Title;
	/**
	 * 按钮
	 */
	private List<SyDictVm> List;

	public String getTitle() {
		return Title;
	}
	public List<SyDictVm> getList() {
		return List;
	}
}
