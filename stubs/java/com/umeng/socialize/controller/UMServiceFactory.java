// Stand-in for the Umeng share controller factory; the share service is not present here.
package com.umeng.socialize.controller;

public class UMServiceFactory {

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService() {
        };
    }
}
