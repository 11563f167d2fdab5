/*
 * One page of bulletins: page number, page count and the bulletin items on that page.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一页公告（Home/BulletinList）
 */
public class SyBulletinList implements Serializable {
	private static final long serialVersionUID = -6187766391054239420L;

	/**
	 * 页码
	 */
	private int Cp;
	/**
	 * 页数
	 */
	private int Pc;
	private List<SyBulletinVm> List;

	public int getCp() {
		return Cp;
	}
	public int getPc() {
		return Pc;
	}
	/**
	 * Returns the stored SyBulletinVm list itself, which may be null.
	 */
	public List<SyBulletinVm> getList() {
		return List;
	}
}
