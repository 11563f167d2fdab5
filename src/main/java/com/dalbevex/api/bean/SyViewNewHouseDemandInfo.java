/*
 * Detail of one new-home registration: client name and phone, verification state, follow-up count,
 * remark, a version string, log lines and photos. Iszc controls whether the remark and state may
 * be edited. All fields are read-only here.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 新房报备详情
 */
public class SyViewNewHouseDemandInfo implements Serializable {
	private static final long serialVersionUID = 989910087965478631L;

	private String Id;
	/**
	 * 客户姓名
	 */
	private String Name;
	/**
	 * 客户电话
	 */
	private String Tel;
	/**
	 * 界定状态（SyConstDict.NewHouseVerifyResultDict 的下标）
	 */
	private int Sta;
	/**
	 * 跟进数量
	 */
	private int Fc;
	/**
	 * 1 时可改备注和界定状态
	 */
	private int Iszc;
	/**
	 * 备注
	 */
	private String Re;
	/**
	 * 版本
	 */
	private String Ver;
	/**
	 * 日志
	 */
	private List<String> Log;
	/**
	 * 图片
	 */
	private List<SyViewPhotoVm> Pic;

	public String getId() {
		return Id;
	}
	public String getName() {
		return Name;
	}
	public String getTel() {
		return Tel;
	}
	/**
	 * Used as an index into SyConstDict.NewHouseVerifyResultDict, so it must fall inside that
	 * array's bounds before a label is looked up with it.
	 */
	public int getSta() {
		return Sta;
	}
	public int getFc() {
		return Fc;
	}
	/**
	 * A value of 1 allows editing of both Re and Sta.
	 */
	public int getIszc() {
		return Iszc;
	}
	public String getRe() {
		return Re;
	}
	public String getVer() {
		return Ver;
	}
	public List<String> getLog() {
		return Log;
	}
	public List<SyViewPhotoVm> getPic() {
		return Pic;
	}
}
