/*
 * The concrete subclass fixes the element type, so parsing by Class keeps it.
 */
package com.dalbevex.api.bean;

import java.util.ArrayList;

/**
 * 金融单的图片列表
 */
public class FinancePhotoReleatedList extends ArrayList<FinancePhotoReleated> {
	private static final long serialVersionUID = -7973436077787560320L;
}
