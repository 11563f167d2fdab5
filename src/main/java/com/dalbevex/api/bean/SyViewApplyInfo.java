/*
 * Application form content, held as a single list of SyFormView entries.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 申请表单（Home/SyViewApplyInfo）
 */
public class SyViewApplyInfo implements Serializable {
	private static final long serialVersionUID = -1629276569057551623L;

	private List<SyFormView> List;

	public List<SyFormView> getList() {
		return List;
	}
}
