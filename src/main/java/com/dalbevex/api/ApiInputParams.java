/*
 * Collects request parameters as an ordered list of key/value pairs, which ApiRequest iterates to
 * build the request body.
 */
package com.dalbevex.api;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 接口输入参数，按加入顺序保存；同一个key对象再次put时替换原值，
 * 不同的String对象（如new String("Ids")）可重复同名参数；File值以multipart上传
 */
public class ApiInputParams implements Iterable<Pair<String, ?>> {
    private final List<Pair<String, ?>> mParams = new ArrayList<>();

    public ApiInputParams() {
    }

    public ApiInputParams(String key, Object value) {
        put(key, value);
    }

    public ApiInputParams put(String key, Object value) {
        for (int i = 0; i < mParams.size(); i++) {
            // Keys are compared by reference, not equals. Putting the same String object again
            // replaces the value in place and keeps its position. String literals are interned, so
            // two literal keys with the same text count as one.
            if (mParams.get(i).first == key) {
                mParams.set(i, new Pair<>(key, value));
                return this;
            }
        }
        // A new key is appended, so iteration order is the order of first insertion.
        mParams.add(new Pair<>(key, value));
        return this;
    }

    public int size() {
        return mParams.size();
    }

    @Override
    public Iterator<Pair<String, ?>> iterator() {
        return mParams.iterator();
    }
}
