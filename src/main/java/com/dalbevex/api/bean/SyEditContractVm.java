/*
 * Editable transaction contract: sellers and buyers, contract number, address and date, price,
 * payment and loan modes, tax and commission arrangements, several fees, expected profit, advance
 * amount and interest, and a remark. Money amounts are kept as strings, while modes are int codes.
 * Id and the lock flag have getters only, and almost all other fields can be set.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 合同信息（Home/SySaveTransContract 的 ht）
 */
public class SyEditContractVm implements Serializable {
	private static final long serialVersionUID = 180245217291429926L;

	/**
	 * 合同ID
	 */
	private String Id;
	/**
	 * 是否锁定
	 */
	private boolean Lk;
	/**
	 * 交易ID
	 */
	private String Tid;
	/**
	 * 卖方
	 */
	private List<SyTradingBuyerVm> Sas;
	/**
	 * 买方
	 */
	private List<SyTradingBuyerVm> Bys;
	/**
	 * 合同编号
	 */
	private String Cc;
	/**
	 * 房屋座落
	 */
	private String Addr;
	/**
	 * 合同日期
	 */
	private String Cdt;
	/**
	 * 房屋售价（万元）
	 */
	private String Pr;
	/**
	 * 是否包过户
	 */
	private boolean Ist;
	/**
	 * 包干金额
	 */
	private String LAmt;
	/**
	 * 付款方式 0按揭 1一次性 2分期
	 */
	private int Ptp;
	/**
	 * 商贷方式 0商贷 1公积金 2商+公
	 */
	private int Ltp;
	/**
	 * 税费承担
	 */
	private int Tax;
	/**
	 * 佣金支付方式 0现金结算 1银行转账 2第三方支付
	 */
	private int Ctp;
	/**
	 * 佣金
	 */
	private String Cms;
	/**
	 * 过户费
	 */
	private String Tfee;
	/**
	 * 权证费
	 */
	private String Wfee;
	/**
	 * 按揭服务费
	 */
	private String Mfee;
	/**
	 * 银行评估费
	 */
	private String Bfee;
	/**
	 * 其他
	 */
	private String Other;
	/**
	 * 预计利润
	 */
	private String Efit;
	/**
	 * 限入人是否享受溢价提成
	 */
	private boolean Ispm;
	/**
	 * 垫资金额
	 */
	private String AdAmt;
	/**
	 * 垫资利息
	 */
	private String AdInt;
	/**
	 * 备注
	 */
	private String Re;

	public String getId() {
		return Id;
	}
	/**
	 * The lock flag is only read here; the setters below do not consult it, so a locked contract
	 * can still be changed through them.
	 */
	public boolean isLk() {
		return Lk;
	}
	public void setTid(String tid) {
		Tid = tid;
	}
	public List<SyTradingBuyerVm> getSas() {
		return Sas;
	}
	/**
	 * Sellers and buyers share the SyTradingBuyerVm type, so only the list an entry sits in tells
	 * which side it is on.
	 */
	public void setSas(List<SyTradingBuyerVm> sas) {
		Sas = sas;
	}
	public List<SyTradingBuyerVm> getBys() {
		return Bys;
	}
	public void setBys(List<SyTradingBuyerVm> bys) {
		Bys = bys;
	}
	public String getCc() {
		return Cc;
	}
	public void setCc(String cc) {
		Cc = cc;
	}
	public String getAddr() {
		return Addr;
	}
	public void setAddr(String addr) {
		Addr = addr;
	}
	public String getCdt() {
		return Cdt;
	}
	public void setCdt(String cdt) {
		Cdt = cdt;
	}
	public String getPr() {
		return Pr;
	}
	/**
	 * Price as text in ten-thousand yuan with no numeric check; for example, "120.5" means
	 * 1,205,000 yuan once parsed and multiplied by 10000.
	 */
	public void setPr(String pr) {
		Pr = pr;
	}
	public boolean isIst() {
		return Ist;
	}
	public void setIst(boolean ist) {
		Ist = ist;
	}
	public String getLAmt() {
		return LAmt;
	}
	/**
	 * The lump-sum amount is stored apart from Ist, so setting one does not change the other.
	 */
	public void setLAmt(String lAmt) {
		LAmt = lAmt;
	}
	public int getPtp() {
		return Ptp;
	}
	/**
	 * The payment code is stored unchecked, so values other than 0, 1 and 2 are accepted.
	 */
	public void setPtp(int ptp) {
		Ptp = ptp;
	}
	public int getLtp() {
		return Ltp;
	}
	/**
	 * The loan code is also stored unchecked and is set independently of the payment code.
	 */
	public void setLtp(int ltp) {
		Ltp = ltp;
	}
	public int getTax() {
		return Tax;
	}
	public void setTax(int tax) {
		Tax = tax;
	}
	public int getCtp() {
		return Ctp;
	}
	public void setCtp(int ctp) {
		Ctp = ctp;
	}
	public String getCms() {
		return Cms;
	}
	/**
	 * Commission amount as text, while Ctp holds the payment mode as a code.
	 */
	public void setCms(String cms) {
		Cms = cms;
	}
	public String getTfee() {
		return Tfee;
	}
	/**
	 * Tfee, Wfee, Mfee, Bfee and Other are independent strings; no total is computed from them
	 * here.
	 */
	public void setTfee(String tfee) {
		Tfee = tfee;
	}
	public String getWfee() {
		return Wfee;
	}
	public void setWfee(String wfee) {
		Wfee = wfee;
	}
	public String getMfee() {
		return Mfee;
	}
	public void setMfee(String mfee) {
		Mfee = mfee;
	}
	public String getBfee() {
		return Bfee;
	}
	public void setBfee(String bfee) {
		Bfee = bfee;
	}
	public String getOther() {
		return Other;
	}
	public void setOther(String other) {
		Other = other;
	}
	public String getEfit() {
		return Efit;
	}
	/**
	 * Expected profit is stored as given and is not derived from the price, commission or fees.
	 */
	public void setEfit(String efit) {
		Efit = efit;
	}
	public boolean isIspm() {
		return Ispm;
	}
	public void setIspm(boolean ispm) {
		Ispm = ispm;
	}
	public String getAdAmt() {
		return AdAmt;
	}
	/**
	 * The advance amount and its interest are separate strings; the interest is not computed from
	 * the amount.
	 */
	public void setAdAmt(String adAmt) {
		AdAmt = adAmt;
	}
	public String getAdInt() {
		return AdInt;
	}
	public void setAdInt(String adInt) {
		AdInt = adInt;
	}
	public String getRe() {
		return Re;
	}
	public void setRe(String re) {
		Re = re;
	}
}
