/*
 * Company-level switches kept in the "BaseConfig" SharedPreferences file: cloud-call and Aliyun
 * call status, a follow-up distance string, and manual-input and shop-input flags. init must run
 * before getInstance, which returns null until then. Each save writes straight through with apply,
 * and each getter reads the preference directly, so nothing is cached in fields.
 */
package com.dalbevex.esferp.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 公司的基础配置（云通讯、阿里云外呼、跟进距离、手工录入），存于SharedPreferences
 */
public class BaseConfig {

    private static BaseConfig instance;

    private final SharedPreferences mPrefs;

    public static void init(Context context) {
        // Uses the application context so the singleton does not hold on to an Activity. Calling
        // init again replaces the instance.
        instance = new BaseConfig(context.getApplicationContext());
    }

    public static BaseConfig getInstance() {
        return instance;
    }

    private BaseConfig(Context context) {
        mPrefs = context.getSharedPreferences("BaseConfig", Context.MODE_PRIVATE);
    }

    public void saveYunTongXunStatus(boolean open) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the matching getter sees the new value right away.
        mPrefs.edit().putBoolean("YunTongXun", open).apply();
    }

    public boolean getYunTongXunStatus() {
        // Returns false when nothing was ever saved.
        return mPrefs.getBoolean("YunTongXun", false);
    }

    public void saveAliYunStatus(boolean open) {
        mPrefs.edit().putBoolean("AliYun", open).apply();
    }

    public boolean getAliYunStatus() {
        return mPrefs.getBoolean("AliYun", false);
    }

    public void saveGenJinDistinct(String distinct) {
        // Stored as a string under "GenJinDistinct".
        mPrefs.edit().putString("GenJinDistinct", distinct).apply();
    }

    public void saveIsManualInput(boolean manual) {
        mPrefs.edit().putBoolean("IsManualInput", manual).apply();
    }

    public boolean getIsManualInput() {
        return mPrefs.getBoolean("IsManualInput", false);
    }

    public boolean getIsShopInput() {
        // Returns false unless something else has written "IsShopInput" into this same preferences
        // file.
        return mPrefs.getBoolean("IsShopInput", false);
    }
}
