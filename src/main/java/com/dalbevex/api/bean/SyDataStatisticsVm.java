/*
 * Serializable holder pairing an id string with a boxed Long, an int and a second string, each
 * exposed by a plain getter and setter with no checks.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

public class SyDataStatisticsVm implements Serializable {
    private static final long serialVersionUID = 7811667686574272235L;
    
	private String RelateId;//关联ID
	/**
	 * A boxed Long stays null until set, so unboxing getDate() into a long on an unset instance
	 * throws NullPointerException.
	 */
	private Long Date;//时间
	/**
	 * A primitive int, so it defaults to 0.
	 */
	private int Value;//总数

    public String getRelateId() {
        return RelateId;
    }

    public void setRelateId(String relateId) {
        this.RelateId = relateId;
    }

    public Long getDate() {
        return Date;
    }

    public void setDate(Long date) {
        this.Date = date;
    }

    public int getValue() {
        return Value;
    }

    public void setValue(int value) {
        this.Value = value;
    }
    
    private String TargetDate;

    public String getTargetDate() {
        return TargetDate;
    }

    public void setTargetDate(String targetDate) {
        TargetDate = targetDate;
    }
        
}
