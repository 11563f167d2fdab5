/*
 * Callback pair for image loads: a Bitmap on success, or the Volley error on failure.
 */
package com.dalbevex.api;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;

/**
 * 图片加载回调
 */
public interface ImageResponseListener {
    void onResponse(Bitmap bitmap);

    void onError(VolleyError error);
}
