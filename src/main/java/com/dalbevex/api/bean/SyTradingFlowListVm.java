/*
 * Wrapper for the trade-flow list: a single list of SyTradingFlowVm entries.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 交易流程（Home/TransFlowList）
 */
public class SyTradingFlowListVm implements Serializable {
	private static final long serialVersionUID = -2135265208194197674L;

	private List<SyTradingFlowVm> List;

	public List<SyTradingFlowVm> getList() {
		return List;
	}
}
