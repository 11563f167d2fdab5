/*
 * Profile of the logged-in broker: identity, phone and short number, avatar and card images, a
 * file upload token, function permission codes and a business statistics flag. Identity, token and
 * permissions have getters only. Phone, short number, avatar, card images and the statistics flag
 * can be replaced through setters, so the held object can be updated in place.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 登录的经纪人（Account/Login）
 */
public class SyBroker implements Serializable {
	private static final long serialVersionUID = -8907186339906318643L;

	/**
	 * 经纪人ID
	 */
	private String BrokerId;
	/**
	 * 登录账号
	 */
	private String Account;
	/**
	 * 姓名
	 */
	private String Name;
	/**
	 * 电话
	 */
	private String Phone;
	/**
	 * 短号
	 */
	private String ShortTel;
	/**
	 * 头像
	 */
	private String IconUrl;
	/**
	 * 名片
	 */
	private String PersonalCardUrl;
	/**
	 * 名片缩略图
	 */
	private String PersonalCardUrlS;
	/**
	 * 文件上传凭证
	 */
	private String FileToken;
	/**
	 * 功能权限编号
	 */
	private List<String> Function;
	/**
	 * 业务统计权限
	 */
	private boolean BussinessTongJi;

	public String getBrokerId() {
		return BrokerId;
	}

	public String getAccount() {
		return Account;
	}

	public String getName() {
		return Name;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getShortTel() {
		return ShortTel;
	}

	public void setShortTel(String shortTel) {
		ShortTel = shortTel;
	}

	public String getIconUrl() {
		return IconUrl;
	}

	/**
	 * Replaces the avatar address only; the card images keep their values.
	 */
	public void setIconUrl(String iconUrl) {
		IconUrl = iconUrl;
	}

	public String getPersonalCardUrl() {
		return PersonalCardUrl;
	}

	/**
	 * The card image and its thumbnail are set separately, so updating one leaves the other
	 * unchanged.
	 */
	public void setPersonalCardUrl(String personalCardUrl) {
		PersonalCardUrl = personalCardUrl;
	}

	public String getPersonalCardUrlS() {
		return PersonalCardUrlS;
	}

	public void setPersonalCardUrlS(String personalCardUrlS) {
		PersonalCardUrlS = personalCardUrlS;
	}

	/**
	 * Token used for file uploads; nothing in this class refreshes or renews it.
	 */
	public String getFileToken() {
		return FileToken;
	}

	/**
	 * Returns the stored permission list itself, which may be null, so edits made through it
	 * change this broker.
	 */
	public List<String> getFunction() {
		return Function;
	}

	public void setBussinessTongJi(boolean bussinessTongJi) {
		BussinessTongJi = bussinessTongJi;
	}
}
