/*
 * Runs the login screen: it gathers a company id, account and password, and enables the login
 * button only while all three are non-empty. A login click passes the password through
 * Crypto.getMD5 to BrokerApplication.login, locks the inputs and shows a progress hint. The result
 * comes back later as an ACTION_LOGIN broadcast, which either opens MainActivity or unlocks the
 * inputs and shows the error. On creation it also requests a batch of runtime permissions and asks
 * OpenApi.getVerification whether the join and register links should show. The pending callback is
 * kept in mLastCb so onDestroy can cancel it, and a second back press within 2 seconds ends the
 * process.
 */
package com.dalbevex.esferp.gongban.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.fastaccess.permission.base.PermissionHelper;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.ApiUrl;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.AppInfoVm;
import com.dalbevex.api.bean.SyBroker;
import com.dalbevex.api.bean.SyOpenRegComOrInvite;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.UpgradeManager;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.activity.SplashActivity;
import com.dalbevex.esferp.ui.view.CleanableEditText;
import com.dalbevex.esferp.util.Crypto;
import com.dalbevex.esferp.util.StringUtils;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionHelper;

public class LoginActivity extends Activity {
    private static final int READ_CONTACTS_PERMISSIONS_REQUEST = 1;
    private static final String SINGLE_PERMISSION = Manifest.permission.READ_PHONE_STATE;
    /**
     * Passed as one batch to EasyPermission in onCreate; the grant results come back through
     * onRequestPermissionsResult.
     */
    private static final String[] MULTI_PERMISSIONS = {
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.CALL_PHONE,
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.WRITE_CALL_LOG,
        Manifest.permission.USE_SIP,
        Manifest.permission.PROCESS_OUTGOING_CALLS,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.READ_CALENDAR,
        Manifest.permission.WRITE_CALENDAR,
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.REQUEST_INSTALL_PACKAGES,

    };
    private CleanableEditText mEdtAccount;
    private CleanableEditText mEdtCompanyId;
    private EditText mEdtPwd;
    private Button mBtnLogin;
    private LinearLayout mLlHint;
    private TextView mTvHint;
    private ProgressBar mPbLoading;
    private BroadcastReceiver mReceiver;
    private Button mBtnOffline;
    /**
     * Set in onDestroy so the delayed runnable posted by checkUpdate does nothing once the screen
     * is gone.
     */
    private boolean isDeatory = false;
    private Handler handler = new Handler();
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means the next
     * press always shows the toast first.
     */
    private long exitTime=0;
    //是否显示开屏
    private boolean showSplash=false;
    private TextView tv_register,tv_forget,tv_join,tv_name;
    private ImageView mIvLogo;
    /**
     * Holds the verification request's callback so onDestroy can cancel it before it touches views
     * of a destroyed activity.
     */
    private ApiResponseBase mLastCb;
    /**
     * FLAG_ACTIVITY_CLEAR_TOP makes Android finish any activities above an existing LoginActivity
     * in the task, so that instance comes to the front instead of a new one being stacked above
     * them.
     */
    public static void showLoginActivity(Context context){
        Intent intent=new Intent(context,LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
    private PermissionHelper permissionHelper;
    private boolean isSingle;
    private int targetSdkVersion;
    private String[] neededPermission;


    /**
     * One dialog shared by both getAlertDialog overloads; each call replaces its positive button
     * and message, so the last caller's permissions win.
     */
    private AlertDialog builder;
    /**
     * Builds the dialog lazily on the first call, then rewires "Request" to re-ask for exactly
     * these permissions through permissionHelper after the user has read the reason.
     */
    public  AlertDialog getAlertDialog(final String[] permissions, final String reason) {
        if (builder == null) {
            builder = new AlertDialog.Builder(this)
                    .setTitle("Permission Needs Explanation")
                    .create();
        }
        builder.setButton(DialogInterface.BUTTON_POSITIVE, "Request", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                permissionHelper.requestAfterExplanation(permissions);
            }
        });
        builder.setMessage("Permissions need explanation (" + reason + ")");
        return builder;
    }

    /**
     * Same shared dialog as the array overload, but re-asks for one permission and puts its name
     * in the message.
     */
    public  AlertDialog getAlertDialog(final String permission) {
        if (builder == null) {
            builder = new AlertDialog.Builder(this)
                    .setTitle("Permission Needs Explanation")
                    .create();
        }
        builder.setButton(DialogInterface.BUTTON_POSITIVE, "Request", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                permissionHelper.requestAfterExplanation(permission);
            }
        });
        builder.setMessage("Permission need explanation (" + permission + ")");
        return builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the "LoginFail" extra, defaulting to false when the starting intent lacks it.
        showSplash=getIntent().getBooleanExtra("LoginFail",false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // initView must run before hideHint and the receiver, because both use view fields that it
        // assigns.
        initView();
        hideHint();
        registBroadcast();
        // Results arrive in onRequestPermissionsResult below, which hands them to
        // EasyPermissionHelper.
        EasyPermission.build().requestPermission(LoginActivity.this, MULTI_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards every permission result to EasyPermissionHelper, which matches it to the
        // earlier EasyPermission request.
        EasyPermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }



    @Override
    protected void onDestroy() {
        // The receiver is unregistered first so no late login broadcast can call gotoMainActivity
        // or touch views during teardown.
        unregistBroadcast();
        isDeatory = true;
        super.onDestroy();
        if (mLastCb != null) {
            // Cancelling stops the verification response from changing the join and register links
            // after the views are gone.
            mLastCb.cancel();
            mLastCb = null;
        }

    }

    private void checkUpdate(){
        // Waits 300 ms, then runs the upgrade check only if the activity has not been destroyed in
        // the meantime.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDeatory) {
                    UpgradeManager.checkUpdate(LoginActivity.this, true);
                }
            }
        },300);
    }

    private void initView(){
        tv_name=findViewById(R.id.tv_name);
        // Uses ApiUrl.getFLBName() as the title when it is non-empty, otherwise the app_name
        // string.
        tv_name.setText(StringUtils.isEmpty(ApiUrl.getFLBName())?getString(R.string.app_name):ApiUrl.getFLBName());
        //跳转至验证码页面
        TextView tv_codeName=findViewById(R.id.tv_CodeName);
        if (SplashActivity.isFLB){
            tv_codeName.setVisibility(View.VISIBLE);
        }else {
            tv_codeName.setVisibility(View.GONE);
        }
        tv_codeName.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               // Opens the verification page and finishes the login
                                               // screen, so back from there does not return here.
                                               GB_FLB_YanZhengActivity.show(LoginActivity.this);
                                               finish();

                                           }
                                       });
        mIvLogo = (ImageView)findViewById(R.id.iv_logo);
        if (BrokerConfig.getInstance().getLastCompany()!=null){
            // The logo URL is the last company's logo base with "/logo.png" appended; the view is
            // hidden right after, so the image loads but is not shown.
            UiHelper.setImage(BrokerConfig.getInstance().getLastCompany().getLogoUrl()+"/logo.png",mIvLogo,null);
        }
        mIvLogo.setVisibility(View.GONE);
        mEdtCompanyId = (CleanableEditText) findViewById(R.id.edt_company_id);
        // This first value is overwritten further down when a last company is stored.
        mEdtCompanyId.setText(ApiUrl.getCId());
        mEdtAccount = (CleanableEditText) findViewById(R.id.edt_username);
        mEdtPwd = (EditText) findViewById(R.id.edt_pwd);
        mBtnLogin = (Button) findViewById(R.id.btn_login);
        mLlHint = (LinearLayout) findViewById(R.id.ll_hint);
        mPbLoading = (ProgressBar) findViewById(R.id.pb_loading);
        mTvHint = (TextView) findViewById(R.id.tv_hint);
        mBtnOffline = (Button) findViewById(R.id.btn_offline);

         tv_register=findViewById(R.id.tv_register);
         tv_forget=findViewById(R.id.tv_forgetpassword);
         tv_join=findViewById(R.id.tv_jion);
        SpannableString spannableString = new SpannableString(tv_join.getText());// 获取TextView中的文字（用getText()方法）。

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#208dff")); // 创建一个前景色
        // Colours characters 7 to 10 of the join text (end index 11 is exclusive); the string
        // resource must be at least 11 characters long or setSpan throws.
        spannableString.setSpan(colorSpan, 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_join.setText(spannableString);
        tv_join.setVisibility(View.GONE);

        //注册监听
        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RegisterActivity.show(LoginActivity.this);
            }
        });
        //忘记密码监听
        tv_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForgetPasswordActivity.show(LoginActivity.this);
            }
        });
        // 我要加入监听
        tv_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RegisteredCompanyActicity.show(LoginActivity.this);
            }
        });

        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String company = mEdtCompanyId.getText().toString();
                String username = mEdtAccount.getText().toString();
                String password = mEdtPwd.getText().toString();
                // The button only becomes enabled through the text watchers, so all three fields
                // are non-empty here unless the layout enables it from the start.
                login(company,username,password);
            }
        });
        mBtnOffline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes straight to the main screen without calling BrokerApplication.login.
                gotoMainActivity();
            }
        });
        // The three watchers are identical: any edit re-checks all three fields, so clearing one
        // field disables the button even if the other two are filled.
        mEdtCompanyId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String company = mEdtCompanyId.getText().toString();
                String username = mEdtAccount.getText().toString();
                String password = mEdtPwd.getText().toString();
                mBtnLogin.setEnabled(!StringUtils.isEmpty(company) && !StringUtils.isEmpty(username) && !StringUtils.isEmpty(password));
            }
        });
        mEdtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String company = mEdtCompanyId.getText().toString();
                String username = mEdtAccount.getText().toString();
                String password = mEdtPwd.getText().toString();
                mBtnLogin.setEnabled(!StringUtils.isEmpty(company) && !StringUtils.isEmpty(username) && !StringUtils.isEmpty(password));
            }
        });
        mEdtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String company = mEdtCompanyId.getText().toString();
                String username = mEdtAccount.getText().toString();
                String password = mEdtPwd.getText().toString();
                mBtnLogin.setEnabled(!StringUtils.isEmpty(company) && !StringUtils.isEmpty(username) && !StringUtils.isEmpty(password));
            }
        });
        mEdtPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The GO key acts as a login click only while the button is enabled; returning
                // false lets the keyboard's default handling carry on.
                if(actionId == EditorInfo.IME_ACTION_GO && mBtnLogin.isEnabled()) {
                    mBtnLogin.performClick();
                }
                return false;
            }
        });

        AppInfoVm last = BrokerConfig.getInstance().getLastCompany();
        if(last != null) {
            // setText fires the company watcher, so the button state is re-evaluated after the
            // stored values are filled in.
            mEdtCompanyId.setText(last.getId());
        }
        SyBroker lastBroker = BrokerConfig.getInstance().getLastBroker();
        if(lastBroker != null) {
            // With a stored company and account, only the password is left to type before the
            // button can enable.
            mEdtAccount.setText(lastBroker.getAccount());
        }

        //读取验证信息确认是否显示我要加入
        getJoinOrRegisterPermission();
     }

    /**
     * 获取我要加入/立即加入权限
     */
    private void getJoinOrRegisterPermission(){
        // With no network nothing is requested, so the join link stays hidden and the register
        // link keeps its layout visibility.
        if(!BrokerApplication.isNetworkConnected()) {
            tv_join.setVisibility(View.GONE);
            return;
        }
        ApiInputParams input = new ApiInputParams();
        mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn ret) {
                // Responses that did not complete are ignored and leave both links unchanged.
                if (!completed){
                    return;
                }
                // Only status code 1 is treated as success; any other status, or a null result,
                // hides the join link and leaves the register link as it was.
                if (ret != null && ret.getStatusCode() == 1) {
                    SyOpenRegComOrInvite invite= ret.fromExtend(SyOpenRegComOrInvite.class);
                    if (invite == null){
                        tv_join.setVisibility(View.GONE);
                        return;
                    }
                    // isOpenRegCom controls the join link and isOpenFreejoin controls the register
                    // link, each independently: for example true and false shows join and hides
                    // register.
                    boolean isOpenRegCom= invite.isIsOpenRegCom();
                    boolean isOpenFreejoin= invite.isOpenFreejoin();
                    if (!isOpenRegCom){
                        tv_join.setVisibility(View.GONE);
                    }else {
                        tv_join.setVisibility(View.VISIBLE);
                    }
                    //检测是否需要显示注册
                    if (isOpenFreejoin){
                        tv_register.setVisibility(View.VISIBLE);
                    }else {
                        tv_register.setVisibility(View.GONE);
                    }
                } else {
                    tv_join.setVisibility(View.GONE);

                }
            }
        };
        // Assigning mLastCb before the call lets onDestroy cancel this request even if it is still
        // pending.
        OpenApi.getVerification(input,mLastCb);
    }

   // 需要监听这些action才能知道登录是否成功
    private void registBroadcast() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // getBoolean returns a primitive that is boxed here, so success is never null, and
                // a missing key reads as false, which counts as a failed login.
                Boolean success = intent.getExtras().getBoolean(BrokerBroadcast.BUNDLE_SUCCESS);
                if (success != null && success) {
                    //登录成功跳到主框架
                    gotoMainActivity();
                } else {
                    // Undoes the locking done in login() so the user can correct the fields and
                    // try again.
                    mEdtCompanyId.setEnabled(true);
                    mEdtAccount.setEnabled(true);
                    mEdtPwd.setEnabled(true);
                    mBtnLogin.setEnabled(true);
                    // A missing auto flag reads as false, so the error hint is shown unless the
                    // broadcast marks the login as automatic.
                    boolean auto = intent.getExtras().getBoolean(BrokerBroadcast.BUNDLE_AUTO);
                    String message = intent.getExtras().getString(BrokerBroadcast.BUNDLE_MESSAGE);
                    if (!auto) {
                        showHint(message);
                    }
                }
            }
        };
        // Listens only for ACTION_LOGIN; unregistBroadcast must pair with this call or the
        // receiver stays registered after the activity ends.
        BrokerBroadcast.registBroadcastReceiver(BrokerBroadcast.ACTION_LOGIN, mReceiver);
    }
    private void unregistBroadcast(){
        // The null check and reset make this safe to call twice, as the back-key exit and
        // onDestroy both do.
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
    }
    private void gotoMainActivity(){
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the login screen from the back stack, so back from MainActivity does
        // not return here.
        finish();
    }
    private void login(String company, String username, String password){
        // When BrokerApplication.login returns false the fields stay editable and no progress is
        // shown, because no result broadcast is awaited.
        if (!BrokerApplication.login(company,username, Crypto.getMD5(password),false))
            return;
        // The inputs stay locked until the ACTION_LOGIN receiver either leaves the screen or
        // re-enables them.
        mEdtCompanyId.setEnabled(false);
        mEdtAccount.setEnabled(false);
        mEdtPwd.setEnabled(false);
        mBtnLogin.setEnabled(false);
        showLoading();
    }

    private void showLoading(){
        mLlHint.setVisibility(View.VISIBLE);
        mPbLoading.setVisibility(View.VISIBLE);
        mTvHint.setText(R.string.login_hint);
        // Loading text uses the neutral comment colour; showHint switches the same TextView to red
        // for errors.
        mTvHint.setTextColor(getResources().getColor(R.color.comment_text_color));
    }
    private void showHint(String message){
        mLlHint.setVisibility(View.VISIBLE);
        mPbLoading.setVisibility(View.GONE);
        mTvHint.setText(message);
        mTvHint.setTextColor(getResources().getColor(R.color.app_red));
    }

    private void hideHint(){
        // INVISIBLE rather than GONE keeps the hint row's space, so the form does not shift when a
        // hint later appears.
        mLlHint.setVisibility(View.INVISIBLE);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: exitTime is 0, so a first press at 10000 ms gives 10000 > 2000, shows the
            // toast and sets exitTime to 10000; a second press at 11500 ms gives 1500, which
            // exits.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                UiHelper.showToast(this,"再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                // Unregistering before System.exit ensures the receiver is removed, since
                // onDestroy may not run once the process is killed.
                unregistBroadcast();
                finish();
                System.exit(0);
            }
            // Every back key-down is consumed here, so the default back behaviour never runs on
            // this screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
