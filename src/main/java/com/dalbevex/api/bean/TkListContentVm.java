/*
 * Serializable type with no fields other than its serialization version id.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 拓客列表的一项
 */
public class TkListContentVm implements Serializable {
	private static final long serialVersionUID = 1667730594217015491L;
}
