/*
 * Adds nothing to SyUserInfo except its own serialization version id, so it carries the same id,
 * name, department and role.
 */
package com.dalbevex.api.bean;

/**
 * 按姓名或电话查出的人员
 */
public class SyUserAutocompleteVm extends SyUserInfo {
	private static final long serialVersionUID = 2350025614362250353L;
}
