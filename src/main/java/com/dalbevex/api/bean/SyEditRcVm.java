/*
 * Serializable type that declares no fields, so every instance serializes with no state.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 认筹信息
 */
public class SyEditRcVm implements Serializable {
	private static final long serialVersionUID = -1987256059597066804L;
}
