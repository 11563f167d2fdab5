/*
 * Holds the common reply envelope that every API call is parsed into. The shared gson fills these
 * fields from the reply JSON and reads dates as yyyy-MM-dd HH:mm:ss. fromExtend then parses the
 * nested Extend JSON text into a class the caller picks, using the same instance.
 */
package com.dalbevex.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.util.Date;

/**
 * 接口返回的统一结构，Extend为JSON文本的数据
 */
public class ApiBaseReturn {
    /**
     * 返回结构和Extend数据共用的解析器
     */
    static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * 1: 成功; 0: 失败; 2: 断线; 3: 无权限; -1: 网络错误（本地生成）
     */
    private int StatusCode;
    /**
     * Field names are the JSON keys exactly as they stand, because gson sets no naming policy;
     * renaming a field stops that key from being read.
     */
    private String Title;
    private String Content;
    private String Extend;
    private Date AreaUpdateTime;
    private Date DictUpdateTime;
    private String ForcedFollow;
    private boolean BussinessTongJi;

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getExtend() {
        return Extend;
    }

    public Date getAreaUpdateTime() {
        return AreaUpdateTime;
    }

    public Date getDictUpdateTime() {
        return DictUpdateTime;
    }

    public String getForcedFollow() {
        return ForcedFollow;
    }

    public boolean isBussinessTongJi() {
        return BussinessTongJi;
    }

    /**
     * 解析Extend数据，为空或无法解析时返回null
     */
    public <T> T fromExtend(Class<T> classOfT) {
        // Null and empty Extend both give null without calling gson, so callers cannot tell them
        // apart from a parse failure.
        if (Extend == null || Extend.length() == 0)
            return null;
        try {
            return gson.fromJson(Extend, classOfT);
        } catch (JsonParseException e) {
            // Malformed or mismatched Extend also gives null instead of throwing; Gson's syntax
            // errors subclass JsonParseException, so they are caught here too.
            return null;
        }
    }
}
