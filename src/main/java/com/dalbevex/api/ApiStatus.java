/*
 * Wraps the completed flag that ApiResponse passes with each result.
 */
package com.dalbevex.api;

/**
 * 接口调用状态
 */
public class ApiStatus {
    /**
     * false: 本地缓存的中间结果（refresh时先返回的缓存数据），随后还会返回网络结果；true: 最终结果
     */
    public boolean completed;

    public ApiStatus(boolean completed) {
        this.completed = completed;
    }
}
