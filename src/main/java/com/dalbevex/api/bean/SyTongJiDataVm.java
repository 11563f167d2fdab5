/*
 * Carries four object references in one serializable holder, each read and written only through
 * its own getter and setter with no checks, so any reference left unset stays null.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

public class SyTongJiDataVm implements Serializable {
	/**
	 * The explicit serialVersionUID keeps serialized forms of this class readable across edits, as
	 * long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 8811667686574272235L;
	 /**
	  * DemandMyStat and DemandSubStat share the type SyDemandStatVm, so one instance may be set
	  * into both.
	  */
	 private SyDemandStatVm DemandMyStat;
	 private SyDemandStatVm DemandSubStat;
	 private SyMonthStatVm MonthStat;
	 private SyTaskVm Task;
	public SyDemandStatVm getDemandMyStat() {
		return DemandMyStat;
	}
	public void setDemandMyStat(SyDemandStatVm value) {
		DemandMyStat = value;
	}
	public SyDemandStatVm getDemandSubStat() {
		return DemandSubStat;
	}
	public void setDemandSubStat(SyDemandStatVm value) {
		DemandSubStat = value;
	}
	public SyMonthStatVm getMonthStat() {
		return MonthStat;
	}
	public void setMonthStat(SyMonthStatVm value) {
		MonthStat = value;
	}
	public SyTaskVm getTask() {
		return Task;
	}
	public void setTask(SyTaskVm value) {
		Task = value;
	}
	 
}
