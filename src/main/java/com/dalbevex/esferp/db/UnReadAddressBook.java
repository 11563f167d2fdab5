/*
 * Records brokers whose contact entry is new and not yet viewed. CONFLICT_IGNORE on the BrokerId
 * key keeps one row per broker however often add runs.
 */
package com.dalbevex.esferp.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * 新加入、尚未查看的联系人
 */
public class UnReadAddressBook {

    public void add(String brokerId) {
        ContentValues values = new ContentValues();
        values.put("BrokerId", brokerId);
        DbHelper.getDb().insertWithOnConflict("UnReadAddressBook", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }
}
