/*
 * Serializable type that declares no fields, so every instance serializes with no state.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 来电详情
 */
public class SyLaiDianDetailVm implements Serializable {
	private static final long serialVersionUID = -3507013379139818432L;
}
