/*
 * Declares no fields, so instances carry nothing beyond their type.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 发布公告时读取的用户信息
 */
public class EditUserInfoVm implements Serializable {
	private static final long serialVersionUID = 6983885102923041804L;
}
