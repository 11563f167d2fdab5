// Stand-in for the Umeng sign-in (SSO) handler: takes the result of a sign-in activity.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

    public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
