/*
 * Base callback for API calls: each response goes through onApiResult, which first checks whether
 * the locally saved area and dictionary data are empty or older than the times the server reports,
 * and starts at most one refresh of each through the static callbacks. It then schedules a
 * forced-follow warning, shows error toasts, and on status code 2 schedules a re-login after a
 * random delay, before passing the result to the subclass's onResponse. Per-instance flags decide
 * which of these steps run, and cancel() stops all of them, including onResponse.
 */
package com.dalbevex.esferp.api;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiStatus;
import com.dalbevex.api.IApiCallback;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyCityVm;
import com.dalbevex.api.bean.SyCommonDictVm;
import com.dalbevex.api.bean.SyForcedFollowVm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.config.CityArea;
import com.dalbevex.esferp.config.CommonDict;
import com.dalbevex.esferp.gongban.activity.FaGuangBoActivity;
import com.dalbevex.esferp.gongban.view.WarningDialog;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.util.SystemUtils;
import com.umeng.socialize.utils.Log;

import java.util.Date;
import java.util.Random;

/**
 * 接口调用返回基础类
 */
public abstract class ApiResponseBase implements IApiCallback {
    /**
     * Set only by cancel() and never cleared; once true, onApiResult returns at its first check,
     * so this callback does no further handling and never reaches onResponse.
     */
    private boolean canceled;
    /**
     * A constructor that does not set a flag leaves its default; for example
     * ApiResponseBase(false) turns off only error toasts and keeps showToast and showDia true.
     */
    private boolean handleError = true;
    private boolean showToast = true;
    private boolean showDia = true;


    /**
     * Leaves showToast at its default of true.
     */
    public ApiResponseBase(boolean hanldeError, boolean showDialog) {
        handleError = hanldeError;
        showDia = showDialog;
    }

    public ApiResponseBase(boolean handleError, boolean showDia, boolean showToast) {
        this.handleError = handleError;
        this.showDia = showDia;
        this.showToast = showToast;
    }

    /**
     * Delegates to the one-flag constructor, so all three flags end up true.
     */
    public ApiResponseBase() {
        this(true);
    }

    public ApiResponseBase(boolean hanldeError) {
        handleError = hanldeError;
    }

    public void setToast(boolean showToast) {
        this.showToast = showToast;
    }

    public void setShowDia(boolean showDia) {
        this.showDia = showDia;
    }


    /**
     * Non-null while an area fetch is running; it is static and shared by all instances, so many
     * responses that each see stale data start only one request.
     */
    private static IApiCallback updateAreaCb;

    //更新区域数据
    private static void updateArea() {
        // When checkLoginAndNetwork(false) fails, no fetch is made; the cache stays stale and the
        // next response repeats the check.
        if (!BrokerApplication.checkLoginAndNetwork(false)) {
            return;
        }

        if (updateAreaCb == null) {
            updateAreaCb = new IApiCallback() {

                @Override
                public void onApiResult(ApiStatus status, ApiBaseReturn abr) {
                    // The cache is replaced and saved only for status code 1 with extend data that
                    // parses, and it is stamped with the response's area time so that later
                    // comparisons match.
                    if (abr != null
                            && abr.getStatusCode() == 1) {
                        SyCityVm[] datas = abr.fromExtend(SyCityVm[].class);
                        if (datas != null) {
                            CityArea cityArea = CityArea.getInstance();
                            cityArea.setUpdateTime(abr.getAreaUpdateTime());
                            cityArea.setCityArea(datas);
                            cityArea.save();
                        }
                    }
                    // Cleared on every outcome, success or failure, so a later stale response can
                    // start a new fetch.
                    updateAreaCb = null;
                }
            };

            OpenApi.getAllArea(updateAreaCb);
        }
    }

    /**
     * The same single-request guard as updateAreaCb, used for the dictionary fetch.
     */
    private static IApiCallback updateDictCb;

    //更新基础数据
    private static void updateDict() {
        if (!BrokerApplication.checkLoginAndNetwork(false)) {
            return;
        }

        if (updateDictCb == null) {
            updateDictCb = new IApiCallback() {

                @Override
                public void onApiResult(ApiStatus status, ApiBaseReturn abr) {
                    if (abr != null
                            && abr.getStatusCode() == 1) {
                        SyCommonDictVm[] datas = abr
                                .fromExtend(SyCommonDictVm[].class);
                        if (datas != null) {
                            CommonDict commonDict = CommonDict.getInstance();
                            commonDict.setUpdateTime(abr.getDictUpdateTime());
                            commonDict.setCommonDict(datas);
                            commonDict.save();
                        }
                    }
                    // Cleared whatever the result, as updateAreaCb is.
                    updateDictCb = null;
                }
            };

            OpenApi.updateCommonDict(updateDictCb);
        }
    }

    /**
     * 取消当前的回调事件
     */
    public void cancel() {
        canceled = true;
    }

    /**
     * @return 当前的回调是否取消
     */
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public void onApiResult(ApiStatus status, ApiBaseReturn abr) {
        Log.v("link");
        // A cancelled callback gets no onResponse call at all, even when abr is null.
        if (canceled)
            return;

        // With a null abr every check below is skipped, and onResponse still receives null.
        if (abr != null) {
            // 判断是否有需要更新的区域数据和基础数据
            Date areaUpdateTime = abr.getAreaUpdateTime();
            Date dictUpdateTime = abr.getDictUpdateTime();

            CityArea cityArea = CityArea.getInstance();
            CommonDict commonDict = CommonDict.getInstance();

            // Refetch when the cache is empty, or when the server sends a time that differs from
            // the saved one. A null server time with a filled cache leaves the cache alone.
            // Example: saved T1 and response T2 runs updateArea; saved T1 and response null does
            // nothing.
            if (cityArea.getCityArea() == null
                    || cityArea.getCityArea().length == 0
                    || (areaUpdateTime != null && !areaUpdateTime
                    .equals(cityArea.getUpdateTime()))) {
                updateArea();
            }

            if (commonDict.getCommonDict() == null
                    || commonDict.getCommonDict().length == 0
                    || (dictUpdateTime != null && !dictUpdateTime
                    .equals(commonDict.getUpdateTime()))) {
                updateDict();
            }


            String forcedFollow = abr.getForcedFollow();
            int statusCode = abr.getStatusCode();
            // The warning is scheduled only for a completed success that carries a forcedFollow
            // string, and only when showDia is true. The string is parsed with Gson using the
            // yyyy-MM-dd HH:mm:ss date pattern.
            if (statusCode == 1 && status.completed && forcedFollow != null && showDia) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                SyForcedFollowVm followVm = gson.fromJson(forcedFollow, SyForcedFollowVm.class);
                //forcedFollow 有强制跟进的信息
                //followVm强制跟进信息实体解析
                if (followVm != null)
                    try {
                        // new Handler() binds to the calling thread's Looper and throws if that
                        // thread has none; the catch prints the stack trace instead. The parsed
                        // followVm is used only as a null check.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //广播界面不弹出强制跟进通知窗口
                                if (!SystemUtils.getTopActivityName().equals(FaGuangBoActivity.class.getName()) && BrokerApplication.gApplication != null) {
                                    WarningDialog.getInstance(BrokerApplication.gApplication);
                                }
                            }
                        }, 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }

            // 错误处理

            if (statusCode != 1 && handleError
                    && status.completed) {
                String msg = null;
                if (abr.getTitle() != null) {
                    msg = abr.getTitle();
                } else if (abr.getContent() != null) {
                    msg = abr.getContent();
                }

                if (msg != null && msg.length() > 0 && showToast)
                    UiHelper.showToast(BrokerApplication.gApplication,
                            msg, R.drawable.error);
            }
            // This check ignores handleError and completion, so a code of 3 with a non-empty title
            // can show two toasts.
            if(statusCode == 3&&showToast)
            {
                UiHelper.showToast(BrokerApplication.gApplication,
                        "当前功能无权限", R.drawable.error);
            }
            if(statusCode == -1&&showToast)
            {

            }
            // Code 2 triggers a re-login whatever the handleError, showToast and showDia flags
            // say, and each code-2 response schedules its own login call.
            if(statusCode == 2)
            {
                Log.i("TAG","断线");
                //延迟登陆
                Random r = new Random();
                // nextInt(3) yields 0 to 2, so the delay is 3 to 5 seconds; for example 1 gives a
                // delay of 4 and a post of 4000 ms.
                final int delay = r.nextInt(3)+3;
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("延迟","延迟"+String.valueOf(delay)+"秒");
                        Log.e("延迟","time2"+new Date().getTime());
                        BrokerApplication.login();
                    }
                }, delay * 1000);


            }

        }

        // Runs after the shared handling, so any cache refresh has only been started, not
        // finished; status must be non-null here.
        onResponse(status.completed, abr);


    }


    /**
     * Subclass hook: completed comes from ApiStatus, and abr may be null.
     */
    public abstract void onResponse(boolean completed, ApiBaseReturn abr);
}
