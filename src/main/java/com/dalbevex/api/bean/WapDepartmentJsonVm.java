/*
 * Serializable type with no fields other than its serialization version id.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 部门
 */
public class WapDepartmentJsonVm implements Serializable {
	private static final long serialVersionUID = -2122433542509754958L;
}
