/*
 * A static helper that requests the reminder counts when the user is logged in and online. On a
 * status 1 reply whose extend data parses to an SyMessageRemindVm, it stores the result in
 * BrokerApplication.messageRemind and broadcasts it.
 */
package com.dalbevex.esferp.service;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyMessageRemindVm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;

/**
 * 取消息提醒数（审核、广播等），存入BrokerApplication.messageRemind并广播
 */
public class MessageRemindTask {

    public static void getMessageRemind() {
        if (!BrokerApplication.checkLoginAndNetwork(false))
            return;
        OpenApi.getMessageRemind(new ApiResponseBase(false) {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn abr) {
                // The completed flag is not checked; only the reply decides, and a missing or
                // non-1 reply leaves the stored counts untouched.
                if (abr == null || abr.getStatusCode() != 1)
                    return;
                SyMessageRemindVm vm = abr.fromExtend(SyMessageRemindVm.class);
                if (vm != null) {
                    BrokerApplication.messageRemind = vm;
                    BrokerBroadcast.broadcastMessageRemind(vm);
                }
            }
        });
    }
}
