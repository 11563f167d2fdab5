/*
 * Wrapper holding one list of SyUserInfo people.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 人员列表
 */
public class SyUserInfoList implements Serializable {
	private static final long serialVersionUID = 2879451338541815352L;

	private List<SyUserInfo> List;

	public List<SyUserInfo> getList() {
		return List;
	}
}
