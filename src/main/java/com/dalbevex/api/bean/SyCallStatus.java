/*
 * Outcome of an outbound call request, reduced to a single success flag.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 外呼结果
 */
public class SyCallStatus implements Serializable {
	private static final long serialVersionUID = -1245781994443384013L;

	/**
	 * 是否呼叫成功
	 */
	private boolean CallStatus;

	public boolean isCallStatus() {
		return CallStatus;
	}
}
