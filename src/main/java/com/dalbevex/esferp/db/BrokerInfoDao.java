/*
 * Caches broker details as JSON rows keyed by id in the BrokerInfo table. Each update method loads
 * the saved broker, changes one field and saves it back through saveOrUpdate, which replaces the
 * row. A broker that was never saved stays absent; the updates do not create it.
 */
package com.dalbevex.esferp.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalbevex.api.bean.SyBrokerInfoVm;
import com.dalbevex.api.bean.SyBrokerOnlineVm;

/**
 * 本地保存的经纪人信息（私信对象）
 */
public class BrokerInfoDao {

    public void saveOrUpdate(SyBrokerInfoVm broker) {
        ContentValues values = new ContentValues();
        values.put("Id", broker.getId());
        values.put("Json", DbHelper.gson.toJson(broker));
        DbHelper.getDb().insertWithOnConflict("BrokerInfo", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 没有保存时为null
     */
    public SyBrokerInfoVm getBrokerInfo(String id) {
        try (Cursor c = DbHelper.getDb().query("BrokerInfo", new String[] {"Json"}, "Id = ?", new String[] {id},
                null, null, null)) {
            // Only the first row is read, and the Id primary key allows at most one.
            return c.moveToFirst() ? DbHelper.gson.fromJson(c.getString(0), SyBrokerInfoVm.class) : null;
        }
    }

    public void updateIcon(String id, String icon) {
        SyBrokerInfoVm broker = getBrokerInfo(id);
        if (broker != null) {
            broker.setIcon(icon);
            saveOrUpdate(broker);
        }
    }

    /**
     * type 1：手机号码
     */
    public void updateTel(String id, String tel, int type) {
        SyBrokerInfoVm broker = getBrokerInfo(id);
        // Any type other than 1 is ignored, so only a mobile number is written, into the Te field.
        if (broker != null && type == 1) {
            broker.setTe(tel);
            saveOrUpdate(broker);
        }
    }

    public void updateOnline(SyBrokerOnlineVm online) {
        SyBrokerInfoVm broker = getBrokerInfo(online.getId());
        if (broker != null) {
            broker.setOl(online.getOl());
            saveOrUpdate(broker);
        }
    }
}
