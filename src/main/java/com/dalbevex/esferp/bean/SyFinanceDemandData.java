/*
 * Serializable form data for one finance demand: the type, the referring and deal brokers, the
 * buyer, the seller, the property addresses and the loan and mortgage details, exposed through
 * plain accessors without checks. getDefault builds a new instance filled from the last broker in
 * BrokerConfig, plus default codes.
 */
package com.dalbevex.esferp.bean;

import com.dalbevex.api.bean.SyBroker;
import com.dalbevex.esferp.config.BrokerConfig;

import java.io.Serializable;

/**
 * 金融需求
 */
public class SyFinanceDemandData implements Serializable{
    /**
     * Three separate int codes, 1, 2 and 0; no field of this class holds them.
     */
    public static final int STATUS_NEW = 1;
    public static final int STATUS_MODIFIED = 2;
    public static final int STATUS_NO_CHANGE = 0;

    /**
     * An explicit serialVersionUID; changing it stops earlier serialized instances from
     * deserializing.
     */
    private static final long serialVersionUID = -1104235441366777043L;

   /**
    * None of FTax, Ex or Las is set by getDefault, so they start as false.
    */
   private boolean FTax; //是否由您支付
   private boolean Ex;  //是否急用
    private boolean Las;  //本人房屋是否去除抵押权
    private int OSo; //客户来电描述
    /**
     * Money amounts are held as double; getDefault leaves both at 0.0.
     */
    private double Toa;  //总佣金
    private double Dow; //成交定金
    /*
     交易资金保证服务费是否由您支付
     代办抵押手续费是否由您支付
    * */
    private String FId;    //金融编号
    /**
     * Holds a FinanceOrderType code from 1 to 7; getDefault sets it to 1.
     */
    private int FType;   //金融业务类型 交易资金保证,代办抵押手续,申请赠与......
    private String FbId;    //委托经纪人编号
    private String FbName;  //委托经纪人名字
    private String Fbp;     //委托经纪人电话
    private String Fbc;     //委托经纪人门店

    private String BName;  //买方姓名
    private String BIdc;   //买方身份证号码
    private String BPh;    //买方电话

    private String DbId;    //成交经纪人编号
    private String DbName;  //成交经纪人名字

    private String SName;   //卖方姓名
    private String SIdc;    //卖方身份证号码
    private String SPh;     //卖方电话


    /**
     * getDefault sets this to 1.
     */
    private int Prn;    //本人房屋原性质  0非唯一 1唯一
    private String Fpa;      //房产证地址
    private String Prc;  //现居住地址
    private String Hoc; //户口所在地
    private String Luc;    //拟购地址


    private String FEName;   //金融经纪人名字
    private String Fep;   //金融经纪人电话

    /**
     * getDefault sets both LType and HType to 1.
     */
    private int LType;  //贷款类型 0 公积金、1 商贷
    private int HType;  //房屋类型 0期房、1现房
    /**
     * Per the unit in the comment, 50.0 stands for 500,000; Fof uses the same unit.
     */
    private double Amo; //预计贷款额(万元)
    private double Fof; //首付款(万元)
    private int Ftutime;  //入住时间
    private String Pon;  //抵押权人
    private String PoIdc;  //抵押权人证件号
    private String PoTel;  //抵押权人电话


    public String getFId() {
        return FId;
    }

    public void setFId(String FId) {
        this.FId = FId;
    }

    public int getFType() {
        return FType;
    }

    public void setFType(int FType) {
        this.FType = FType;
    }

    public String getFbId() {
        return FbId;
    }

    public void setFbId(String fbId) {
        FbId = fbId;
    }

    public String getFbName() {
        return FbName;
    }

    public void setFbName(String FbName) {
        this.FbName = FbName;
    }

    public String getFbp() {
        return Fbp;
    }

    public void setFbp(String fbp) {
        Fbp = fbp;
    }

    public String getFbc() {
        return Fbc;
    }

    public void setFbc(String fbc) {
        Fbc = fbc;
    }

    public String getFEName() {
        return FEName;
    }

    public void setFEName(String FEName) {
        this.FEName = FEName;
    }

    public String getFep() {
        return Fep;
    }

    public void setFep(String fep) {
        Fep = fep;
    }

    public boolean isFTax() {
        return FTax;
    }

    public void setFTax(boolean fTax) {
        FTax = fTax;
    }

    public boolean isEx() {
        return Ex;
    }

    public void setEx(boolean ex) {
        Ex = ex;
    }

    public int getOSo() {
        return OSo;
    }

    public void setOSo(int oSo) {
        OSo = oSo;
    }

    public double getToa() {
        return Toa;
    }

    public void setToa(double toa) {
        Toa = toa;
    }

    public double getDow() {
        return Dow;
    }

    public void setDow(double dow) {
        Dow = dow;
    }

    public String getDbId() {
        return DbId;
    }

    public void setDbId(String dbId) {
        DbId = dbId;
    }

    public String getDbName() {
        return DbName;
    }

    public void setDbName(String dbName) {
        DbName = dbName;
    }

    public String getSName() {
        return SName;
    }

    public void setSName(String SName) {
        this.SName = SName;
    }

    public String getSIdc() {
        return SIdc;
    }

    public void setSIdc(String SIdc) {
        this.SIdc = SIdc;
    }

    public String getSPh() {
        return SPh;
    }

    public void setSPh(String SPh) {
        this.SPh = SPh;
    }

    public String getBName() {
        return BName;
    }

    public void setBName(String BName) {
        this.BName = BName;
    }

    public String getBIdc() {
        return BIdc;
    }

    public void setBIdc(String BIdc) {
        this.BIdc = BIdc;
    }

    public String getBPh() {
        return BPh;
    }

    public void setBPh(String BPh) {
        this.BPh = BPh;
    }


    public int getPrn() {
        return Prn;
    }

    public void setPrn(int prn) {
        Prn = prn;
    }

    public String getFpa() {
        return Fpa;
    }

    public void setFpa(String Fpa) {
        this.Fpa = Fpa;
    }

    public String getPrc() {
        return Prc;
    }

    public void setPrc(String Prc) {
        this.Prc = Prc;
    }

    public String getHoc() {
        return Hoc;
    }

    public void setHoc(String Hoc) {
        this.Hoc = Hoc;
    }

    public String getLuc() {
        return Luc;
    }

    public void setLuc(String Luc) {
        this.Luc = Luc;
    }


    public int getLType() {
        return LType;
    }

    public void setLType(int LType) {
        this.LType = LType;
    }

    public int getHType() {
        return HType;
    }

    public void setHType(int HType) {
        this.HType = HType;
    }

    public double getAmo() {
        return Amo;
    }

    public void setAmo(double Amo) {
        this.Amo = Amo;
    }

    public double getFof() {
        return Fof;
    }

    public void setFof(double Fof) {
        this.Fof = Fof;
    }

    public int getFtutime() {
        return Ftutime;
    }

    public void setFtutime(int ftutime) {
        Ftutime = ftutime;
    }

    public boolean isLas() {
        return Las;
    }

    public void setLas(boolean Las) {
        this.Las = Las;
    }

    public String getPon() {
        return Pon;
    }

    public void setPon(String Pon) {
        this.Pon = Pon;
    }

    public String getPoIdc() {
        return PoIdc;
    }

    public void setPoIdc(String PoIdc) {
        this.PoIdc = PoIdc;
    }

    public String getPoTel() {
        return PoTel;
    }

    public void setPoTel(String PoTel) {
        this.PoTel = PoTel;
    }

    //初始化金融实体
    public static SyFinanceDemandData getDefault() {
        SyFinanceDemandData demand = new SyFinanceDemandData();
        SyBroker broker = BrokerConfig.getInstance().getLastBroker();
        // Reads the static, non-final field at call time, so a reassigned value would be used
        // here.
        demand.FType = FinanceOrderType.TYPE_TRANSACTIONCERTIFICATE;
        demand.FbId = broker.getBrokerId();
        demand.FbName = broker.getName();
        demand.Fbp = broker.getPhone();
        // Sets OSo to 1; all other fields keep their defaults: strings null, booleans false,
        // amounts 0.0 and Ftutime 0.
        demand.OSo = 1;
        demand.Prn = 1;
        demand.LType = 1;
        demand.HType = 1;
        return demand;
    }


}
