/*
 * Describes one operation on a Volley cache (remove one key, remove every key with a prefix, or
 * clear all) and carries the callback that reports its outcome. Instances come only from the three
 * static factories, because the constructor is private. CacheRequestQueue calls perform on its
 * worker thread and then reads getResponse to deliver the result.
 */
package com.dalbevex.api.cache;

import com.android.volley.Cache;
import com.android.volley.toolbox.DiskBasedCache;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 本地Cache服务请求：删除、按前缀删除、清空
 */
public class CacheRequest {
    /**
     * Operation codes chosen by the factories; perform switches on them.
     */
    private static final int TYPE_REMOVE = 0;
    private static final int TYPE_REMOVE_PREFIX = 1;
    private static final int TYPE_CLEAR = 2;

    private final int mType;
    /**
     * The exact key for a single removal, or the prefix for a prefix removal. It is null for a
     * clear.
     */
    private final String mKey;
    private final CacheResponse mResponse;

    /**
     * Private, so mType can only take one of the three known codes.
     */
    private CacheRequest(int type, String key, CacheResponse response) {
        mType = type;
        mKey = key;
        mResponse = response;
    }

    public static CacheRequest newRemoveRequest(String url, CacheResponse response) {
        return new CacheRequest(TYPE_REMOVE, url, response);
    }

    /**
     * An empty prefix matches every key, because every string starts with "", so it removes the
     * whole cache one entry at a time. A null prefix makes startsWith throw, and the queue reports
     * that as a failure.
     */
    public static CacheRequest newRemovePrefixRequest(String prefixUrl, CacheResponse response) {
        return new CacheRequest(TYPE_REMOVE_PREFIX, prefixUrl, response);
    }

    public static CacheRequest newClearRequest(CacheResponse response) {
        return new CacheRequest(TYPE_CLEAR, null, response);
    }

    /**
     * May return null; the queue then runs the request without calling back.
     */
    CacheResponse getResponse() {
        return mResponse;
    }

    /**
     * 在Cache上执行本请求
     */
    void perform(Cache cache) throws Exception {
        // Any exception escapes to CacheRequestQueue, which logs it and reports failure.
        switch (mType) {
            case TYPE_REMOVE:
                cache.remove(mKey);
                break;
            case TYPE_REMOVE_PREFIX:
                // Volley的Cache接口不提供键列表，DiskBasedCache把键保存在mEntries中
                Field field = DiskBasedCache.class.getDeclaredField("mEntries");
                field.setAccessible(true);
                // Matching keys are gathered first and removed after the loop, because
                // cache.remove changes the same map and would break the iteration.
                List<String> keys = new ArrayList<>();
                // Holds the cache's monitor while reading the key set, so the cache's synchronized
                // methods cannot change the map during the scan.
                synchronized (cache) {
                    for (Object key : ((Map<?, ?>) field.get(cache)).keySet()) {
                        // Each key is cast to String. With a prefix of "/api/", a key of
                        // "/api/list?p=1" is collected and "/img/a.png" is skipped.
                        if (((String) key).startsWith(mKey))
                            keys.add((String) key);
                    }
                }
                // Each removal takes the cache lock on its own. An entry added with a matching key
                // after the scan is not removed.
                for (String key : keys) {
                    cache.remove(key);
                }
                break;
            // Clear needs no key, which is why newClearRequest passes null.
            case TYPE_CLEAR:
                cache.clear();
                break;
        }
    }
}
