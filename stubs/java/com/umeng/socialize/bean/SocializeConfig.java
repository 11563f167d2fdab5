// Stand-in for the Umeng share settings; the share service and its sign-in (SSO) handlers are
// not present here.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    private static final SocializeConfig CONFIG = new SocializeConfig();

    public static SocializeConfig getSocializeConfig() {
        return CONFIG;
    }

    /** The sign-in handler waiting for this request code: none, as no sign-in is started here. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
