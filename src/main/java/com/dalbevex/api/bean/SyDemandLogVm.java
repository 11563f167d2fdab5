/*
 * Serializable holder of five strings and two string lists with plain accessors, and the lists are
 * kept and returned by reference. Serial warnings are suppressed and no serialVersionUID is
 * declared, so the runtime derives the version id from the class shape. Adding or removing members
 * therefore breaks reading instances serialized earlier.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：客源日志
 */
@SuppressWarnings("serial")
public class SyDemandLogVm implements Serializable{
	
	/**
	 * 日志时间
	 */
	private String Dt;
	/**
	 * 用户姓名
	 */
	private String Una;
	/**
	 * 用户头像
	 */
	private String Icon; 
	/**
	 * 标签
	 */
	private String Lab;
	/**
	 * 角色
	 */
	private String Roles;
	/**
	 * 工作状态及联系客户内容
	 */
	private List<String> Cont;
	/**
	 * 标签相关图片
	 */
	private List<String> Images;
	
	public String getDt() {
		return Dt;
	}
	public void setDt(String dt) {
		Dt = dt;
	}
	public String getUna() {
		return Una;
	}
	public void setUna(String una) {
		Una = una;
	}
	public String getIcon() {
		return Icon;
	}
	public void setIcon(String icon) {
		Icon = icon;
	}
	
	
	
	
	public String getLab() {
		return Lab;
	}
	public void setLab(String lab) {
		Lab = lab;
	}
	public String getRoles() {
		return Roles;
	}
	public void setRoles(String roles) {
		Roles = roles;
	}
	/**
	 * Returns the stored list, so a caller's edits show here. It is null until setCont is called.
	 */
	public List<String> getCont() {
		return Cont;
	}
	public void setCont(List<String> cont) {
		Cont = cont;
	}
	public List<String> getImages() {
		return Images;
	}
	public void setImages(List<String> images) {
		Images = images;
	}
	
	
	
	
	

}
