/*
 * Carries two integer counts and a URL string for one record, each read and written through plain
 * accessors.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/***************************************************
 *  代表各个门店客户设备的空闲数和使用量
 * 
 ***************************************************/

public class SyEquipmentDataVm implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized forms readable as long as the field set
	 * stays compatible.
	 */
	private static final long serialVersionUID = -7154367440642077014L;

	/*
	 * 空闲
	 */
	private int Num;
	/*
	 * 使用量
	 */
	private int Ol;
	/*
	 * 客户照片
	 */
	private String Url;

	/**
	 * Both counts are primitive ints, so a record with no values set reports 0 for each rather
	 * than null.
	 */
	public int getNum() {
		return Num;
	}

	public void setNum(int num) {
		Num = num;
	}

	public int getOl() {
		return Ol;
	}

	public void setOl(int ol) {
		Ol = ol;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}
}
