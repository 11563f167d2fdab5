/*
 * Keeps one row of unread counters per broker in UnReadRelatedMe, with one column per counter.
 * Each public getter and setter passes its fixed column name to get or set, which read or write
 * that column in the broker's row.
 */
package com.dalbevex.esferp.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 每个经纪人的未读计数：与我相关、广播、群组、公告、积分、新联系人、新房需求、考勤配置变更。
 * 没有经纪人（brokerId为null）时计数为0，设置被忽略。
 */
public class UnReadRelatedMeDao {

    /**
     * 没有该经纪人的记录时建一条全为0的记录
     */
    public void init(String brokerId) {
        if (brokerId == null)
            return;
        ContentValues values = new ContentValues();
        values.put("BrokerId", brokerId);
        // Only BrokerId is given, so the other columns take their DEFAULT 0. CONFLICT_IGNORE
        // leaves an existing row and its counts untouched.
        DbHelper.getDb().insertWithOnConflict("UnReadRelatedMe", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * column is always one of the fixed names passed by the public methods.
     */
    private int get(String brokerId, String column) {
        if (brokerId == null)
            return 0;
        try (Cursor c = DbHelper.getDb().query("UnReadRelatedMe", new String[] {column}, "BrokerId = ?",
                new String[] {brokerId}, null, null, null)) {
            // A broker with no row reads as 0.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    private void set(String brokerId, String column, int count) {
        if (brokerId == null)
            return;
        // The row must exist first because update changes only existing rows; without this step a
        // broker's first count would be lost.
        init(brokerId);
        ContentValues values = new ContentValues();
        values.put(column, count);
        // Only the named column changes, so setting one counter leaves the others as they are.
        DbHelper.getDb().update("UnReadRelatedMe", values, "BrokerId = ?", new String[] {brokerId});
    }

    public int getReview(String brokerId) {
        return get(brokerId, "Review");
    }

    public void setReview(String brokerId, int count) {
        set(brokerId, "Review", count);
    }

    public int getGuangBo(String brokerId) {
        return get(brokerId, "GuangBo");
    }

    public void setGuangBo(String brokerId, int count) {
        set(brokerId, "GuangBo", count);
    }

    public int getWgGuangBo(String brokerId) {
        return get(brokerId, "WgGuangBo");
    }

    public void setWgGuangBo(String brokerId, int count) {
        set(brokerId, "WgGuangBo", count);
    }

    public int getBulletin(String brokerId) {
        return get(brokerId, "Bulletin");
    }

    public void setBulletin(String brokerId, int count) {
        set(brokerId, "Bulletin", count);
    }

    public int getIntegral(String brokerId) {
        return get(brokerId, "Integral");
    }

    public void setIntegral(String brokerId, int count) {
        set(brokerId, "Integral", count);
    }

    public int getAddressBook(String brokerId) {
        return get(brokerId, "AddressBook");
    }

    public void setAddressBook(String brokerId, int count) {
        set(brokerId, "AddressBook", count);
    }

    public int getNewHouseDemand(String brokerId) {
        return get(brokerId, "NewHouseDemand");
    }

    public void setNewHouseDemand(String brokerId, int count) {
        set(brokerId, "NewHouseDemand", count);
    }

    public void setAttendanceConfig(String brokerId, int count) {
        set(brokerId, "AttendanceConfig", count);
    }
}
