/*
 * Serializable type with no fields other than its serialization version id.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 已跟进的楼盘
 */
public class SySimpleDemand implements Serializable {
	private static final long serialVersionUID = 3220214754470655486L;
}
