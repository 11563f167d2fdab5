/*
 * Serializable type that declares no fields, so every instance serializes with no state.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 房源日志
 */
public class SyLogInfoVm implements Serializable {
	private static final long serialVersionUID = -3933779680885778048L;
}
