/*
 * Serializable class that declares no data fields, only its serialization version.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 按揭售后信息
 */
public class SyEditAfterSaleVm implements Serializable {
	/**
	 * Fixed so that serialized instances still deserialize when the class is edited.
	 */
	private static final long serialVersionUID = -2461477921413846315L;
}
