/*
 * Serializable holder for one record of four strings plus two lists, the second typed as
 * SyDemandTag. Every accessor stores or returns values exactly as given.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyDemandBroker implements Serializable {	
	private static final long serialVersionUID = -2074822255995386405L;

	/**
	 * 	经纪人的ID
	 */
	private String Id;
	
	/**
	 * 经纪人的姓名
	 */
	private String Na;
	
	/**
	 * 经纪人的电话
	 */
	private String Te;
	
	/**
	 * 经纪人的头像地址
	 */
	private String Icon;
	
	/**
	 * 经纪人的部门，以“-”分开各个级别的部门
	 */
	private List<String> Dep;
	
	/**
	 * 经纪人的标签
	 */
	private List<SyDemandTag> Tag;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getNa() {
		return Na;
	}

	public void setNa(String na) {
		Na = na;
	}

	public String getTe() {
		return Te;
	}

	public void setTe(String te) {
		Te = te;
	}

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}

	/**
	 * Returns the stored list itself, so a caller's changes to it appear in this object. It is
	 * null until setDep is called.
	 */
	public List<String> getDep() {
		return Dep;
	}

	/**
	 * Keeps the caller's list reference rather than a copy.
	 */
	public void setDep(List<String> dep) {
		Dep = dep;
	}

	public List<SyDemandTag> getTag() {
		return Tag;
	}

	public void setTag(List<SyDemandTag> tag) {
		Tag = tag;
	}
	
	
}
