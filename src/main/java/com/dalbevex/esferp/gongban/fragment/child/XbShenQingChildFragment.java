package com.dalbevex.esferp.gongban.fragment.child;

import com.dalbevex.api.bean.SyAreaVm;
import com.dalbevex.api.bean.SyCityVm;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.api.bean.SySecondAreaVm;
import com.dalbevex.esferp.gongban.fragment.child.base.BaseTuiJianFragment;

import java.util.Calendar;

/**
 * 审批列表、申请列表的一页：一个状态下的分页列表。type 1 为我的审批，2 为我的申请。
 */
public class XbShenQingChildFragment extends BaseTuiJianFragment {

	/**
	 * type 在 onCreateView 之前设好，列表适配器按它选择行的样式
	 */
	public static XbShenQingChildFragment newInstance(int type, SyDictVm status, String xiaoQu,
			Calendar startDate, Calendar endDate, String phone, SyCityVm city,
			SySecondAreaVm secondArea, SyAreaVm area) {
		XbShenQingChildFragment fragment = new XbShenQingChildFragment();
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
