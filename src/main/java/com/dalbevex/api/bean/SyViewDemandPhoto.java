/*
 * Serializable type with no fields other than its serialization version id.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 需求的图片
 */
public class SyViewDemandPhoto implements Serializable {
	private static final long serialVersionUID = 4437348790121808073L;
}
