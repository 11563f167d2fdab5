/*
 * A started service that makes one check-in request per start. Without login and network it stops
 * at once. Otherwise it sends the last known longitude and latitude. When the request completes,
 * it broadcasts success for status 1 or failure otherwise, then stops itself for that start id.
 */
package com.dalbevex.esferp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.config.CityArea;

/**
 * 自动签到：登录且联网时以最后定位的经纪人位置打卡一次，结果以广播发出
 */
public class AutoAttendanceService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (!BrokerApplication.checkLoginAndNetwork(false)) {
            // stopSelf(startId) stops the service only if no later start has arrived, so
            // overlapping starts each finish their own request.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        ApiInputParams params = new ApiInputParams();
        params.put("Lon", CityArea.getInstance().getLastLongitude());
        params.put("Lat", CityArea.getInstance().getLastLatitude());
        OpenApi.upLoadAttendance(params, false, new ApiResponseBase(false) {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn abr) {
                if (!completed)
                    return;
                BrokerBroadcast.broadcastAction(abr != null && abr.getStatusCode() == 1
                        ? BrokerBroadcast.ACTION_KAOQIN_DAKA_SUCCESS : BrokerBroadcast.ACTION_KAOQIN_DAKA_FAIL);
                stopSelf(startId);
            }
        });
        // With START_NOT_STICKY, the system does not restart a killed service to redo the
        // check-in.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
