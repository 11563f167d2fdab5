/*
 * Company and dictionary lookups: maps a company id to its launcher alias suffix and a dictionary
 * key to its display value.
 */
package com.dalbevex.esferp.xbui.util;

import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.api.bean.SyDictVm;

import java.util.List;

/**
 * 公司桌面图标与字典的工具
 */
public class UtilChen {

    /**
     * 公司编号对应的桌面入口（activity-alias）名称后缀，如".aishenghuoActivity"；
     * 没有专属图标的公司用默认入口".ui.activity.SplashActivity"
     */
    public static String getPackName(String companyId) {
        for (SyDictVm vm : SyConstDict.GSVm) {
            // companyId is compared as given, so a null id matches nothing and gets the default.
            if (String.valueOf(vm.getKey()).equals(companyId))
                return vm.getId();
        }
        return ".ui.activity.SplashActivity";
    }

    /**
     * 按键取字典项的显示值，找不到时为""
     */
    public static String getDictListName(List<SyDictVm> list, Object key) {
        // list must not be null.
        for (SyDictVm vm : list) {
            if (String.valueOf(vm.getKey()).equals(String.valueOf(key)))
                return vm.getValue();
        }
        return "";
    }
}
