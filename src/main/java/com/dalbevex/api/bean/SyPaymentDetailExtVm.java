/*
 * Has the same fields as SyPaymentDetailVm under its own type and serialVersionUID.
 */
package com.dalbevex.api.bean;

/**
 * 款项（订单详情里的 PayExt/CPayExt），字段同 SyPaymentDetailVm
 */
public class SyPaymentDetailExtVm extends SyPaymentDetailVm {
	private static final long serialVersionUID = 3344470436560180811L;
}
