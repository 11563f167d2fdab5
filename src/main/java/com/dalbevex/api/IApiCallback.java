/*
 * Single callback that receives every API result, whether final, intermediate or a network
 * failure.
 */
package com.dalbevex.api;

/**
 * 接口调用结果回调
 */
public interface IApiCallback {
    void onApiResult(ApiStatus status, ApiBaseReturn abr);
}
