/*
 * Carries an id and two photo URL strings, with lower-case field names so that field and bean
 * property names match.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**********************************
 * 凭证查看图片
 **********************************/

public class SyFinancePhotoVm implements Serializable {

	private static final long serialVersionUID = 5678500345157123916L;
	private String id;
	private String photoUrlS;
	/**
	 * photoUrlS and photoUrl are independent strings, so setting one never fills in the other.
	 */
	private String photoUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPhotoUrlS() {
		return photoUrlS;
	}

	public void setPhotoUrlS(String photoUrlS) {
		this.photoUrlS = photoUrlS;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}
}
