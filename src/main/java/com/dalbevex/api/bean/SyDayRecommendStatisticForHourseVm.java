/*
 * Serializable holder of four values, two strings and two ints, each read and written through
 * plain accessors with no validation.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

public class SyDayRecommendStatisticForHourseVm implements Serializable {
    private static final long serialVersionUID = 5522567686574272115L;
    
    private String Id;//房源ID
    /**
     * An unset instance holds 0, which is neither listed type, and nothing rejects other values
     * passed to the setter.
     */
    private int RecommendTypeId;//推荐类型 1,普通推荐  2,重点推荐
    /**
     * Nothing keeps this in step with any other field; it holds whatever the setter last received,
     * starting at 0.
     */
    private int RecommendCount;//推荐总数
    private String StatTime;//统计时间

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public int getRecommendTypeId() {
        return RecommendTypeId;
    }

    public void setRecommendTypeId(int recommendTypeId) {
        this.RecommendTypeId = recommendTypeId;
    }

    public int getRecommendCount() {
        return RecommendCount;
    }

    public void setRecommendCount(int recommendCount) {
        this.RecommendCount = recommendCount;
    }

    public String getStatTime() {
        return StatTime;
    }

    public void setStatTime(String statTime) {
        this.StatTime = statTime;
    }
    
    
        
}
