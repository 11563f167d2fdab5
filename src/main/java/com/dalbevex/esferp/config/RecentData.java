/*
 * Keeps the most recently chosen users, newest first and capped at MAX_RECENT, loaded from the
 * "RecentData" preferences when init builds the single instance. addRecentSyUserInfo edits the
 * list in memory, and save stores the whole list as JSON.
 */
package com.dalbevex.esferp.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalbevex.api.bean.SyUserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 最近选择的数据（最近选择的人，最多10个，最近的在前），存于SharedPreferences
 */
public class RecentData {

    private static final int MAX_RECENT = 10;

    private static RecentData instance;

    private final SharedPreferences mPrefs;
    private List<SyUserInfo> recentSyUserInfo = new ArrayList<SyUserInfo>();

    public static void init(Context context) {
        instance = new RecentData(context.getApplicationContext());
    }

    public static RecentData getInstance() {
        return instance;
    }

    private RecentData(Context context) {
        mPrefs = context.getSharedPreferences("RecentData", Context.MODE_PRIVATE);
        SyUserInfo[] users = BrokerConfig.gson.fromJson(mPrefs.getString("RecentSyUserInfo", null), SyUserInfo[].class);
        if (users != null)
            recentSyUserInfo.addAll(Arrays.asList(users));
    }

    public void save() {
        mPrefs.edit().putString("RecentSyUserInfo", BrokerConfig.gson.toJson(recentSyUserInfo)).apply();
    }

    /**
     * 放到最前面，同一个人只保留一次
     */
    public void addRecentSyUserInfo(SyUserInfo user) {
        // The loop runs backwards so that removing an item does not shift the ones still to be
        // checked. Every earlier entry with the same id is removed, while stored entries with a
        // null id are never removed.
        for (int i = recentSyUserInfo.size() - 1; i >= 0; i--) {
            if (recentSyUserInfo.get(i).getId() != null && recentSyUserInfo.get(i).getId().equals(user.getId()))
                recentSyUserInfo.remove(i);
        }
        recentSyUserInfo.add(0, user);
        // Example: a full list of 10 plus a new user gives 11 entries, so the oldest, last one is
        // dropped.
        while (recentSyUserInfo.size() > MAX_RECENT)
            recentSyUserInfo.remove(recentSyUserInfo.size() - 1);
    }

    /**
     * Returns the live list, so changes made through it are what save writes.
     */
    public List<SyUserInfo> getRecentSyUserInfo() {
        return recentSyUserInfo;
    }
}
