/*
 * One bulletin: ID, title, HTML body, publisher name and publish time, each exposed through a
 * getter only.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 一条公告（Home/BulletinList 的一项，Home/BulletinInfo）
 */
public class SyBulletinVm implements Serializable {
	private static final long serialVersionUID = 5530148863725021179L;

	/**
	 * 公告ID
	 */
	private String Id;
	/**
	 * 标题
	 */
	private String Ti;
	/**
	 * 内容（HTML）
	 */
	private String Con;
	/**
	 * 发布人
	 */
	private String Una;
	/**
	 * 发布时间
	 */
	private Date Ct;

	public String getId() {
		return Id;
	}
	public String getTi() {
		return Ti;
	}
	/**
	 * The body is HTML markup, so showing it as plain text would display the tags.
	 */
	public String getCon() {
		return Con;
	}
	public String getUna() {
		return Una;
	}
	/**
	 * java.util.Date is mutable, and callers receive the same instance the bean holds.
	 */
	public Date getCt() {
		return Ct;
	}
}
