/*
 * Holds three String values, Id, Url and Tp, each with a getter and setter; unlike SyTradingImgVm,
 * Tp here is a String rather than an int.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

public class SyTradingImg implements Serializable {
	private String Id;
	private String Url;
	private String Tp;
	public String getId() {
		return Id;
	}
	public void setId(String value) {
		Id = value;
	}
	public String getUrl() {
		return Url;
	}
	public void setUrl(String value) {
		Url = value;
	}
	public String getTp() {
		return Tp;
	}
	public void setTp(String value) {
		Tp = value;
	}
	
	
}
