/*
 * Opens the app's SQLite database at version 1 and creates its six tables when the database is
 * first created. The DAOs in this package reach it only through getDb, which builds the single
 * helper lazily under a lock and returns the writable database. They also share gson for their
 * JSON columns.
 */
package com.dalbevex.esferp.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalbevex.esferp.BrokerApplication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 本地数据库 SyBroker.db：私信、经纪人信息、通讯录和未读计数
 */
class DbHelper extends SQLiteOpenHelper {

    /**
     * Dates inside the stored JSON use this pattern, so they keep whole seconds and lose
     * milliseconds.
     */
    static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    private static DbHelper instance;

    static synchronized SQLiteDatabase getDb() {
        if (instance == null)
            instance = new DbHelper();
        return instance.getWritableDatabase();
    }

    private DbHelper() {
        super(BrokerApplication.gApplication, "SyBroker.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ChatMessage (Id TEXT PRIMARY KEY, Se TEXT, Re TEXT, St INTEGER, Isr INTEGER, Json TEXT)");
        db.execSQL("CREATE TABLE BrokerInfo (Id TEXT PRIMARY KEY, Json TEXT)");
        db.execSQL("CREATE TABLE AddressBook (Id TEXT PRIMARY KEY, Json TEXT)");
        // UnReadAddressBook holds only broker ids, and UnReadSixin has no key, so each row in
        // UnReadSixin is one recorded event.
        db.execSQL("CREATE TABLE UnReadAddressBook (BrokerId TEXT PRIMARY KEY)");
        db.execSQL("CREATE TABLE UnReadSixin (Time INTEGER)");
        db.execSQL("CREATE TABLE UnReadRelatedMe (BrokerId TEXT PRIMARY KEY, Review INTEGER DEFAULT 0,"
                + " GuangBo INTEGER DEFAULT 0, WgGuangBo INTEGER DEFAULT 0, Bulletin INTEGER DEFAULT 0,"
                + " Integral INTEGER DEFAULT 0, AddressBook INTEGER DEFAULT 0, NewHouseDemand INTEGER DEFAULT 0,"
                + " AttendanceConfig INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
