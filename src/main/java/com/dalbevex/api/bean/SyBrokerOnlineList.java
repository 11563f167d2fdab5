/*
 * Serializable list of SyBrokerOnlineVm entries that adds nothing to ArrayList except its own
 * fixed serial version.
 */
package com.dalbevex.api.bean;

import java.util.ArrayList;

/**
 * 经纪人在线状态列表
 */
public class SyBrokerOnlineList extends ArrayList<SyBrokerOnlineVm> {
	private static final long serialVersionUID = 91046667784236139L;
}
