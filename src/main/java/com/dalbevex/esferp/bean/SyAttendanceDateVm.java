/*
 * Serializable record of one attendance day: a Date and an int status code, with plain getters and
 * setters.
 */
package com.dalbevex.esferp.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 考勤日期实体
 */
public class SyAttendanceDateVm implements
        Serializable {
    private int Status; //签到、签退、已签退

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    private static final long serialVersionUID = 11567686574272115L;
    private Date Date;

    public Date getDate() {
        return Date;
    }

    public void setDate(Date date) {
        Date = date;
    }
}
