/*
 * Startup screen that picks where the app goes after launch. onCreate shows the cached company
 * logo, then addView sets the stored or fixed company name and id on ApiUrl. With a stored id it
 * calls setInit straight away; otherwise it either opens the verification screen or fetches app
 * info before calling setInit. setInit either goes straight to the main screen when offline with a
 * cached broker, or posts mJumpUi on the static handler to try a login with the cached
 * credentials. The ACTION_LOGIN receiver registered in addView cancels that post and routes to the
 * main or login-failure screen. onDestroy unregisters the receiver and removes the pending post.
 */
package com.dalbevex.esferp.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.ApiUrl;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.AppInfoVm;
import com.dalbevex.api.bean.SyBroker;
import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.dialog.SyMessageDialog;
import com.dalbevex.esferp.gongban.activity.GB_FLB_YanZhengActivity;
import com.dalbevex.esferp.gongban.activity.LoginActivity;
import com.dalbevex.esferp.gongban.activity.MainActivity;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.util.StringUtils;
import com.dalbevex.esferp.util.SystemUtils;
import com.dalbevex.esferp.wapview.Constant;
import com.dalbevex.esferp.wapview.WapMainActivity;
import com.dalbevex.esferp.xbui.util.UtilChen;

import java.util.List;

public class SplashActivity extends Activity {

    /**
     * Static and bound to the main looper, so a posted mJumpUi runs even if this instance is gone.
     * The broadcast receiver and onDestroy remove it.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    private ImageView mIvLogo;
    private BroadcastReceiver mReceiver;
    private Runnable mJumpUi;

    private PackageManager mPackageManager;

    /**
     * Any exception from startActivity is caught and reported as a toast instead of being thrown
     * to the caller.
     */
    public static void show(Context context) {
        try {
            context.startActivity(new Intent(context, SplashActivity.class));
        } catch (Exception e) {
            UiHelper.showToast(context, "请重新打开App");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initView();
        // The privacy prompt branch is switched off: the two values never match
        if (TextUtils.equals("2", "1")) {
            SharedPreferences sharedPreferences = getSharedPreferences("isShowHit", MODE_PRIVATE);
            boolean isShow = sharedPreferences.getBoolean("isShow", true);
            if (isShow) {
                showHit();
            } else {
                addView();
            }
        } else {
            addView();
        }

    }

    /**
     * Static flags read by addView: isFLB picks between the stored company id and fixed defaults,
     * and updateIcon turns the launcher icon swap on.
     */
    public static final boolean isPublic = true;

    public static boolean isFLB = true;


    public static final boolean updateIcon = true;

    /**
     * Order matters: setInit only posts mJumpUi with a 300 ms delay, so registBroadcast still runs
     * before a login can start. mPackageManager is set here, before the icon swap that relies on
     * it.
     */
    private void addView() {
        if (isFLB) {
            SharedPreferences cid = getSharedPreferences("FLBId", MODE_PRIVATE);
            String name = cid.getString("name", "");
            String id = cid.getString("id", "");
            ApiUrl.setFLBName(name);
            ApiUrl.setCId(id);
            // With no stored id the verification screen opens once per instance. If isTiao is
            // already false, execution falls through with no setInit call.
            if (StringUtils.isEmpty(id)) {
                if (isTiao) {
                    isTiao = false;
                    GB_FLB_YanZhengActivity.show(this);
                    finish();
                    return;
                }
            } else {
                setInit();
            }
        } else {
            // Fixed company values are set before getCId, which sends ApiUrl.getCId() as the
            // request id.
            ApiUrl.setFLBName("房老板");
            ApiUrl.setCId("1000");
            getCId();
        }

        registBroadcast();
        BrokerApplication.checkNetwork();

        mPackageManager = getApplicationContext().getPackageManager();
        if (updateIcon) {
            newupdateIcon();
        }
    }

    private SyMessageDialog dlg;

    /**
     * Builds the consent text from five spans appended in order: intro, agreement link, joiner,
     * policy link, body. It then wraps them in a dialog sized to 85% width.
     */
    private void showHit() {
        View viewyinsi = getLayoutInflater().inflate(R.layout.yinsi_hit, null);
        int dp10 = LocalDisplay.dp2px(10.0F);
        viewyinsi.setPadding(dp10, dp10, dp10, dp10);
        TextView tv_yinsi = (TextView) viewyinsi.findViewById(R.id.tv_yinsi);
        SpannableString ss1 = new SpannableString("欢迎您使用本应用!我们将通过");
        SpannableString ss2 = new SpannableString("《服务协议》");
        SpannableString ss4 = new SpannableString("和");
        SpannableString ss6 = new SpannableString("《隐私政策》");
        SpannableString ss3 = new SpannableString("帮助您了解我们收集、使用、存储和共享个人信息的情况，了解您的相关权利。为了帮您保存下载的应用及识别设备、安全风险，我们需要申请设备权限和设备信息。\n如您同意，请点击下方按钮以接受我们的服务。");


        // Each link sets the web page base through Constant before opening WapMainActivity, so the
        // page shown depends on which span was tapped.
        ss2.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Constant.setUrlBase("http://terms.example/030514380310.html");
                WapMainActivity.show(SplashActivity.this, "服务协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        }, 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss6.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Constant.setUrlBase("http://terms.example/030514382431.html");
                WapMainActivity.show(SplashActivity.this, "隐私政策");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        }, 0, ss6.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_yinsi.append(ss1);
        tv_yinsi.append(ss2);
        tv_yinsi.append(ss4);
        tv_yinsi.append(ss6);
        tv_yinsi.append(ss3);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tv_yinsi.setMovementMethod(LinkMovementMethod.getInstance());


        dlg = new SyMessageDialog(SplashActivity.this, 0);
        dlg.setWidthRatio(0.85F);
        dlg.setTitleText("服务协议和隐私政策")
                .setCustomView(viewyinsi)
                .setPositiveButton("确定", new SyMessageDialog.OnClickListener() {

                    @Override
                    public void onClick(SyMessageDialog dialog) {
                        // Accepting stores isShow=false so a later start skips the dialog, then
                        // continues the normal startup through addView.
                        SharedPreferences sharedPreferences = getSharedPreferences("isShowHit", MODE_PRIVATE);
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putBoolean("isShow", false);
                        edit.commit();
                        addView();
                        dlg.dismiss();
                    }
                })
                .setNegativeButton("取消", new SyMessageDialog.OnClickListener() {

                    @Override
                    public void onClick(SyMessageDialog dialog) {
                        // Declining closes the dialog and the screen without running addView, so
                        // no login is tried.
                        dlg.dismiss();
                        finish();
                    }
                });
        dlg.show();
    }


    /**
     * Cleared before the verification screen opens, so that branch runs at most once per instance.
     */
    private boolean isTiao = true;


    /**
     * Both helpers use mPackageManager, which is only assigned in addView; calling them earlier
     * fails. DONT_KILL_APP keeps the process running through the change.
     */
    public void disableComponent(ComponentName componentName) {
        mPackageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    public void enableComponent(ComponentName componentName) {
        mPackageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    // Disables the given launcher component and enables the alias named by the suffix
    private void setRoundIcon(ComponentName componentName, String yuanhuan) {
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        // The alias name is the package name plus the suffix; for package "a.b" and suffix ".X"
        // the enabled component is "a.b.X".
        ComponentName roundCom = new ComponentName(this, getPackageName() + yuanhuan);
        pm.setComponentEnabledSetting(roundCom, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    private void getCId() {
        ApiInputParams params = new ApiInputParams();
        params.put("id", ApiUrl.getCId());
        // The callback acts only on status code 1 with non-null extended data. Any other response
        // leaves the screen in place with no navigation.
        OpenApi.getAppInfo(params, true, new ApiResponseBase(false) {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn ret) {
                if (ret.getStatusCode() == 1) {
                    AppInfoVm data = ret.fromExtend(AppInfoVm.class);
                    if (data != null) {
                        // The company is saved and the server URLs are set before setInit, so the
                        // later login reads the new company and endpoints.
                        BrokerConfig.getInstance().setLastCompany(data);
                        BrokerConfig.getInstance().save();
                        OpenApi.setServerUrl(data.getAppCommonUrl(), data.getAppUrl(), data.getDownloadUrl(), data.getUploadUrl());
                        setInit();
                    }
                }
            }
        });
    }

    private void setInit() {
        // Logs in with the cached company id, broker account and password. A false result, or a
        // missing company or broker, sends the user to login. On success this runnable does
        // nothing more, and only the ACTION_LOGIN receiver moves on.
        mJumpUi = new Runnable() {
            @Override
            public void run() {
                AppInfoVm appInfo = BrokerConfig.getInstance().getLastCompany();
                SyBroker broker = BrokerConfig.getInstance().getLastBroker();
                String password = BrokerConfig.getInstance().getPassword();
                boolean success = false;
                if (appInfo != null && broker != null) {
                    success = BrokerApplication.login(appInfo.getId(), broker.getAccount(), password, false);
                }
                if (!success) {
                    gotoLogin();
                }
            }
        };
        // Offline with a cached broker skips the login try and opens the main screen directly.
        if (!BrokerApplication.isNetworkConnected() && BrokerConfig.getInstance().getLastBroker() != null) {
            gotoMain();
        } else {
            // The 300 ms delay keeps the splash visible briefly. The receiver or onDestroy can
            // still cancel the post before it runs.
            mHandler.postDelayed(mJumpUi, 300);
        }
    }

    public static List<SyDictVm> GSVm = SyConstDict.GSVm;

    /**
     * Evaluated once at class load from the application object, not per instance.
     */
    public static String PackName = SystemUtils.getPackageName(BrokerApplication.gApplication);

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards lifecycle events to JPush, paired with onPause below.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onDestroy() {
        unregistBroadcast();
        if (mJumpUi != null) {
            // The handler is static, so a post left here would still fire after this activity is
            // gone and start LoginActivity.
            mHandler.removeCallbacks(mJumpUi);
        }
        super.onDestroy();
    }

    private void initView() {
        mIvLogo = (ImageView) findViewById(R.id.iv_logo);
        if (BrokerConfig.getInstance().getLastCompany() != null) {
            // The image path is the company logo base with "/logo.png" appended; with no cached
            // company the layout's default image stays.
            UiHelper.setImage(BrokerConfig.getInstance().getLastCompany().getLogoUrl() + "/logo.png", mIvLogo, null);
        }
    }

    private void registBroadcast() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Removes the delayed login first so the runnable cannot also navigate after this
                // broadcast is handled.
                mHandler.removeCallbacks(mJumpUi);
                // Any value other than true, including a missing success flag, is treated as a
                // failed login.
                Boolean isSuccess = intent.getExtras().getBoolean(BrokerBroadcast.BUNDLE_SUCCESS);
                if (isSuccess != null && isSuccess) {
                    gotoMain();
                } else {
                    gotoLoginFail();
                }
            }
        };
        BrokerBroadcast.registBroadcastReceiver(BrokerBroadcast.ACTION_LOGIN, mReceiver);
    }

    private void unregistBroadcast() {
        // The null check makes repeated calls harmless, since the field is cleared after
        // unregistering.
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
    }

    private void gotoMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void gotoLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
        // The transition is set right after finish so the swap to the login screen uses the fade
        // animations.
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    }

    private void gotoLoginFail() {
        Intent itLoginFail = new Intent(this, LoginActivity.class);
        // Same as gotoLogin, but carries a "LoginFail" extra set to true for the login screen.
        itLoginFail.putExtra("LoginFail", true);
        startActivity(itLoginFail);
        finish();
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    }


    private void newupdateIcon() {
        // Swaps the launcher entry from this activity's component to the alias whose suffix
        // UtilChen derives from the current company id.
        setRoundIcon(getComponentName(), UtilChen.getPackName(ApiUrl.getCId()));
    }
}
