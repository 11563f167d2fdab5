/*
 * Moves one approval or application page's inputs into BaseTuiJianFragment. newInstance packs the
 * type, status and filter values into the arguments, and onCreate unpacks them into the base class
 * fields.
 */
package com.dalbevex.esferp.gongban.fragment.child;

import android.os.Bundle;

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
	 * type 放在 arguments 里，onCreate 读回（页面被系统重建时也一样），列表适配器按它选择行的样式
	 */
	public static XbShenQingChildFragment newInstance(int type, SyDictVm status, String xiaoQu,
			Calendar startDate, Calendar endDate, String phone, SyCityVm city,
			SySecondAreaVm secondArea, SyAreaVm area) {
		XbShenQingChildFragment fragment = new XbShenQingChildFragment();
		// The arguments Bundle is attached before the fragment is returned, so it is in place when
		// the framework calls onCreate.
		Bundle args = new Bundle();
		args.putInt("Type", type);
		args.putSerializable("Status", status);
		args.putString("XiaoQu", xiaoQu);
		args.putSerializable("StartDate", startDate);
		args.putSerializable("EndDate", endDate);
		args.putString("Phone", phone);
		args.putSerializable("City", city);
		args.putSerializable("SecondArea", secondArea);
		args.putSerializable("Area", area);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// A fragment built without newInstance has no arguments, and the fields then keep the base
		// class values.
		if (args != null) {
			// getInt yields 0 when the key is missing, which is neither 1 nor 2.
			type = args.getInt("Type");
			mStatus = (SyDictVm) args.getSerializable("Status");
			mXiaoQu = args.getString("XiaoQu");
			mStartDate = (Calendar) args.getSerializable("StartDate");
			mEndDate = (Calendar) args.getSerializable("EndDate");
			mPhone = args.getString("Phone");
			selectCityVm = (SyCityVm) args.getSerializable("City");
			selectSecondAreaVm = (SySecondAreaVm) args.getSerializable("SecondArea");
			selectAreaVm = (SyAreaVm) args.getSerializable("Area");
		}
	}
}
