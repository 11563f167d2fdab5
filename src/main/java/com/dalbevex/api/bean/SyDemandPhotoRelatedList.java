/*
 * Serializable list of SyDemandPhotoRelatedVm entries that adds nothing to ArrayList except its
 * own fixed serial version.
 */
package com.dalbevex.api.bean;

import java.util.ArrayList;

/**
 * 房源图片列表
 */
public class SyDemandPhotoRelatedList extends ArrayList<SyDemandPhotoRelatedVm> {
	private static final long serialVersionUID = -657533232773034289L;
}
