/*
 * Login and usage state for the broker, kept in the "BrokerConfig" SharedPreferences file. The
 * last company, broker and Wap login are stored as JSON. The password, run count, version code and
 * last chat time are stored as plain values. All of it is loaded into fields once, when init
 * builds the singleton. Setters change only those fields until save writes them back together.
 * saveLastChatTime is the exception: it writes a per-broker key immediately.
 */
package com.dalbevex.esferp.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalbevex.api.bean.AppInfoVm;
import com.dalbevex.api.bean.SyBroker;
import com.dalbevex.api.bean.WapAppInfoVm;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

/**
 * 经纪人配置：上次登录的公司、经纪人和密码(MD5)、启动次数、版本号、最后私信时间，存于SharedPreferences
 */
public class BrokerConfig {

    /**
     * Package-wide Gson for the stored beans. Any Date values inside them are written and read in
     * the yyyy-MM-dd HH:mm:ss format.
     */
    static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * Null until init runs. getInstance returns this field unchanged.
     */
    private static BrokerConfig instance;

    private final SharedPreferences mPrefs;
    /**
     * In-memory copies of the stored values. Changes here are lost unless save is called.
     */
    private AppInfoVm lastCompany;
    private SyBroker lastBroker;
    private WapAppInfoVm wapInfo;
    private String password;
    private int runTimes;
    private int currentVersionCode;
    private Date lastChatTime;

    public static void init(Context context) {
        // Uses the application context so no Activity is retained. A second call reloads
        // everything from preferences and discards unsaved changes.
        instance = new BrokerConfig(context.getApplicationContext());
    }

    public static BrokerConfig getInstance() {
        return instance;
    }

    private BrokerConfig(Context context) {
        mPrefs = context.getSharedPreferences("BrokerConfig", Context.MODE_PRIVATE);
        // A missing key yields a null string, and Gson returns null for it, so each of the three
        // beans is null until first saved.
        lastCompany = gson.fromJson(mPrefs.getString("LastCompany", null), AppInfoVm.class);
        lastBroker = gson.fromJson(mPrefs.getString("LastBroker", null), SyBroker.class);
        wapInfo = gson.fromJson(mPrefs.getString("WapInfo", null), WapAppInfoVm.class);
        // Defaults to an empty string, not null, when no password was stored.
        password = mPrefs.getString("Password", "");
        runTimes = mPrefs.getInt("RunTimes", 0);
        currentVersionCode = mPrefs.getInt("CurrentVersionCode", 0);
        // 0 stands for "no time", so a stored 0 loads as a null Date.
        long lt = mPrefs.getLong("LastChatTime", 0);
        lastChatTime = lt == 0 ? null : new Date(lt);
    }

    /**
     * Writes every field in one batch with apply. putString with null removes the key, so a null
     * bean loads as null again next time.
     */
    public void save() {
        mPrefs.edit()
                .putString("LastCompany", lastCompany == null ? null : gson.toJson(lastCompany))
                .putString("LastBroker", lastBroker == null ? null : gson.toJson(lastBroker))
                .putString("WapInfo", wapInfo == null ? null : gson.toJson(wapInfo))
                .putString("Password", password)
                .putInt("RunTimes", runTimes)
                .putInt("CurrentVersionCode", currentVersionCode)
                .putLong("LastChatTime", lastChatTime == null ? 0 : lastChatTime.getTime())
                .apply();
    }

    /**
     * 单独记下某个经纪人的最后私信时间，null为清除
     */
    public void saveLastChatTime(String brokerId, Date time) {
        // Writes immediately under "LastChatTime_" plus the broker id, separate from the shared
        // LastChatTime that save writes. A null time is stored as 0.
        mPrefs.edit().putLong("LastChatTime_" + brokerId, time == null ? 0 : time.getTime()).apply();
    }

    public AppInfoVm getLastCompany() {
        return lastCompany;
    }

    /**
     * Held in memory only; call save to persist it.
     */
    public void setLastCompany(AppInfoVm lastCompany) {
        this.lastCompany = lastCompany;
    }

    public SyBroker getLastBroker() {
        return lastBroker;
    }

    public void setLastBroker(SyBroker lastBroker) {
        this.lastBroker = lastBroker;
    }

    public WapAppInfoVm getWapInfo() {
        return wapInfo;
    }

    public void setWapInfo(WapAppInfoVm wapInfo) {
        this.wapInfo = wapInfo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getRunTimes() {
        return runTimes;
    }

    public void setRunTimes(int runTimes) {
        this.runTimes = runTimes;
    }

    public int getCurrentVersionCode() {
        return currentVersionCode;
    }

    public void setCurrentVersionCode(int currentVersionCode) {
        this.currentVersionCode = currentVersionCode;
    }

    public Date getLastChatTime() {
        return lastChatTime;
    }

    /**
     * A null value is saved as 0 and reads back as null.
     */
    public void setLastChatTime(Date lastChatTime) {
        this.lastChatTime = lastChatTime;
    }
}
