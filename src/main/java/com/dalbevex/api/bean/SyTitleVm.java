/*
 * Serializable type with no fields other than its serialization version id.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 走势图的标题
 */
public class SyTitleVm implements Serializable {
	private static final long serialVersionUID = -4566324347224871189L;
}
