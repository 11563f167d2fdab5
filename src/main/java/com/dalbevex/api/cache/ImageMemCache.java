/*
 * In-memory bitmap cache for Volley's ImageLoader, keyed by URL and limited by total bitmap size
 * in bytes rather than by entry count. LruCache evicts the least recently used bitmaps once the
 * byte limit is passed.
 */
package com.dalbevex.api.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * 图片内存缓存，容量按字节计算
 */
public class ImageMemCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public ImageMemCache(int maxSizeBytes) {
        super(maxSizeBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // For example, with a limit of 4,194,304 bytes (4 MB), one 1000x1000 ARGB_8888 bitmap uses
        // 4,000,000 bytes and fits, but adding a second evicts the older one.
        return bitmap.getByteCount();
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
