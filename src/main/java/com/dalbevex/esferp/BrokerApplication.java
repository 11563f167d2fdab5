/*
 * Sets up the process-wide SDKs (push, crash reporting, image loading, QQ and WeChat login), the
 * local config singletons, a one-shot location fix and a broadcast receiver, then serves static
 * helpers to the rest of the app. Login is a two-step chain: company info is fetched by company
 * number and the OpenApi server URLs are switched to it, then the credentials and device data are
 * sent. On success the broker is kept in the static currBroker and in BrokerConfig, and the
 * outcome is announced through BrokerBroadcast. The static helpers read gApplication, so they rely
 * on onCreate having run first. logout clears the session state only when the server confirms it.
 */
package com.dalbevex.esferp;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.androidcube.util.LocalDisplay;
import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.AppInfoVm;
import com.dalbevex.api.bean.SyAddressBook;
import com.dalbevex.api.bean.SyBroker;
import com.dalbevex.api.bean.SyMessageRemindVm;
import com.dalbevex.api.bean.WapAppInfoVm;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.bean.SyBrokerFunction;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.config.BaseConfig;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.config.CityArea;
import com.dalbevex.esferp.config.CommonDict;
import com.dalbevex.esferp.config.RecentData;
import com.dalbevex.esferp.db.UnReadRelatedMeDao;
import com.dalbevex.esferp.db.UnReadSixin;
import com.dalbevex.esferp.draft.DraftBox;
import com.dalbevex.esferp.gongban.view.AtEditText;
import com.dalbevex.esferp.service.BrokerService;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.util.StringUtils;
import com.dalbevex.esferp.util.WeakRefHandler;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Single Application instance whose static fields hold the session, location and push state shared
 * by the whole app; the HandlerListener callback is implemented but empty.
 */
public class BrokerApplication extends MultiDexApplication implements WeakRefHandler.HandlerListener {

    /**
     * Passed to Tencent.createInstance in onCreate.
     */
    public static final String QQAPP_ID = "YOUR_QQ_APP_ID";

    /**
     * Used both to create the WeChat API object and to register the app with it.
     */
    public static final String WXAPP_ID = "YOUR_WX_APP_ID";

    /**
     * Assigned in onCreate; isNetworkConnected, isBackground, updateLocation and the toasts all
     * dereference it, so calling them earlier fails.
     */
    public static BrokerApplication gApplication;
    //微信认证api
    public static IWXAPI api;
    //QQ认证Api
    public static Tencent mTencent;
    /**
     * 登录用户信息
     */
    public static SyBroker currBroker;

    /**
     * 应用消息提醒(审核数量,新广播数量)
     */
    public static SyMessageRemindVm messageRemind;

    /**
     * Set by the location listener on a successful fix and cleared on an error or any status
     * update; login sends its city only while it is non-null.
     */
    private static TencentLocation currentLocation;

    /**
     * Created lazily by registBroadcast and reused if that method runs again.
     */
    private BroadcastReceiver mReceiver;

    private WeakRefHandler mHandler = new WeakRefHandler(this);

    /**
     * Set in onCreate before init(); getContext, getVersionCode in init and the JPush alias and
     * tag calls read it.
     */
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();

        MultiDex.install(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        Fresco.initialize(this);

        JPushInterface.setDebugMode(false);

        JPushInterface.init(this);


        // Must precede init(), which passes mContext to getVersionCode.
        mContext = this;

        // A failure while setting up QQ or WeChat is printed and ignored so startup continues; the
        // QQ instance is created once per process.
        try {
            if (mTencent == null)
            mTencent = Tencent.createInstance(QQAPP_ID, BrokerApplication.this);
            api = WXAPIFactory.createWXAPI(this, WXAPP_ID, false);
            api.registerApp(WXAPP_ID);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Log.d("BrokerApplication", "Broker Application onCreate!");

            // Assigned before updateLocation and registBroadcast, since updateLocation hands
            // gApplication to the location manager.
            gApplication = this;

            // A fresh reminder holder for each process; logout later zeroes its counters.
            messageRemind = new SyMessageRemindVm();
            init();
            updateLocation();
            registBroadcast();
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Initializes the crash handler, display helper and config singletons before anything reads
     * them, then updates the run counter, handles a version change and points OpenApi at the saved
     * company.
     */
    private void init() {
        CrashHandler.getInstance().init(getApplicationContext());
        LocalDisplay.init(BrokerApplication.this);

        BrokerConfig.init(BrokerApplication.this);

        CityArea.init(BrokerApplication.this);

        CommonDict.init(BrokerApplication.this);

        RecentData.init(BrokerApplication.this);

        DraftBox.init(BrokerApplication.this);

        BaseConfig.init(BrokerApplication.this);

        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true);

        // Increments the stored launch count and persists it at once.
        BrokerConfig.getInstance().setRunTimes(BrokerConfig.getInstance().getRunTimes() + 1);
        BrokerConfig.getInstance().save();

        // Compares the stored version code with the installed one. For example, stored 5 and
        // installed 12 saves 12, stops BrokerService and deletes the database; stored 9 and
        // installed 12 saves 12 and stops the service but keeps the database. Equal codes do
        // nothing.
        int currentVersionCode = BrokerConfig.getInstance().getCurrentVersionCode();
        int versionCode = getVersionCode(mContext);
        if (currentVersionCode != versionCode) {
            BrokerConfig.getInstance().setCurrentVersionCode(versionCode);
            BrokerConfig.getInstance().save();
            stopBackgroundService();

            if(currentVersionCode < 8){
                deleteDatabaseFile();
            }
        }
        // OpenApi is initialized after the configs. The last company's URLs are then restored so
        // requests reach that company's servers even before a new login.
        OpenApi.init(this);

        //初始化时设置上次登录公司的服务器地址
        AppInfoVm companyVm = BrokerConfig.getInstance().getLastCompany();
        if (companyVm != null) {
            OpenApi.setServerUrl(companyVm.getAppCommonUrl(), companyVm.getAppUrl(), companyVm.getDownloadUrl(),
                    companyVm.getUploadUrl());
        }

    }

    private void stopBackgroundService() {
        stopService(new Intent(this, BrokerService.class));
    }

    /**
     * Removes SyBroker.db and its journal file from the same directory; a missing file is skipped
     * and the result of delete is not checked.
     */
    private void deleteDatabaseFile() {
        File dbFile = this.getDatabasePath("SyBroker.db");
        if (dbFile.exists()) {
            dbFile.delete();
        }

        File dbFileJournal = new File(dbFile.getParent() + "/SyBroker.db-journal");
        if (dbFileJournal.exists()) {
            dbFileJournal.delete();
        }
    }

    /**
     * The network is checked first, so a device that is offline and logged out shows only the
     * network message.
     */
    public static boolean checkLoginAndNetwork(boolean showTip) {
        if (! isNetworkConnected()) {
            if (showTip)
                UiHelper.showToast(gApplication, gApplication.getString(R.string.network_not_connected));
            return false;
        }

        if (! isLogined()) {
            if (showTip)
                UiHelper.showToast(gApplication, "请先登录!");
            return false;
        }

        return true;
    }

    /**
     * True only while currBroker is non-null; a successful login sets it and a confirmed logout
     * clears it.
     */
    public static boolean isLogined() {
        return (currBroker != null);
    }

    public static boolean isNetworkConnected() {
        // A null active network counts as disconnected; a connection still being set up counts as
        // connected.
        ConnectivityManager mgr = (ConnectivityManager) gApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo  = mgr.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Same test as isNetworkConnected, plus a toast when there is no connection.
     */
    public static boolean checkNetwork() {
        boolean isConnected = isNetworkConnected();
        if (! isConnected)
            UiHelper.showToast(gApplication, gApplication.getString(R.string.network_not_connected));
        return isConnected;
    }

    private void registBroadcast() {
        // For the comment action, the receiver reads the "Selected" extra as a list of
        // address-book entries and passes each id and na to the AtEditText currently tracked; with
        // no tracked editor the entries are dropped.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (BrokerBroadcast.ACTION_GUANG_BO_PING_LUN.equals(action)) {
                        List<SyAddressBook> selected = (List<SyAddressBook>)(intent.getSerializableExtra("Selected"));
                        if (selected != null && selected.size() > 0) {
                            for (SyAddressBook item : selected) {
                                if (AtEditText.currentAtEditText != null)
                                    AtEditText.currentAtEditText.at(item.getId(), item.getNa());
                            }
                        }
                    }
                }
            };
        }

        // Registration goes through BrokerBroadcast with only the comment action.
        BrokerBroadcast.registBroadcastReceiver(new String[] {BrokerBroadcast.ACTION_GUANG_BO_PING_LUN}, mReceiver);
    }

    /**
     * Builds login parameters from the saved WapAppInfoVm and returns at once when none is saved.
     * The third-party branch sends the third-party login fields; the other branch sends the
     * account, password and fixed code fields. Both set AutoLogin.
     */
    public static void HWLogin() {
        final WapAppInfoVm wapInfo = BrokerConfig.getInstance().getWapInfo();
        if(wapInfo == null){
            return;
        }
        ApiInputParams params = new ApiInputParams();
        if(wapInfo.isDiSanFang()){
            params.put("ThirdLogin", wapInfo.getThirdLogin());
            params.put("ThirdLoginId", wapInfo.getThirdLoginId());
            params.put("AutoLogin", true);
        }else{
            params.put("Account", wapInfo.getAccount());
            params.put("Password", wapInfo.getPassword());
            params.put("ValidCode", "lhx");
            params.put("ValidCodeSMS", "lhx");
            params.put("returnUrl", "");
            params.put("SmsUniCode", "lhx");
            params.put("AutoLogin", true);
        }

        new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn responseWrapper) {
                // On status 1 with a parsed body, the saved third-party fields are copied onto the
                // new info before it is stored, so a third-party session keeps them. Every
                // non-null response also triggers the refresh broadcast; a null response only
                // reports failure.
                if (responseWrapper != null) {
                    if (responseWrapper.getStatusCode() == 1) {
                        WapAppInfoVm infoVm = responseWrapper.fromExtend(WapAppInfoVm.class);
                        if(infoVm != null) {
                            if (wapInfo.isDiSanFang()) {
                                infoVm.setThirdLogin(wapInfo.getThirdLogin());
                                infoVm.setDiSanFang(wapInfo.isDiSanFang());
                                infoVm.setThirdLoginId(wapInfo.getThirdLoginId());
                            }
                            BrokerConfig.getInstance().setWapInfo(infoVm);
                            BrokerConfig.getInstance().save();
                            BrokerBroadcast.broadcastLogin(true, true, "");
                        }else{
                            BrokerBroadcast.broadcastLogin(false, false, responseWrapper.getTitle());
                        }
                    }
                    else
                    {
                        BrokerBroadcast.broadcastLogin(false, false, responseWrapper.getTitle());
                    }
                    BrokerBroadcast.broadcastJiaoYiShuaXin(true);
                }else{
                    BrokerBroadcast.broadcastLogin(false, false, "");
                }
            }
        };
    }

    /**
     * The returned value only says whether the request chain started: false when offline or when
     * any of the three strings is empty, true otherwise. The login result arrives later through
     * broadcastLogin. The tag set is reset to this company number before any check.
     */
    public static boolean login(String companyNumber, final String loginName, final String loginPwd, final boolean auto) {
        tag.clear();
        tag.add(companyNumber);
        if (!isNetworkConnected())
            return false;

        if (StringUtils.isEmpty(companyNumber) || StringUtils.isEmpty(loginName) || StringUtils.isEmpty(loginPwd))
            return false;

        AppInfoVm tmp = BrokerConfig.getInstance().getLastCompany();
        SyBroker tmpBroker = BrokerConfig.getInstance().getLastBroker();
        String password = BrokerConfig.getInstance().getPassword();
        // The API cache is cleared only when a previous session is saved and the account, password
        // or company differs; for example, the same account and company with a new password still
        // clears it.
        if (tmp != null && tmpBroker != null &&
                (! loginName.equals(tmpBroker.getAccount()) || ! loginPwd.equals(password) || ! companyNumber.equals(tmp.getId()))) {
            OpenApi.clearCache();
        }

        ApiInputParams param = new ApiInputParams();

        param.put("id", companyNumber);

        // First step: fetch the company's app info. A callback with completed false is ignored and
        // broadcasts nothing.
        OpenApi.getAppInfo(param, true, new ApiResponseBase(false) {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn responseWrapper) {
                if (!completed) {
                    return;
                }

                String errorMsg = "";

                if (responseWrapper != null) {
                    errorMsg = responseWrapper.getTitle();

                    // Status 1 continues to the account login. Status -1 sets a network-retry
                    // message. Any other status shows the server title as a toast only when the
                    // app is in the foreground and the login is manual.
                    if (responseWrapper.getStatusCode() == 1) {
                        AppInfoVm companyInfo = responseWrapper.fromExtend(AppInfoVm.class);

                        if (companyInfo != null) {
                            BrokerConfig.getInstance().setLastCompany(companyInfo);
                            BrokerConfig.getInstance().save();

                            //设置新的服务器地址
                            OpenApi.setServerUrl(companyInfo.getAppCommonUrl(), companyInfo.getAppUrl(), companyInfo.getDownloadUrl(),
                                    companyInfo.getUploadUrl());

                            DisplayMetrics dm = gApplication.getResources().getDisplayMetrics();
                            // Screen size as width*height in pixels, for example 1080*1920.
                            String size = String.valueOf(dm.widthPixels) + "*" + String.valueOf(dm.heightPixels);

                            ApiInputParams param = new ApiInputParams();

                            param.put("account", loginName).put("password", loginPwd);
                            param.put("ip", getLocalHostIp());
                            param.put("size", size);
                            param.put("versions", "Android" + Build.VERSION.RELEASE);

                            param.put("auto", auto);

                            if (currentLocation != null) {
                                param.put("city", currentLocation.getCity());
                            }

                            StringUtils.getMac();
                            StringUtils.getMacAddress();
                            // Device id fallback chain: getMac is used as is; if it is empty,
                            // getMacAddress lowercased; if that is also empty, getMacAddress1
                            // lowercased. Any of these may still leave it empty.
                            String uniqueMacId = StringUtils.getMac();
                            if (StringUtils.isEmpty(uniqueMacId)) {
                                uniqueMacId = StringUtils.getMacAddress();
                                if (!StringUtils.isEmpty(uniqueMacId)) {
                                    uniqueMacId = uniqueMacId.toLowerCase();
                                }
                            }
                            if (StringUtils.isEmpty(uniqueMacId)) {
                                uniqueMacId = StringUtils.getMacAddress1();
                                if (!StringUtils.isEmpty(uniqueMacId)) {
                                    uniqueMacId = uniqueMacId.toLowerCase();
                                }
                            }

                            param.put("appAccesscontrol", uniqueMacId);

                            // Second step, sent to the company servers just configured by
                            // setServerUrl.
                            OpenApi.login(param, new ApiResponseBase(false, false) {
                                @Override
                                public void onResponse(boolean completed, ApiBaseReturn responseWrapper) {
                                    if (!completed) {
                                        return;
                                    }

                                    String brokerResultMsg = "";

                                    if (responseWrapper != null) {
                                        brokerResultMsg = responseWrapper.getTitle();

                                        if (responseWrapper.getStatusCode() == 1) {
                                            // Assigned straight from the reply, so a status-1
                                            // reply without a parsable body leaves currBroker
                                            // null; isLogined is then false and the failure
                                            // broadcast below fires.
                                            currBroker = responseWrapper.fromExtend(SyBroker.class);

                                            if (currBroker != null) {
                                                currBroker.setBussinessTongJi(responseWrapper.isBussinessTongJi());
                                                BrokerConfig.getInstance().setLastBroker(currBroker);
                                                BrokerConfig.getInstance().setPassword(loginPwd);

                                                BrokerConfig.getInstance().save();

                                                // The alias is the broker id without hyphens,
                                                // lowercased, joined to the company number; for
                                                // example broker "AB-12" at company "007" gives
                                                // "ab12_007".
                                                alias = currBroker.getBrokerId().replace("-", "").toLowerCase();
                                                JPushInterface.setAlias(mContext, alias +"_"+ companyNumber, null);
                                                JPushInterface.setTags(mContext, tag, null);

                                                // 初始化与我相关的未读消息数据库
                                                UnReadRelatedMeDao dao = new UnReadRelatedMeDao();
                                                // Opens the unread related-to-me store for this
                                                // broker before the success broadcast lets screens
                                                // read it.
                                                dao.init(currBroker.getBrokerId());

                                                BrokerBroadcast.broadcastLogin(true, auto, "登录成功!");
                                                // 未登录或离线时收到的私信通知，登录后取回私信
                                                if (new UnReadSixin().clear())
                                                    BrokerBroadcast.broadcastAction(BrokerBroadcast.ACTION_UNREAD_SIXIN);

                                                SyBrokerFunction.init(gApplication, currBroker);
                                                // Returning here skips the failure broadcast at the
                                                // end of this callback.
                                                return;
                                            }
                                        } else if (responseWrapper.getStatusCode() == -1) {
                                            brokerResultMsg = "当前网络不稳定，请稍后重试！";
                                        } else {
                                            if (!StringUtils.isEmpty(responseWrapper.getTitle()) && !isBackground() && !auto) {
                                                UiHelper.showToast(gApplication, responseWrapper.getTitle());
                                            }
                                        }
                                    }

                                    BrokerBroadcast.broadcastLogin(false, auto, brokerResultMsg);
                                }
                            });

                            // Returning hands control to the inner login callback and keeps the
                            // outer failure broadcast from firing.
                            return;
                        } else {
                            errorMsg = "未能获得指定编号的公司信息,请检查公司编号是否正确!";
                        }
                    } else if (responseWrapper.getStatusCode() == -1) {
                        errorMsg = "当前网络不稳定，请稍后重试！";
                    } else {
                        if (!StringUtils.isEmpty(responseWrapper.getTitle()) && !isBackground() && !auto) {
                            UiHelper.showToast(gApplication, responseWrapper.getTitle());
                        }
                    }
                }

                // Every path that did not reach the account login emits exactly one failure
                // broadcast, carrying the server title, a fixed message or an empty string.
                BrokerBroadcast.broadcastLogin(false, auto, errorMsg);
            }
        });

        return true;
    }

    /**
     * 使用上次保存的公司、账号和密码自动登录
     */
    public static boolean login() {
        // Returns false without a saved company or broker. After a logout the saved password is
        // empty, so the inner login also returns false.
        AppInfoVm tmp = BrokerConfig.getInstance().getLastCompany();
        SyBroker tmpBroker = BrokerConfig.getInstance().getLastBroker();
        String password = BrokerConfig.getInstance().getPassword();

        if (tmp == null || tmpBroker == null)
            return false;

        return login(tmp.getId(), tmpBroker.getAccount(), password, true);
    }

    /**
     * Does nothing when not logged in. Local state is cleared only on a status-1 reply, so a
     * failed request leaves the user logged in.
     */
    public static void logout() {
        if (isLogined()) {
            OpenApi.logout(new ApiResponseBase(false) {
                @Override
                public void onResponse(boolean completed, ApiBaseReturn responseWrapper) {
                    if (responseWrapper != null && responseWrapper.getStatusCode() == 1) {
                        //清除用户相关信息
                        currBroker = null;

                        messageRemind.setReview(0);
                        messageRemind.setGuangBo(0);
                        messageRemind.setWgGuangBo(0);

                        // Clearing the saved password means the no-argument login can no longer
                        // log in automatically.
                        BrokerConfig.getInstance().setPassword("");
                        BrokerConfig.getInstance().setLastChatTime(null);
                        BrokerConfig.getInstance().save();

                        // The chat time is cleared both globally and for the last broker's id.
                        SyBroker tmpBroker = BrokerConfig.getInstance().getLastBroker();
                        if (tmpBroker != null)
                            BrokerConfig.getInstance().saveLastChatTime(tmpBroker.getBrokerId(), null);

                        BrokerBroadcast.broadcastLogout();

                        NotifyManager.cancelAllNotify();

                        // The cache is cleared only when a company is still saved.
                        if (BrokerConfig.getInstance().getLastCompany() != null)
                            OpenApi.clearCache();
                    }
                }
            });
        }

    }

    /**
     * Returns 0 when the package lookup fails.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;

        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * Same body as the Context overload; Java picks this one when the argument's static type is
     * Activity.
     */
    public static int getVersionCode(Activity context) {
        int versionCode = 0;

        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * Returns an empty string when the package lookup fails.
     */
    public static String getVersionName(Context context) {
        String versionName = "";

        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * Finds this app's process by package name and reports background only when its importance
     * equals IMPORTANCE_BACKGROUND exactly. A null process list or no matching process gives
     * false. login uses this to hold back error toasts.
     */
    public static boolean isBackground() {
        ActivityManager activityManager = (ActivityManager) gApplication.
                getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(gApplication.getPackageName())) {
                return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
            }
        }
        return false;
    }

    public static boolean isWifiNetworkConnected() {
        ConnectivityManager mgr = (ConnectivityManager) gApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = mgr.getActiveNetworkInfo();
        // True only for an active Wi-Fi connection that is connected or connecting.
        return netInfo != null && netInfo.isConnectedOrConnecting() && netInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Kept static so the callback can unregister itself after the first fix.
     */
    private static TencentLocationListener locListener;

    /**
     * Requests location updates but acts once: the first onLocationChanged, whether success or
     * error, stores the city and coordinates in CityArea on success and then removes the listener.
     * Each call replaces locListener with a new one.
     */
    public static void updateLocation() {
        locListener = new TencentLocationListener() {

            @Override
            public void onLocationChanged(TencentLocation location, int error, String reason) {
                if (error == TencentLocation.ERROR_OK) {
                    CityArea.getInstance().setLocationCity(location.getCity());
                    CityArea.getInstance().setLastLongitude(location.getLongitude());
                    CityArea.getInstance().setLastLatitude(location.getLatitude());
                    CityArea.getInstance().save();

                    currentLocation = location;
                } else {
                    currentLocation = null;
                }

                TencentLocationManager lcationManager = TencentLocationManager.getInstance(gApplication);
                lcationManager.removeUpdates(locListener);
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
                currentLocation = null;
            }
        };

        TencentLocationRequest request = TencentLocationRequest.create();
        // 设置是否需要使用缓存
        request.setAllowCache(false);
        request.setRequestLevel(4);

        TencentLocationManager lcationManager = TencentLocationManager.getInstance(gApplication);
        lcationManager.requestLocationUpdates(request, locListener);
    }

    /**
     * Walks the interfaces in enumeration order and returns the first IPv4 address that is not
     * loopback. It returns an empty string when there is none or when the interface list cannot be
     * read.
     */
    public static String getLocalHostIp() {
        String ipaddress = "";
        try {
            Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces();
            // 遍历所用的网络接口
            while (en.hasMoreElements()) {
                // 得到每一个网络接口绑定的所有ip
                NetworkInterface nif = en.nextElement();
                Enumeration<InetAddress> inet = nif.getInetAddresses();
                // 遍历每一个接口绑定的所有ip
                while (inet.hasMoreElements()) {
                    InetAddress ip = inet.nextElement();
                    if (!ip.isLoopbackAddress() && ip instanceof Inet4Address) {
                        return ip.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ipaddress;
    }

    /**
     * JPush的别名
     */
    private static String alias;
    /**
     * JPush的标签
     */
    private static Set<String> tag = new HashSet<>();

    /**
     * No messages are handled; the callback body is empty.
     */
    @Override
    public void onHandlerListener(Message msg) {

    }

}
