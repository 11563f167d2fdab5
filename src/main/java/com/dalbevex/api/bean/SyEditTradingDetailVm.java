/*
 * Carries a status code, four text fields and a list of SyEditTradingVm records under Extend.
 * Every getter and setter stores or returns its value unchanged.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape, and any
 * member change alters it.
 */
public class SyEditTradingDetailVm implements Serializable {

	/**
	 * StatusCode is a primitive int, so an instance whose code was never set reports 0 rather than
	 * null.
	 */
	private int StatusCode;
	private String BussinessTongJi;
	private String Title;
	private String Content;
	private String DictUpdateTime;
	private String AreaUpdateTime;
	private List<SyEditTradingVm> Extend;

	public int getStatusCode() {
		return StatusCode;
	}

	public void setStatusCode(int statusCode) {
		StatusCode = statusCode;
	}

	public String getBussinessTongJi() {
		return BussinessTongJi;
	}

	public void setBussinessTongJi(String bussinessTongJi) {
		BussinessTongJi = bussinessTongJi;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getDictUpdateTime() {
		return DictUpdateTime;
	}

	public void setDictUpdateTime(String dictUpdateTime) {
		DictUpdateTime = dictUpdateTime;
	}

	public String getAreaUpdateTime() {
		return AreaUpdateTime;
	}

	public void setAreaUpdateTime(String areaUpdateTime) {
		AreaUpdateTime = areaUpdateTime;
	}

	public List<SyEditTradingVm> getExtend() {
		return Extend;
	}

	/**
	 * Extend keeps the caller's list reference, and a null argument leaves getExtend returning
	 * null, so readers of the nested records must check for it.
	 */
	public void setExtend(List<SyEditTradingVm> extend) {
		Extend = extend;
	}

}
