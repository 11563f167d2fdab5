/*
 * Integer codes 1 to 7 for finance order types, with 1 used as the default in
 * SyFinanceDemandData.getDefault. The fields are static but not final, so they can be reassigned
 * at runtime.
 */
package com.dalbevex.esferp.bean;

/**
 * 金融类型
 */
public class FinanceOrderType {
    public static int TYPE_TRANSACTIONCERTIFICATE = 1;    //交易资金保证
    public static int TYPE_AGENCYMORTGAGE = 2;    //代办抵押手续
    public static int TYPE_APPLYBESTOWAL = 3; //申请赠与
    public static int TYPE_INHERITANCE = 4;//继承
    public static int TYPE_LOANINGFORECLOSUREFLOOR = 5;//贷款解押地址
    public static int TYPE_HOUSESEGMENTATION = 6;//房屋分割
    public static int TYPE_DIVORCEREGISTRATION = 7;//离婚登记
}
