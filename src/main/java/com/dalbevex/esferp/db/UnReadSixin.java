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
}
