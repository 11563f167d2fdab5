package com.dalbevex.esferp.gongban.fragment.child;

import com.dalbevex.api.bean.SyAreaVm;
import com.dalbevex.api.bean.SyCityVm;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.api.bean.SySecondAreaVm;
import com.dalbevex.esferp.gongban.fragment.child.base.BaseJiaoYiFragment;

import java.util.Calendar;

/**
 * 交易列表的一页：一个状态下的分页列表。xiaoQu（交易/意向/签约/售后/成交）决定接口，type 决定行的样式。
 */
public class XbJiaoYiChildFragment extends BaseJiaoYiFragment {

    public static XbJiaoYiChildFragment newInstance(int type, SyDictVm status, String xiaoQu,
            Calendar startDate, Calendar endDate, String phone, SyCityVm city,
            SySecondAreaVm secondArea, SyAreaVm area) {
        XbJiaoYiChildFragment fragment = new XbJiaoYiChildFragment();
        fragment.type = type;
        fragment.mStatus = status;
        fragment.mXiaoQu = xiaoQu;
        fragment.mStartDate = startDate;
        fragment.mEndDate = endDate;
        fragment.mPhone = phone;
        fragment.selectCityVm = city;
        fragment.selectSecondAreaVm = secondArea;
        fragment.selectAreaVm = area;
        return fragment;
    }
}
