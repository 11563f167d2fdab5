/*
 * Serializable type that declares no fields, so every instance serializes with no state.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 实勘信息
 */
public class SyRealsurvey implements Serializable {
	private static final long serialVersionUID = 866670686322225012L;
}
