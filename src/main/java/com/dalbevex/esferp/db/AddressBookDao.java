/*
 * Stores each address-book contact in the AddressBook table as a JSON copy keyed by its id, using
 * the shared database and Gson from DbHelper. Writes replace the whole row, and reads turn the
 * JSON back into objects. updateIcon changes one field by reading, editing and rewriting the JSON.
 */
package com.dalbevex.esferp.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalbevex.api.bean.SyAddressBook;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存的通讯录
 */
public class AddressBookDao {

    public void saveOrUpdate(SyAddressBook book) {
        ContentValues values = new ContentValues();
        values.put("Id", book.getId());
        values.put("Json", DbHelper.gson.toJson(book));
        // CONFLICT_REPLACE turns the insert into an upsert: a second save with the same id
        // replaces the earlier row.
        DbHelper.getDb().insertWithOnConflict("AddressBook", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 保存的所有联系人
     */
    public List<SyAddressBook> getAll() {
        List<SyAddressBook> list = new ArrayList<SyAddressBook>();
        // No order is given, so contacts come back in whatever order SQLite returns them.
        try (Cursor c = DbHelper.getDb().query("AddressBook", new String[] {"Json"}, null, null, null, null, null)) {
            while (c.moveToNext())
                list.add(DbHelper.gson.fromJson(c.getString(0), SyAddressBook.class));
        }
        return list;
    }

    public void delete(String id) {
        DbHelper.getDb().delete("AddressBook", "Id = ?", new String[] {id});
    }

    public void updateIcon(String id, String icon) {
        try (Cursor c = DbHelper.getDb().query("AddressBook", new String[] {"Json"}, "Id = ?", new String[] {id},
                null, null, null)) {
            // An unknown id leaves the table unchanged.
            if (!c.moveToFirst())
                return;
            SyAddressBook book = DbHelper.gson.fromJson(c.getString(0), SyAddressBook.class);
            book.setIcon(icon);
            ContentValues values = new ContentValues();
            values.put("Json", DbHelper.gson.toJson(book));
            DbHelper.getDb().update("AddressBook", values, "Id = ?", new String[] {id});
        }
    }
}
