/*
 * Callback for a CacheRequest's outcome, posted by CacheRequestQueue on the main thread: true if
 * the operation ran without an exception.
 */
package com.dalbevex.api.cache;

/**
 * 本地Cache服务结果回调（主线程）
 */
public interface CacheResponse {
    void onResponse(boolean success);
}
