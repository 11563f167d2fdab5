/*
 * One shared dictionary: a key that names it and the SyDictVm items it contains. The KEY_*
 * constants hold the key strings the app refers to. Code can pick a dictionary out of a list by
 * comparing getKey with a constant, which avoids repeating string literals.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 公共字典（Common/GetCommonDict）：字典键和该字典的字典项
 */
public class SyCommonDictVm implements Serializable {
	private static final long serialVersionUID = 6028143759921438612L;

	// 住宅类型
	public static final String KEY_ZHU_ZAI_TYPE = "ZhuZaiType";
	// 商铺类型
	public static final String KEY_SHANG_PU_TYPE = "ShangPuType";
	// 写字楼类型
	public static final String KEY_XIE_ZI_LOU_TYPE = "XieZiLouType";
	// 别墅类型
	public static final String KEY_BIE_SHU_TYPE = "BieShuType";
	// 车位类型
	public static final String KEY_CHE_WEI_TYPE = "CheWeiType";
	// 装修
	public static final String KEY_FITMENT = "Fitment";
	// 单层户数
	public static final String KEY_FAMILY = "Family";
	// 产权性质
	public static final String KEY_CHANQUANXINGZHI = "ChanQuanXingZhi";
	// 税费承担
	public static final String KEY_TAX_PAY_MODE = "TaxPayMode";
	// 业主税费
	public static final String KEY_TAXES = "Taxes";
	// 付款方式
	public static final String KEY_PAYMENT_TERMS = "PaymentTerms";
	// 委托方式
	public static final String KEY_ENTRUSTWAY = "EntrustWay";
	// 来源方式
	public static final String KEY_SOUREWAY = "SoureWay";
	// 跟进方式
	public static final String KEY_FOLLOWWAY = "FollowWay";
	// 配套设施
	public static final String KEY_PEITAOSHESHI = "PeiTaoSheShi";
	// 电梯
	public static final String KEY_LIFT = "Lift";
	// 户型
	public static final String KEY_ROOM_LIMIT = "RoomLimit";
	// 来访渠道
	public static final String KEY_VISITINGCHANNEL = "VisitingChannel";
	// 交易款项类型
	public static final String KEY_JY_KXLX = "JyKxlx";
	// 交易税费承担方式
	public static final String KEY_SW_CHENDAN = "SwChenDan";

	/**
	 * 字典键（KEY_*）
	 */
	private String Key;
	/**
	 * 字典项
	 */
	private List<SyDictVm> Value;

	/**
	 * Compared as a string, so case and spelling must match a KEY_* constant exactly; an unknown
	 * key is returned as it is.
	 */
	public String getKey() {
		return Key;
	}

	/**
	 * Items in this list can be looked up by their int key with SyDictVm.findDict, which returns
	 * null when the list is null.
	 */
	public List<SyDictVm> getValue() {
		return Value;
	}
}
