/*
 * Holds a company's app settings: its ID and name, server, download and upload addresses, and logo
 * address. It has only getters, so the fields are set by reflection, for example through
 * ApiBaseReturn.fromExtend, or by Java deserialization.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 公司信息（home/GetEsfAppInfo）
 */
public class AppInfoVm implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible field changes.
	 */
	private static final long serialVersionUID = 6733131366023003391L;

	/**
	 * 公司编号
	 */
	private String Id;
	/**
	 * 公司名称
	 */
	private String Name;
	/**
	 * API Server地址
	 */
	private String AppCommonUrl;
	/**
	 * API SubWebServer地址
	 */
	private String AppUrl;
	/**
	 * 文件下载服务地址
	 */
	private String DownloadUrl;
	/**
	 * 文件上传服务地址
	 */
	private String UploadUrl;
	/**
	 * Logo地址
	 */
	private String LogoUrl;

	public String getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}

	public String getAppCommonUrl() {
		return AppCommonUrl;
	}

	public String getAppUrl() {
		return AppUrl;
	}

	public String getDownloadUrl() {
		return DownloadUrl;
	}

	public String getUploadUrl() {
		return UploadUrl;
	}

	public String getLogoUrl() {
		return LogoUrl;
	}
}
