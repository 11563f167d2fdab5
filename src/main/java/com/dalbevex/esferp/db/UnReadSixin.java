/*
 * Each save inserts a row stamped with the current time in milliseconds. clear deletes all rows
 * and reports whether there were any.
 */
package com.dalbevex.esferp.db;

import android.content.ContentValues;

/**
 * 未登录或离线时收到的私信通知，记下收到的时间
 */
public class UnReadSixin {

    public void save() {
        ContentValues values = new ContentValues();
        values.put("Time", System.currentTimeMillis());
        DbHelper.getDb().insert("UnReadSixin", null, values);
    }

    /**
     * 清除记下的通知，返回是否有过记录
     */
    public boolean clear() {
        return DbHelper.getDb().delete("UnReadSixin", "1", null) > 0;
    }
}
