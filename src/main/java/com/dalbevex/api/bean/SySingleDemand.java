/*
 * Read-only record of one demand linked to a follow-up, viewing or broadcast. It carries an id, a
 * list of title strings, the type as both a display name (Ty) and a numeric code (Tyi, documented
 * as 0 to 3), and a picture string.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一条需求（跟进、带看、广播关联的房源/客源）
 */
public class SySingleDemand implements Serializable {
	private static final long serialVersionUID = 2361697941637457183L;

	/**
	 * 需求ID
	 */
	private String Id;
	/**
	 * 标题
	 */
	private List<String> Ti;
	/**
	 * 类型名称
	 */
	private String Ty;
	/**
	 * 类型 0-3
	 */
	private int Tyi;
	/**
	 * 图片
	 */
	private String Pic;

	public String getId() {
		return Id;
	}
	public List<String> getTi() {
		return Ti;
	}
	public String getTy() {
		return Ty;
	}
	public int getTyi() {
		return Tyi;
	}
	public String getPic() {
		return Pic;
	}
}
