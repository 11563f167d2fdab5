/*
 * Serializable type for order info that declares no fields or methods of its own.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 订购信息
 */
public class SyEditDgVm implements Serializable {
	private static final long serialVersionUID = 939794939381461238L;
}
