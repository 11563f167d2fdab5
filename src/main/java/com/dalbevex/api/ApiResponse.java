/*
 * Adapts Volley's success and error callbacks to a single IApiCallback, so callers handle every
 * outcome in onApiResult with an ApiStatus and never receive an exception.
 */
package com.dalbevex.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

/**
 * 把Volley的结果转给IApiCallback；网络错误转为StatusCode为-1的ApiBaseReturn
 */
public class ApiResponse implements Response.Listener<ApiBaseReturn>, Response.ErrorListener {
    private final String mUrl;
    private final IApiCallback mCallback;

    public ApiResponse(String url, IApiCallback callback) {
        mUrl = url;
        mCallback = callback;
    }

    @Override
    public void onResponse(ApiBaseReturn abr) {
        // Deliveries without a flag count as final.
        onResponse(true, abr);
    }

    /**
     * @param completed false表示先返回的本地缓存数据，之后还有网络数据
     */
    void onResponse(boolean completed, ApiBaseReturn abr) {
        // Each call wraps the flag in a new ApiStatus.
        mCallback.onApiResult(new ApiStatus(completed), abr);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Logs the error together with the URL. It then hands the callback a blank result with
        // StatusCode -1, whose other fields stay null or false.
        VolleyLog.e(error, "%s", mUrl);
        ApiBaseReturn abr = new ApiBaseReturn();
        abr.setStatusCode(-1);
        onResponse(true, abr);
    }
}
