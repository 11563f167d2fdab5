/*
 * Holds the common dictionary entries and their refresh time, loaded from the "CommonDict"
 * preferences when init builds the single instance and written back only by save. getInstance
 * returns null before init, and the setters touch memory only. getCommonDict(key) scans the
 * entries in order for the first one with that key and a value.
 */
package com.dalbevex.esferp.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalbevex.api.bean.SyCommonDictVm;
import com.dalbevex.api.bean.SyDictVm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 公共字典（Common/GetCommonDict）及其更新时间，存于SharedPreferences
 */
public class CommonDict {

    private static CommonDict instance;

    private final SharedPreferences mPrefs;
    private SyCommonDictVm[] commonDict;
    private Date updateTime;

    public static void init(Context context) {
        instance = new CommonDict(context.getApplicationContext());
    }

    public static CommonDict getInstance() {
        return instance;
    }

    private CommonDict(Context context) {
        mPrefs = context.getSharedPreferences("CommonDict", Context.MODE_PRIVATE);
        // With nothing saved, Gson yields null, which getCommonDict treats the same as having no
        // entries.
        commonDict = BrokerConfig.gson.fromJson(mPrefs.getString("CommonDict", null), SyCommonDictVm[].class);
        long time = mPrefs.getLong("UpdateTime", 0);
        updateTime = time == 0 ? null : new Date(time);
    }

    public void save() {
        mPrefs.edit()
                .putString("CommonDict", commonDict == null ? null : BrokerConfig.gson.toJson(commonDict))
                .putLong("UpdateTime", updateTime == null ? 0 : updateTime.getTime())
                .apply();
    }

    /**
     * 一项字典（SyCommonDictVm.KEY_*）的字典项，没有数据时为空列表
     */
    public List<SyDictVm> getCommonDict(String key) {
        if (commonDict != null) {
            for (SyCommonDictVm dict : commonDict) {
                // An entry whose value is null is passed over, so a later entry with the same key
                // can still match; a null key never matches anything.
                if (dict.getKey() != null && dict.getKey().equals(key) && dict.getValue() != null)
                    return dict.getValue();
            }
        }
        // A new empty list is returned on every miss, so callers need no null check.
        return new ArrayList<SyDictVm>();
    }

    public SyCommonDictVm[] getCommonDict() {
        return commonDict;
    }

    public void setCommonDict(SyCommonDictVm[] commonDict) {
        this.commonDict = commonDict;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
