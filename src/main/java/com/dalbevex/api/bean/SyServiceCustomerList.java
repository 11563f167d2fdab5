/*
 * A concrete ArrayList subtype, so the element type SyServiceCustomerVm is kept in its generic
 * superclass signature.
 */
package com.dalbevex.api.bean;

import java.util.ArrayList;

/**
 * 需求的客户列表（Home/GetCustomerInfo）
 */
public class SyServiceCustomerList extends ArrayList<SyServiceCustomerVm> {
	private static final long serialVersionUID = -4092181158665278142L;
}
