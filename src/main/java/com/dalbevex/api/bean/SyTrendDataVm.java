/*
 * Pairs one String TimeSection with two lists, of SyTitleVm and SyDataStatisticsVm, held
 * independently; nothing checks that their lengths match.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyTrendDataVm implements Serializable {
	/**
	 * The explicit serialVersionUID keeps this class's serialized form readable across edits while
	 * its fields stay compatible.
	 */
	private static final long serialVersionUID = 7811667686574272235L;
	private String TimeSection;
	private List<SyTitleVm> Title;
	private List<SyDataStatisticsVm> FlotData;
	public String getTimeSection() {
		return TimeSection;
	}
	public void setTimeSection(String value) {
		TimeSection = value;
	}
	public List<SyTitleVm> getTitle() {
		return Title;
	}
	public void setTitle(List<SyTitleVm> value) {
		Title = value;
	}
	public List<SyDataStatisticsVm> getFlotData() {
		return FlotData;
	}
	public void setFlotData(List<SyDataStatisticsVm> value) {
		FlotData = value;
	}
	
	
	
}
