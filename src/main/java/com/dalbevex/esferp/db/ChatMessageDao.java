/*
 * Stores chat messages in the ChatMessage table. Sender, receiver, send time and read flag are
 * kept in their own columns for filtering and sorting, beside the full JSON from which returned
 * messages are rebuilt. A message is identified by its id, and saving it again replaces the stored
 * row.
 */
package com.dalbevex.esferp.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.dalbevex.api.bean.SyChatMessageVm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 本地保存的私信
 */
public class ChatMessageDao {

    public void saveOrUpdate(SyChatMessageVm message) {
        ContentValues values = new ContentValues();
        values.put("Id", message.getId());
        values.put("Se", message.getSe());
        values.put("Re", message.getRe());
        // A missing send time is stored as 0, so such messages sort first in ascending order and
        // last in descending order.
        values.put("St", message.getSt() == null ? 0 : message.getSt().getTime());
        values.put("Isr", message.getIsr());
        values.put("Json", DbHelper.gson.toJson(message));
        DbHelper.getDb().insertWithOnConflict("ChatMessage", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(String id) {
        DbHelper.getDb().delete("ChatMessage", "Id = ?", new String[] {id});
    }

    /**
     * 发给brokerId的未读私信数
     */
    public int getUnreadedCount(String brokerId) {
        return (int) DatabaseUtils.queryNumEntries(DbHelper.getDb(), "ChatMessage", "Re = ? AND Isr = 0",
                new String[] {brokerId});
    }

    /**
     * senderId发给receiverId的未读私信数
     */
    public int getUnreadedCount(String senderId, String receiverId) {
        return (int) DatabaseUtils.queryNumEntries(DbHelper.getDb(), "ChatMessage", "Se = ? AND Re = ? AND Isr = 0",
                new String[] {senderId, receiverId});
    }

    /**
     * brokerId与chatId之间的私信，按时间先后
     */
    public List<SyChatMessageVm> getChatMessages(String brokerId, String chatId) {
        List<SyChatMessageVm> list = new ArrayList<SyChatMessageVm>();
        // Both directions are matched, so the list holds what each side sent, interleaved by St.
        try (Cursor c = DbHelper.getDb().query("ChatMessage", new String[] {"Json"},
                "(Se = ? AND Re = ?) OR (Se = ? AND Re = ?)", new String[] {brokerId, chatId, chatId, brokerId},
                null, null, "St ASC")) {
            while (c.moveToNext())
                list.add(DbHelper.gson.fromJson(c.getString(0), SyChatMessageVm.class));
        }
        return list;
    }

    /**
     * senderId发给receiverId的私信记为已读
     */
    public void setReaded(String senderId, String receiverId) {
        ContentValues values = new ContentValues();
        values.put("Isr", 1);
        // Only rows that are still unread are touched, and only in the senderId-to-receiverId
        // direction; messages going the other way keep their flag.
        DbHelper.getDb().update("ChatMessage", values, "Se = ? AND Re = ? AND Isr = 0", new String[] {senderId, receiverId});
    }

    /**
     * brokerId与每个聊天对象的最后一条私信，最新的在前
     */
    public List<SyChatMessageVm> getLastChatMessage(String brokerId) {
        List<SyChatMessageVm> list = new ArrayList<SyChatMessageVm>();
        Set<String> chatIds = new HashSet<String>();
        try (Cursor c = DbHelper.getDb().query("ChatMessage", new String[] {"Se", "Re", "Json"}, "Se = ? OR Re = ?",
                new String[] {brokerId, brokerId}, null, null, "St DESC")) {
            while (c.moveToNext()) {
                // The partner is the receiver when brokerId sent the row, otherwise the sender.
                // Example: the rows (A→B, 9), (B→A, 8), (A→C, 7) for brokerId A yield B from the
                // first row and C from the third; the second row is skipped because Set.add
                // returns false for B.
                String chatId = brokerId.equals(c.getString(0)) ? c.getString(1) : c.getString(0);
                if (chatIds.add(chatId))
                    list.add(DbHelper.gson.fromJson(c.getString(2), SyChatMessageVm.class));
            }
        }
        return list;
    }
}
