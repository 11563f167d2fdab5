/*
 * Runs CacheRequest operations off the main thread and reports each result back on it. A
 * single-thread executor runs the requests one at a time in the order add was called, and each
 * outcome is posted to a main-looper Handler. The queue never shuts its executor down, so its
 * worker thread lives as long as the queue is in use.
 */
package com.dalbevex.api.cache;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Cache;
import com.android.volley.VolleyLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地Cache服务队列：在后台线程依次执行CacheRequest，结果在主线程回调
 */
public class CacheRequestQueue {
    private final Cache mCache;
    /**
     * One worker thread, so a clear followed by a remove always runs in that order and never
     * overlaps.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper at construction, so add can be called from any thread and callbacks
     * still reach the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private CacheRequestQueue(Cache cache) {
        mCache = cache;
    }

    public static CacheRequestQueue newCacheRequestQueue(Cache cache) {
        return new CacheRequestQueue(cache);
    }

    public void add(final CacheRequest request) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean success = true;
                // Catches Exception only. The reflection failures and null-prefix failures in
                // CacheRequest end up here as success = false.
                try {
                    request.perform(mCache);
                } catch (Exception e) {
                    VolleyLog.e(e, "cache request failed");
                    success = false;
                }
                final CacheResponse response = request.getResponse();
                // When there is no callback, the outcome is only logged on failure.
                if (response == null)
                    return;
                // Copied into a final local because the anonymous Runnable can only capture
                // effectively-final values, and success is reassigned above.
                final boolean result = success;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        response.onResponse(result);
                    }
                });
            }
        });
    }
}
