/*
 * Passes one page's type, status and filter values from the caller to BaseFYShiKanFragment through
 * the fragment arguments. newInstance writes nine entries under fixed keys, and onCreate copies
 * each into the base class field it belongs to. Keeping them in arguments lets a page rebuilt by
 * the system reload with the same filters.
 */
package com.dalbevex.esferp.gongban.fragment.child;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dalbevex.api.bean.SyAreaVm;
import com.dalbevex.api.bean.SyCityVm;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.api.bean.SySecondAreaVm;
import com.dalbevex.esferp.gongban.fragment.child.base.BaseFYShiKanFragment;

import java.util.Calendar;

/**
 * 实勘列表、带看列表的一页：按传入的状态和筛选条件分页加载
 */
public class GB_FY_ShiKanChildFragment extends BaseFYShiKanFragment {

    /**
     * type 判断当前界面（1 实勘，2 带看），status 是本页的状态
     */
    public static Fragment newInstance(int type, SyDictVm status, String xiaoQu, Calendar startDate, Calendar endDate,
                                       String phone, SyCityVm city, SySecondAreaVm secondArea, SyAreaVm area) {
        // Keys written here must match those read in onCreate exactly; a mismatch reads back as
        // null or 0 with no error.
        Bundle args = new Bundle();
        args.putInt("Type", type);
        args.putSerializable("Status", status);
        args.putString("XiaoQu", xiaoQu);
        // Any of these values may be null; the Bundle stores null and onCreate reads it back as
        // null.
        args.putSerializable("StartDate", startDate);
        args.putSerializable("EndDate", endDate);
        args.putString("Phone", phone);
        args.putSerializable("City", city);
        args.putSerializable("SecondArea", secondArea);
        args.putSerializable("Area", area);
        GB_FY_ShiKanChildFragment fragment = new GB_FY_ShiKanChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // getInt returns 0 when "Type" is absent, a value neither list type uses.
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
