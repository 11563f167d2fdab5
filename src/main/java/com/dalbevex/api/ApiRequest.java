/*
 * Sends one API call through Volley and turns the reply body into an ApiBaseReturn. Volley calls
 * getHeaders, getBodyContentType and getBody to send the request; the body is URL-encoded, or
 * multipart when any parameter value is a File. parseNetworkResponse stores the raw bytes in the
 * static data field, merges Set-Cookie values into the static cookie sent on later requests, and
 * marks results parsed from cache. deliverResponse then tells the listener whether a delivery is
 * final. Both static fields are shared by every request, so the last reply parsed overwrites data.
 */
package com.dalbevex.api;

import android.util.Pair;

import com.android.volley.AuthFailureError;
import com.android.volley.CacheDispatcher;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * 接口请求：POST参数以表单提交（含File时为multipart/form-data），返回内容解析为ApiBaseReturn
 */
public class ApiRequest extends Request<ApiBaseReturn> {
    private static final String CHARSET = "UTF-8";

    /**
     * 最近一次返回的原始数据（如图片验证码）
     */
    public static byte[] data;

    /**
     * 服务器的登录会话（Set-Cookie），之后的请求都带上
     */
    private static String sCookie;

    private final ApiInputParams mParams;
    private final Response.Listener<ApiBaseReturn> mListener;
    /**
     * The boundary is derived from the creation time in milliseconds. The content type header and
     * the body framing both read this one field, so they always agree.
     */
    private final String mBoundary = "----ApiRequest" + System.currentTimeMillis();
    /**
     * 从本地缓存解析出的结果，用来区分refresh时先返回的缓存数据
     */
    private volatile ApiBaseReturn mCacheResult;

    /**
     * Uses one ApiResponse as both success and error listener, so deliverResponse can pass it the
     * completed flag and failures become StatusCode -1 results.
     */
    public ApiRequest(int method, String url, ApiInputParams params, ApiResponse response) {
        this(method, url, params, response, response);
    }

    /**
     * With a plain Response.Listener, only final results are delivered; see deliverResponse.
     */
    public ApiRequest(int method, String url, ApiInputParams params, Response.Listener<ApiBaseReturn> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mParams = params;
        mListener = listener;
    }

    /**
     * Scans every parameter on each call. getBodyContentType and getBody both call it, so
     * parameters must not change between them or the header and body disagree.
     */
    private boolean isMultipart() {
        if (mParams != null) {
            for (Pair<String, ?> pair : mParams) {
                if (pair.second instanceof File)
                    return true;
            }
        }
        return false;
    }

    /**
     * Merges one name=value cookie into sCookie: the new cookie goes first, then each older cookie
     * with a different name. Example: sCookie "a=1; b=2" plus "a=3" gives "a=3; b=2". It is static
     * and synchronized so replies parsed on different threads do not lose each other's updates.
     */
    private static synchronized void addCookie(String cookie) {
        String name = cookie.split("=", 2)[0].trim();
        StringBuilder sb = new StringBuilder(cookie.trim());
        if (sCookie != null) {
            for (String c : sCookie.split(";")) {
                c = c.trim();
                // Skips empty pieces, such as one left by a trailing ';', and the old entry with
                // the same name.
                if (!c.isEmpty() && !c.split("=", 2)[0].trim().equals(name))
                    sb.append("; ").append(c);
            }
        }
        sCookie = sb.toString();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Without a stored cookie, falls back to Volley's default headers.
        if (sCookie == null)
            return super.getHeaders();
        // With a cookie, returns a new map that holds only the Cookie header.
        Map<String, String> headers = new HashMap<>();
        headers.put("Cookie", sCookie);
        return headers;
    }

    @Override
    public String getBodyContentType() {
        if (isMultipart())
            return "multipart/form-data; boundary=" + mBoundary;
        return "application/x-www-form-urlencoded; charset=" + CHARSET;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // No parameters means no body at all.
        if (mParams == null || mParams.size() == 0)
            return null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (isMultipart()) {
                for (Pair<String, ?> pair : mParams) {
                    // Null values are left out of both encodings rather than sent as the text
                    // "null".
                    if (pair.second == null)
                        continue;
                    // Each part opens with "--" plus the boundary on its own line.
                    out.write(("--" + mBoundary + "\r\n").getBytes(CHARSET));
                    if (pair.second instanceof File) {
                        File file = (File) pair.second;
                        out.write(("Content-Disposition: form-data; name=\"" + pair.first + "\"; filename=\"" + file.getName() + "\"\r\n"
                                + "Content-Type: application/octet-stream\r\n\r\n").getBytes(CHARSET));
                        // Reads the whole file into memory; a read failure throws IOException,
                        // which is rethrown below.
                        out.write(Files.readAllBytes(file.toPath()));
                    } else {
                        // Non-file values are written through string concatenation, that is, their
                        // toString.
                        out.write(("Content-Disposition: form-data; name=\"" + pair.first + "\"\r\n\r\n" + pair.second).getBytes(CHARSET));
                    }
                    out.write("\r\n".getBytes(CHARSET));
                }
                // The closing delimiter ends with an extra "--" after the boundary.
                out.write(("--" + mBoundary + "--\r\n").getBytes(CHARSET));
            } else {
                StringBuilder sb = new StringBuilder();
                for (Pair<String, ?> pair : mParams) {
                    if (pair.second == null)
                        continue;
                    // '&' goes only between pairs, so skipped nulls leave no empty segments.
                    if (sb.length() > 0)
                        sb.append('&');
                    // Keys and values are both URL-encoded. Example: key Name with value "a b&c"
                    // becomes Name=a+b%26c.
                    sb.append(URLEncoder.encode(pair.first, CHARSET)).append('=').append(URLEncoder.encode(pair.second.toString(), CHARSET));
                }
                out.write(sb.toString().getBytes(CHARSET));
            }
            return out.toByteArray();
        } catch (IOException e) {
            // UTF-8 is always available and ByteArrayOutputStream does not fail on write, so in
            // practice this wraps file read errors as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected Response<ApiBaseReturn> parseNetworkResponse(NetworkResponse response) {
        // Stores the raw body before parsing, so callers can read the bytes even when parsing
        // fails below.
        data = response.data;
        // Cookies are taken only from network replies. Cache replays on the CacheDispatcher thread
        // are skipped, so a stored reply cannot overwrite the current session cookie.
        if (!(Thread.currentThread() instanceof CacheDispatcher) && response.allHeaders != null) {
            for (Header header : response.allHeaders) {
                // Only the name=value part before the first ';' is kept; cookie attributes such as
                // Path or Expires are dropped.
                if ("Set-Cookie".equalsIgnoreCase(header.getName()))
                    addCookie(header.getValue().split(";")[0]);
            }
        }
        try {
            // Decodes with the charset named in Content-Type, falling back to UTF-8.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, CHARSET));
            ApiBaseReturn abr = ApiBaseReturn.gson.fromJson(json, ApiBaseReturn.class);
            // Gson returns null for an empty body, and that is reported as a parse error rather
            // than delivered.
            if (abr == null)
                return Response.error(new ParseError(response));
            // Remembers the object parsed on the cache thread so deliverResponse can recognise it
            // by identity.
            if (Thread.currentThread() instanceof CacheDispatcher)
                mCacheResult = abr;
            // The reply's cache headers decide whether Volley stores it and for how long.
            return Response.success(abr, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonParseException e) {
            // Bad JSON or an unknown charset becomes a ParseError, which reaches the error
            // listener.
            return Response.error(new ParseError(response));
        }
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        // Errors update data too: to the error body, or to null when no reply arrived.
        data = volleyError.networkResponse != null ? volleyError.networkResponse.data : null;
        return volleyError;
    }

    @Override
    protected void deliverResponse(ApiBaseReturn abr) {
        // 缓存结果需要刷新时（如refresh），Volley先返回缓存数据并设置CacheEntry，随后再返回网络数据
        boolean completed = abr != mCacheResult || getCacheEntry() == null;
        // ApiResponse receives every delivery along with the flag. Other listeners get only final
        // results, so intermediate cache data is dropped for them.
        if (mListener instanceof ApiResponse)
            ((ApiResponse) mListener).onResponse(completed, abr);
        else if (completed)
            mListener.onResponse(abr);
    }
}
