/*
 * Serializable aggregate of int, long, short, double and boolean flags, many strings, many lists
 * of other bean types and two single nested objects, all behind plain getters and setters. No
 * method derives one field from another. Counts such as Vfc and Logc are therefore never checked
 * against the sizes of Vf and Log and hold only what was set. Lists and nested objects are stored
 * and returned by reference and stay null until set, while primitives start at zero or false.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyDemandDetail implements Serializable{
	/**
	 * The explicit version id keeps previously serialized instances readable after compatible
	 * field changes.
	 */
	private static final long serialVersionUID = 202591567860737085L;

	/**
	 * 0:我的客源（非认领的），1:我的客源（领取的），2:共享客源
	 */
	private int Stv;
	/**
	 * 是否手动输入
	 */
	private boolean IsManualInput;
	/**
	 * 是否可编辑，true:可以，false:不可以
	 */
	private boolean CanEdit;
	/**
	 * 是否已被人锁，0不锁，1为已锁
	 */
	private int IsLocked;
	/**
	 * 是否可锁，true可锁，false不可锁
	 */
	private boolean IsCanLock;
	
	
	
	
	/**
	 * 我的客源ID
	 */
	private String Id;
	/**
	 * 是否已经收藏
	 */
	private boolean Im;
	/**
	 * 是否已经跟进
	 */
	private boolean If;
	/**
	 * 浏览次数
	 */
	private long Bc;
	/**
	 * 楼幢ID
	 */
	private String Hid;
	/**
	 * 楼盘名称
	 */
	private String Pn;
	/**
	 * 纬度
	 */
	private double Lat = 0;
	/**
	 * 经度
	 */
	private double Lon = 0;
	/**
	 * View 房源空房数
	 */
	private int Hc;
	/**
	 * View 房源总房数
	 */
	private int Hspc;
	/**
	 * 楼盘说明（楼盘封面窗）
	 */
	private String Tt;
	/**
	 * 商舍号（楼盘封面窗）
	 */
	private short Pc;
	/**
	 * 物业类型（楼盘封面窗）
	 */
	private String Pt;
	/**
	 * 收集来源（楼盘封面窗）
	 */
	private String It;
	/**
	 * Server 搜索地址
	 */
	private String Sa;
	/**
	 * Server 搜索类型（楼和区域等）
	 */
	private String St;
	/**
	 * Server 类型（不一定返回，根据St为展示区域搜索时返回）
	 */
	private String Sl;
	/**
	 * Server 区域/行政区Id
	 */
	private String Dl;
	/**
	 * Server 最小价格
	 */
	private String Tp;
	/**
	 * Server 最大价格
	 */
	private String Pr;
	/**
	 * Server 最小面积
	 */
	private String Ar;
	/**
	 * 条件1
	 */
	private List<String> Con1;
	/**
	 * 条件2
	 */
	private List<String> Con2;
	/**
	 * 客源ID
	 */
	private String Td;
	/**
	 * 客源基本资料
	 */
	private List<SyViewDemandCustomer> Cuer;
	/**
	 * 相关图片
	 */
	private List<SyViewDemandPhoto> Pic;
	/**
	 * 跟进次数
	 */
	private int Vfc;
	/**
	 * 跟进列表
	 */
	private List<SyCustomerFollow> Vf;
	/**
	 * 城市均价
	 */
	private List<SyCityPriceImage> Cpi;
	/**
	 * 匹配经纪人
	 */
	private List<SyDemandBroker> Db;
	/**
	 * 以跟进的楼盘
	 */
	private List<SySimpleDemand> Od;
	/**
	 * 最新房源价格和历史价格
	 */
	private List<SyLogInfoPriceModifyVm> Plog;
	/**
	 * 日志数量
	 */
	private int Logc;
	/**
	 * 最新的三条房源价格日志
	 */
	private List<SyLogInfoVm> Log;
	/**
	 * 客源标签
	 */
	private List<SyDemandTag> Tag;
	
	/**
	 * 客源编号
	 */
	private String DstVirtualNum;
	/**
	 * 附件列表
	 */
	private List<GB_FY_BlsVm> Bls;
	
	/**
	 * 客源钥匙借用Vm
	 */
	private keyListVm Kmes;
	
	/**
	 * These accessors come before the Fx field, which Java allows because member order does not
	 * affect scope. Fx is null until setFx is called.
	 */
	public SyShareVm getFx() {
		return Fx;
	}
	public void setFx(SyShareVm fx) {
		Fx = fx;
	}
	/**
	 * 分享的基本信息
	 */
	private SyShareVm Fx;
	
	
	private String Pta; //客源所属公司
	/**
	 * Both bounds are Strings, so nothing here parses them as numbers or checks that one is below
	 * the other.
	 */
	private String Dr; //最低价
	private String Er; //最高价
	private String Tr; //平均价
	
	/**
	 * The time fields here are plain Strings, so no date format is enforced.
	 */
	private String Ctm;//创建时间
	private String Utm;//更新时间
	private String Lft;//解锁时间
	private String Flt;//锁客时间
	private String Fl;//锁客归属人ID
	private String Tax;//税费
	private String Tpm;//总价
	private String Sh;//小区说明
	private String Fi;//备注描述
	private String Ka;//备注描述
	
	
	/**
	 * Because the boolean accessors are named isManualInput and setManualInput, bean introspection
	 * sees the property as manualInput. Renaming either method changes that property name.
	 */
	public boolean isManualInput() {
		return IsManualInput;
	}
	public void setManualInput(boolean isManualInput) {
		IsManualInput = isManualInput;
	}
	/**
	 * The bean property here is likewise canEdit.
	 */
	public boolean isCanEdit() {
		return CanEdit;
	}
	public void setCanEdit(boolean canEdit) {
		CanEdit = canEdit;
	}
	public String getCtm() {
		return Ctm;
	}
	public void setCtm(String ctm) {
		Ctm = ctm;
	}
	public String getUtm() {
		return Utm;
	}
	public void setUtm(String utm) {
		Utm = utm;
	}
	public String getLft() {
		return Lft;
	}
	public void setLft(String lft) {
		Lft = lft;
	}
	public String getFlt() {
		return Flt;
	}
	public void setFlt(String flt) {
		Flt = flt;
	}
	public String getFl() {
		return Fl;
	}
	public void setFl(String fl) {
		Fl = fl;
	}
	public String getTax() {
		return Tax;
	}
	public void setTax(String tax) {
		Tax = tax;
	}
	public String getTpm() {
		return Tpm;
	}
	public void setTpm(String tpm) {
		Tpm = tpm;
	}
	public String getSh() {
		return Sh;
	}
	public void setSh(String sh) {
		Sh = sh;
	}
	public String getFi() {
		return Fi;
	}
	public void setFi(String fi) {
		Fi = fi;
	}
	public String getKa() {
		return Ka;
	}
	public void setKa(String ka) {
		Ka = ka;
	}
	/**
	 * An unset instance returns 0, the first listed case, so it cannot be told apart from one
	 * explicitly set to 0.
	 */
	public int getStv() {
		return Stv;
	}
	public void setStv(int stv) {
		Stv = stv;
	}

	public String getDstVirtualNum() {
		return DstVirtualNum;
	}
	public void setDstVirtualNum(String dstVirtualNum) {
		DstVirtualNum = dstVirtualNum;
	}
	public List<GB_FY_BlsVm> getBls() {
		return Bls;
	}
	public void setBls(List<GB_FY_BlsVm> bls) {
		Bls = bls;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public boolean isIm() {
		return Im;
	}
	public void setIm(boolean im) {
		Im = im;
	}
	public boolean isIf() {
		return If;
	}
	/**
	 * The parameter is named is because if is a Java keyword; the bean property is still if.
	 */
	public void setIf(boolean is) {
		If = is;
	}
	public long getBc() {
		return Bc;
	}
	public void setBc(long bc) {
		Bc = bc;
	}
	public String getHid() {
		return Hid;
	}
	public void setHid(String hid) {
		Hid = hid;
	}
	public String getPn() {
		return Pn;
	}
	public void setPn(String pn) {
		Pn = pn;
	}
	/**
	 * The explicit 0 initializers for Lat and Lon equal Java's default. A 0,0 position therefore
	 * cannot be told apart from a coordinate that was never set.
	 */
	public double getLat() {
		return Lat;
	}
	public void setLat(double lat) {
		Lat = lat;
	}
	public double getLon() {
		return Lon;
	}
	public void setLon(double lon) {
		Lon = lon;
	}
	public int getHc() {
		return Hc;
	}
	public void setHc(int hc) {
		Hc = hc;
	}
	public int getHspc() {
		return Hspc;
	}
	public void setHspc(int hspc) {
		Hspc = hspc;
	}
	
	
	public String getTt() {
		return Tt;
	}
	public void setTt(String tt) {
		Tt = tt;
	}
	public short getPc() {
		return Pc;
	}
	/**
	 * The field is a short, so an int argument needs a cast that keeps only the low 16 bits;
	 * (short) 40000 becomes -25536.
	 */
	public void setPc(short pc) {
		Pc = pc;
	}
	public String getPt() {
		return Pt;
	}
	public void setPt(String pt) {
		Pt = pt;
	}
	public String getIt() {
		return It;
	}
	public void setIt(String it) {
		It = it;
	}
	public String getSa() {
		return Sa;
	}
	public void setSa(String sa) {
		Sa = sa;
	}
	public String getSt() {
		return St;
	}
	public void setSt(String st) {
		St = st;
	}
	public String getSl() {
		return Sl;
	}
	public void setSl(String sl) {
		Sl = sl;
	}
	public String getDl() {
		return Dl;
	}
	public void setDl(String dl) {
		Dl = dl;
	}
	public String getTp() {
		return Tp;
	}
	public void setTp(String tp) {
		Tp = tp;
	}
	public String getPr() {
		return Pr;
	}
	public void setPr(String pr) {
		Pr = pr;
	}
	public String getAr() {
		return Ar;
	}
	public void setAr(String ar) {
		Ar = ar;
	}
	public List<String> getCon1() {
		return Con1;
	}
	public void setCon1(List<String> con1) {
		Con1 = con1;
	}
	public List<String> getCon2() {
		return Con2;
	}
	public void setCon2(List<String> con2) {
		Con2 = con2;
	}
	public String getTd() {
		return Td;
	}
	public void setTd(String td) {
		Td = td;
	}
	public List<SyViewDemandCustomer> getCuer() {
		return Cuer;
	}
	public void setCuer(List<SyViewDemandCustomer> cuer) {
		Cuer = cuer;
	}
	public List<SyViewDemandPhoto> getPic() {
		return Pic;
	}
	public void setPic(List<SyViewDemandPhoto> pic) {
		Pic = pic;
	}
	/**
	 * This count is stored independently of Vf. After setVf with three items, getVfc still returns
	 * 0 until setVfc(3) is called.
	 */
	public int getVfc() {
		return Vfc;
	}
	public void setVfc(int vfc) {
		Vfc = vfc;
	}
	/**
	 * Returns the stored list reference, which is null until setVf is called.
	 */
	public List<SyCustomerFollow> getVf() {
		return Vf;
	}
	public void setVf(List<SyCustomerFollow> vf) {
		Vf = vf;
	}	
	public List<SyCityPriceImage> getCpi() {
		return Cpi;
	}
	public void setCpi(List<SyCityPriceImage> cpi) {
		Cpi = cpi;
	}
	public List<SyDemandBroker> getDb() {
		return Db;
	}
	public void setDb(List<SyDemandBroker> db) {
		Db = db;
	}
	public List<SySimpleDemand> getOd() {
		return Od;
	}
	public void setOd(List<SySimpleDemand> od) {
		Od = od;
	}
	public List<SyLogInfoPriceModifyVm> getPlog() {
		return Plog;
	}
	public void setPlog(List<SyLogInfoPriceModifyVm> plog) {
		Plog = plog;
	}
	
	/**
	 * Like Vfc, this count is not tied to the size of the Log list.
	 */
	public int getLogc() {
		return Logc;
	}
	public void setLogc(int logc) {
		Logc = logc;
	}
	public List<SyLogInfoVm> getLog() {
		return Log;
	}
	public void setLog(List<SyLogInfoVm> log) {
		Log = log;
	}
	public List<SyDemandTag> getTag() {
		return Tag;
	}
	public void setTag(List<SyDemandTag> tag) {
		Tag = tag;
	}		
	public String getDr() {
		return Dr;
	}
	public void setDr(String dr) {
		Dr = dr;
	}
	public String getEr() {
		return Er;
	}
	public void setEr(String er) {
		Er = er;
	}
	public String getTr() {
		return Tr;
	}
	public void setTr(String tr) {
		Tr = tr;
	}
	public String getPta() {
		return Pta;
	}
	public void setPta(String pta) {
		Pta = pta;
	}
	
	
	/**
	 * The int field is exposed through getIsLocked, so its bean property is isLocked. Nothing
	 * limits its value to 0 or 1.
	 */
	public int getIsLocked() {
		return IsLocked;
	}
	public void setIsLocked(int isLocked) {
		IsLocked = isLocked;
	}	
	/**
	 * The is-prefixed boolean accessor makes this property canLock rather than isCanLock.
	 */
	public boolean isCanLock() {
		return IsCanLock;
	}
	public void setCanLock(boolean isCanLock) {
		IsCanLock = isCanLock;
	}
	/**
	 * Returns the nested object as stored, which is null until set.
	 */
	public keyListVm getKmes() {
		return Kmes;
	}
	public void setKmes(keyListVm kmes) {
		Kmes = kmes;
	}
	
	
}
