/*
 * Mirrors SyTradingImg field for field but keeps Tp as an int, which reads 0 rather than null
 * until setTp runs.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

public class SyTradingImgVm implements Serializable {
	private String Id;
	private String Url;
	private int Tp;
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
	public int getTp() {
		return Tp;
	}
	public void setTp(int value) {
		Tp = value;
	}
	
	
}
