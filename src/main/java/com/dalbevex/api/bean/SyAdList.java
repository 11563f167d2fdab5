/*
 * Serializable list of SyAdVm ads that adds nothing to ArrayList except its own fixed serial
 * version.
 */
package com.dalbevex.api.bean;

import java.util.ArrayList;

/**
 * 首页广告列表（Home/IndexAd）
 */
public class SyAdList extends ArrayList<SyAdVm> {
	private static final long serialVersionUID = 8913882674936630941L;
}
