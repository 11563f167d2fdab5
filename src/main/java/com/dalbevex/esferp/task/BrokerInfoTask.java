/*
 * Fetches broker records for a list of ids and stores each one through BrokerInfoDao.saveOrUpdate.
 * Nothing is sent for a null or empty list, or when login or network is missing. Replies with a
 * status other than 1, or with no parsable array, are ignored.
 */
package com.dalbevex.esferp.task;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyBrokerInfoVm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.db.BrokerInfoDao;

import java.util.List;

/**
 * 从服务器拉取经纪人信息（私信对象）并保存到本地
 */
public class BrokerInfoTask {

    /**
     * brokerIds在调用时即被读取，调用者之后可以清空
     */
    public static void getBrokerInfo(List<String> brokerIds) {
        if (brokerIds == null || brokerIds.size() == 0 || !BrokerApplication.checkLoginAndNetwork(false))
            return;
        ApiInputParams params = new ApiInputParams();
        for (String id : brokerIds)
            params.put(new String("Ids"), id);
        OpenApi.getBrokerInfo(params, new ApiResponseBase(false) {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn abr) {
                if (abr == null || abr.getStatusCode() != 1)
                    return;
                // The extend data is parsed as an array, one SyBrokerInfoVm per returned broker.
                SyBrokerInfoVm[] brokers = abr.fromExtend(SyBrokerInfoVm[].class);
                if (brokers == null)
                    return;
                BrokerInfoDao dao = new BrokerInfoDao();
                for (SyBrokerInfoVm broker : brokers)
                    dao.saveOrUpdate(broker);
            }
        });
    }
}
