/*
 * Serializable pair of a text string and an int code, read and written through plain accessors. An
 * unset code reads as 0.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

public class SyDemandTag implements Serializable {
	private static final long serialVersionUID = 9174341867485406427L;
	/**
	 * 描述：标签的名称
	 */
	private String Text;
	/**
	 * 描述：标签的编码
	 */
	private int Code;
	
	public String getText() {
		return Text;
	}
	public void setText(String text) {
		Text = text;
	}
	public int getCode() {
		return Code;
	}
	public void setCode(int code) {
		Code = code;
	}		
	
}
