/*
 * Serializable type with no fields other than its serialization version id.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 房号
 */
public class XiaoKongVm implements Serializable {
	private static final long serialVersionUID = -3059789450661570156L;
}
