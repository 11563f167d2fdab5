/*
 * Login details for the Wap login: account, password and third-party login data. BrokerConfig
 * stores it as JSON under the key "WapInfo" and reads it back on startup.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * Wap登录信息
 */
public class WapAppInfoVm implements Serializable {
	private static final long serialVersionUID = 3017375220482498139L;

	/**
	 * 登录账号
	 */
	private String Account;
	/**
	 * 密码
	 */
	private String Password;
	/**
	 * 是否第三方登录
	 */
	private boolean DiSanFang;
	/**
	 * 第三方登录类型
	 */
	private String ThirdLogin;
	/**
	 * 第三方登录ID
	 */
	private String ThirdLoginId;

	public String getAccount() {
		return Account;
	}

	public String getPassword() {
		return Password;
	}

	public boolean isDiSanFang() {
		return DiSanFang;
	}

	/**
	 * The third-party flag, type and id are the only settable fields. Account and Password keep
	 * whatever the object was created or deserialized with.
	 */
	public void setDiSanFang(boolean diSanFang) {
		DiSanFang = diSanFang;
	}

	public String getThirdLogin() {
		return ThirdLogin;
	}

	public void setThirdLogin(String thirdLogin) {
		ThirdLogin = thirdLogin;
	}

	public String getThirdLoginId() {
		return ThirdLoginId;
	}

	public void setThirdLoginId(String thirdLoginId) {
		ThirdLoginId = thirdLoginId;
	}
}
