// Stand-in for the QQ open SDK entry (QQ sign-in and share); the QQ service is not present here.
package com.tencent.tauth;

import android.content.Context;

public class Tencent {

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }
}
