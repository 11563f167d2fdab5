// Stand-in for the Umeng share controller; the share service is not present here.
package com.umeng.socialize.controller;

public interface UMSocialService {
}
