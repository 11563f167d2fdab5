/*
 * Adds an ID and a creation time to the inherited post content. The class is serializable through
 * its superclass.
 */
package com.dalbevex.api.bean;

import java.util.Date;

/**
 * 喜报列表的一项：保存的喜报内容加上编号和时间
 */
public class SyHappyNewspaperViewModel extends SyHappyNewsPaperEditViewModel {
	/**
	 * Each class in the hierarchy has its own stream descriptor, so this UID is checked separately
	 * from the superclass UID.
	 */
	private static final long serialVersionUID = 464099658266585186L;

	/**
	 * 喜报ID
	 */
	private String Id;
	/**
	 * 添加时间
	 */
	private Date CreateTime;

	public String getId() {
		return Id;
	}
	public Date getCreateTime() {
		return CreateTime;
	}
}
