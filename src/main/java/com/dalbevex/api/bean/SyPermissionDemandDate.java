/*
 * A permission-flagged field holding a Date, rendered as year-month-day text.
 */
package com.dalbevex.api.bean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 带权限的需求字段，值为日期
 */
public class SyPermissionDemandDate extends SyPermissionDemand {
	private static final long serialVersionUID = 4318189300208112984L;

	private Date V;

	public void setV(Date v) {
		V = v;
	}

	@Override
	public String vToStr() {
		// A new SimpleDateFormat is built on each call, so no formatter instance is shared.
		// SimpleDateFormat is not thread-safe. The output uses the default time zone and
		// zero-padded fields.
		return V == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(V);
	}
}
