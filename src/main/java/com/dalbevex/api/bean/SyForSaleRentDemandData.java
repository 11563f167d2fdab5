/*
 * Holds one sale or rent listing demand as the edit form sees it. Ids, a few codes and a few
 * prices are plain fields, while most editable attributes are SyPermissionDemand subclasses that
 * pair a value V with edit (E) and required (R) flags. An instance either arrives filled or comes
 * from getDefault, which creates every wrapper so a new entry can be edited without null checks.
 * Getters hand out the wrapper objects themselves, so callers read and change values through them
 * rather than through setters on this class.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 出售/出租房源的登记内容（Home/GetForSaleDemand、Home/GetForRentDemand）
 */
public class SyForSaleRentDemandData implements Serializable {
	/**
	 * Fixed so that previously serialized instances still match this class; changing it makes them
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 2001366328976352056L;

	/**
	 * 需求ID
	 */
	private String Id;
	/**
	 * 物业类别 1住宅 2商铺 3写字楼 4仓库 9别墅 7车位
	 */
	private int Pc;
	/**
	 * 1 新登记 2 修改
	 */
	private int ChangeStatus;
	/**
	 * 状态
	 */
	private SyPermissionDemandInt St;
	/**
	 * 可选的状态
	 */
	private List<Integer> Stv;
	/**
	 * 物业类型（按物业类别取字典）
	 */
	private SyPermissionDemandInt Pt;
	/**
	 * 小区ID
	 */
	private String Hid;
	/**
	 * 小区
	 */
	private SyPermissionDemandString Pn;
	/**
	 * 单元ID
	 */
	private String mHouseRepositorySubId;
	/**
	 * 地址类型
	 */
	private int Sa;
	/**
	 * 商铺街区
	 */
	private String PropertyName;
	/**
	 * 栋
	 */
	private SyPermissionDemandString Nh;
	/**
	 * 单元
	 */
	private SyPermissionDemandString Uh;
	/**
	 * 楼层
	 */
	private SyPermissionDemandInt Fc;
	/**
	 * 总楼层
	 */
	private SyPermissionDemandInt Nof;
	/**
	 * 房号
	 */
	private SyPermissionDemandString Nr;
	/**
	 * 室
	 */
	private SyPermissionDemandInt Nor;
	/**
	 * 厅
	 */
	private SyPermissionDemandInt Noh;
	/**
	 * 卫
	 */
	private SyPermissionDemandInt Not;
	/**
	 * 阳台
	 */
	private SyPermissionDemandInt Nob;
	/**
	 * 面积
	 */
	private SyPermissionDemandDouble Ar;
	/**
	 * 总价
	 */
	private SyPermissionDemandDouble Tp;
	/**
	 * 单价；出租时为租金
	 */
	private SyPermissionDemandDouble Pr;
	/**
	 * 底价
	 */
	private double LowPrice;
	/**
	 * 押金（SyConstDict.CZ_YaJin）
	 */
	private Integer Kaution;
	/**
	 * 出租方式，true 合租
	 */
	private SyPermissionDemandBool Sh;
	/**
	 * 装修
	 */
	private SyPermissionDemandInt Fi;
	/**
	 * 单层户数
	 */
	private SyPermissionDemandInt Nf;
	/**
	 * 产权性质
	 */
	private SyPermissionDemandInt Hpr;
	/**
	 * 税费承担
	 */
	private SyPermissionDemandInt Ta;
	/**
	 * 业主税费
	 */
	private SyPermissionDemandInt Jo;
	/**
	 * 付款方式
	 */
	private SyPermissionDemandInt Pa;
	/**
	 * 委托方式
	 */
	private SyPermissionDemandInt Ew;
	/**
	 * 来源方式
	 */
	private SyPermissionDemandInt Sw;
	/**
	 * 跟进方式
	 */
	private SyPermissionDemandInt Fw;
	/**
	 * 配套设施，如 "3,5"
	 */
	private SyPermissionDemandString Ps;
	/**
	 * 电梯
	 */
	private SyPermissionDemandInt Li;
	/**
	 * 物管费
	 */
	private SyPermissionDemandDouble Bm;
	/**
	 * 广告语
	 */
	private SyPermissionDemandString Sl;
	/**
	 * 备注
	 */
	private String Dn;
	/**
	 * 使用面积
	 */
	private SyPermissionDemandDouble Dr;

	/**
	 * Id has no setter and getDefault never assigns it, so a newly built demand returns null here.
	 */
	public String getId() {
		return Id;
	}
	/**
	 * Pc and ChangeStatus are primitive ints, so until these setters run they read 0, which is
	 * none of the codes listed for them.
	 */
	public void setPc(int pc) {
		Pc = pc;
	}
	public void setChangeStatus(int changeStatus) {
		ChangeStatus = changeStatus;
	}
	/**
	 * Returns the wrapper object, not its value. It is null unless getDefault or deserialization
	 * supplied it.
	 */
	public SyPermissionDemandInt getSt() {
		return St;
	}
	/**
	 * getDefault does not create Stv, so callers on a new demand must handle null.
	 */
	public List<Integer> getStv() {
		return Stv;
	}
	public SyPermissionDemandInt getPt() {
		return Pt;
	}
	public String getHid() {
		return Hid;
	}
	/**
	 * Hid and mHouseRepositorySubId are plain Strings with no permission flags, set directly by
	 * the caller.
	 */
	public void setHid(String hid) {
		Hid = hid;
	}
	public SyPermissionDemandString getPn() {
		return Pn;
	}
	public void setmHouseRepositorySubId(String mHouseRepositorySubId) {
		this.mHouseRepositorySubId = mHouseRepositorySubId;
	}
	/**
	 * Sa is a primitive int with no setter, so nothing in this class changes it from 0.
	 */
	public int getSa() {
		return Sa;
	}
	/**
	 * PropertyName is plain rather than wrapped, so it carries no E or R flags of its own.
	 */
	public String getPropertyName() {
		return PropertyName;
	}
	public void setPropertyName(String propertyName) {
		PropertyName = propertyName;
	}
	public SyPermissionDemandString getNh() {
		return Nh;
	}
	public SyPermissionDemandString getUh() {
		return Uh;
	}
	/**
	 * Fc and Nof hold Integer values. A blank floor is a null V, and its vToStr gives "" rather
	 * than "0".
	 */
	public SyPermissionDemandInt getFc() {
		return Fc;
	}
	public SyPermissionDemandInt getNof() {
		return Nof;
	}
	public SyPermissionDemandString getNr() {
		return Nr;
	}
	public SyPermissionDemandInt getNor() {
		return Nor;
	}
	public SyPermissionDemandInt getNoh() {
		return Noh;
	}
	public SyPermissionDemandInt getNot() {
		return Not;
	}
	public SyPermissionDemandInt getNob() {
		return Nob;
	}
	/**
	 * Ar, Tp and Pr hold Double values. A value of 120 renders through vToStr as "120.0", because
	 * String.valueOf(Double) always shows a decimal.
	 */
	public SyPermissionDemandDouble getAr() {
		return Ar;
	}
	public SyPermissionDemandDouble getTp() {
		return Tp;
	}
	public SyPermissionDemandDouble getPr() {
		return Pr;
	}
	/**
	 * LowPrice is a primitive double, so an unset floor price and an explicit 0.0 cannot be told
	 * apart.
	 */
	public double getLowPrice() {
		return LowPrice;
	}
	public void setLowPrice(double lowPrice) {
		LowPrice = lowPrice;
	}
	/**
	 * Kaution is a boxed Integer and may be null. Unboxing a null value into int throws
	 * NullPointerException.
	 */
	public Integer getKaution() {
		return Kaution;
	}
	public void setKaution(Integer kaution) {
		Kaution = kaution;
	}
	/**
	 * Sh is the only boolean wrapper. Its V can be null as well as true or false, and null renders
	 * as "".
	 */
	public SyPermissionDemandBool getSh() {
		return Sh;
	}
	public SyPermissionDemandInt getFi() {
		return Fi;
	}
	public SyPermissionDemandInt getNf() {
		return Nf;
	}
	public SyPermissionDemandInt getHpr() {
		return Hpr;
	}
	public SyPermissionDemandInt getTa() {
		return Ta;
	}
	public SyPermissionDemandInt getJo() {
		return Jo;
	}
	public SyPermissionDemandInt getPa() {
		return Pa;
	}
	public SyPermissionDemandInt getEw() {
		return Ew;
	}
	public SyPermissionDemandInt getSw() {
		return Sw;
	}
	public SyPermissionDemandInt getFw() {
		return Fw;
	}
	/**
	 * The Ps wrapper keeps its comma-separated list as one String. vToStr returns it unchanged and
	 * nothing here splits it.
	 */
	public SyPermissionDemandString getPs() {
		return Ps;
	}
	public SyPermissionDemandInt getLi() {
		return Li;
	}
	public SyPermissionDemandDouble getBm() {
		return Bm;
	}
	public SyPermissionDemandString getSl() {
		return Sl;
	}
	/**
	 * Dn is plain and is not created by getDefault, so it stays null until setDn runs.
	 */
	public String getDn() {
		return Dn;
	}
	public void setDn(String dn) {
		Dn = dn;
	}
	public SyPermissionDemandDouble getDr() {
		return Dr;
	}

	/**
	 * 新登记时的需求：每个带权限的字段都可编辑、没有值
	 */
	public static SyForSaleRentDemandData getDefault() {
		// A new wrapper gets E and R set to 1 by the field initializers in SyPermissionDemand, and
		// its V starts null. This builds all 30 wrapper fields. Any wrapper field added to the
		// class must also be created here, or its getter returns null on a new entry.
		SyForSaleRentDemandData demand = new SyForSaleRentDemandData();
		demand.St = new SyPermissionDemandInt();
		demand.Pt = new SyPermissionDemandInt();
		demand.Pn = new SyPermissionDemandString();
		demand.Nh = new SyPermissionDemandString();
		demand.Uh = new SyPermissionDemandString();
		demand.Fc = new SyPermissionDemandInt();
		demand.Nof = new SyPermissionDemandInt();
		demand.Nr = new SyPermissionDemandString();
		demand.Nor = new SyPermissionDemandInt();
		demand.Noh = new SyPermissionDemandInt();
		demand.Not = new SyPermissionDemandInt();
		demand.Nob = new SyPermissionDemandInt();
		demand.Ar = new SyPermissionDemandDouble();
		demand.Tp = new SyPermissionDemandDouble();
		demand.Pr = new SyPermissionDemandDouble();
		// Each wrapper type must match the declared field type. Sh takes the Bool variant and the
		// prices take Double.
		demand.Sh = new SyPermissionDemandBool();
		demand.Fi = new SyPermissionDemandInt();
		demand.Nf = new SyPermissionDemandInt();
		demand.Hpr = new SyPermissionDemandInt();
		demand.Ta = new SyPermissionDemandInt();
		demand.Jo = new SyPermissionDemandInt();
		demand.Pa = new SyPermissionDemandInt();
		demand.Ew = new SyPermissionDemandInt();
		demand.Sw = new SyPermissionDemandInt();
		demand.Fw = new SyPermissionDemandInt();
		demand.Ps = new SyPermissionDemandString();
		demand.Li = new SyPermissionDemandInt();
		demand.Bm = new SyPermissionDemandDouble();
		demand.Sl = new SyPermissionDemandString();
		demand.Dr = new SyPermissionDemandDouble();
		// Id, Stv, Hid, mHouseRepositorySubId, PropertyName, Kaution and Dn are left null, and Pc,
		// ChangeStatus, Sa and LowPrice are left at 0, for the caller to fill.
		return demand;
	}
}
