/*
 * Serializable type that declares no fields, so every instance serializes with no state.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 房源价格修改记录
 */
public class SyLogInfoPriceModifyVm implements Serializable {
	private static final long serialVersionUID = -532216706453772321L;
}
