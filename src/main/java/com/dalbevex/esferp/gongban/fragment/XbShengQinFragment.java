/*
 * Builds a tabbed ViewPager with one tab per entry of SyConstDict.ShenQingHeads. The tab strip is
 * bound to the pager, and each tab's title is the entry's value. Each page is an
 * XbShenQingChildFragment created with the first argument 2, the matching dict entry, and the
 * current values of this fragment's filter fields.
 */
package com.dalbevex.esferp.gongban.fragment;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalbevex.api.bean.SyAreaVm;
import com.dalbevex.api.bean.SyCityVm;
import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.api.bean.SySecondAreaVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.fragment.child.XbShenQingChildFragment;
import com.dalbevex.esferp.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class XbShengQinFragment extends Fragment {
    private View view;
    private PagerSlidingTabStrip tabs;
    private ViewPager viewPager;

    private String mXiaoQu;
    private Calendar mStartDate;
    private Calendar mEndDate;
    private String mPhone;
    private SyCityVm mBaoBeiCity;
    private SySecondAreaVm selectSecondAreaVm;
    private SyCityVm selectCityVm;
    private SyAreaVm selectAreaVm;
    private BroadcastReceiver mReceiver;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        view = layoutInflater.inflate(R.layout.xb_shengqin_fragment, null);
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // The adapter is given the activity's FragmentManager, so the page fragments are
        // registered there and not under this fragment.
        viewPager.setAdapter(new myPagerAdapter(getActivity().getSupportFragmentManager()));
        tabs.setViewPager(viewPager);
    }

    /**
     * The adapter copies the dict list once at construction, so titles and list share indices and
     * later changes to ShenQingHeads do not reach it.
     */
    class myPagerAdapter extends FragmentPagerAdapter {
        List<String> titles = new ArrayList<>();
        List<SyDictVm> list = new ArrayList<>();

        public myPagerAdapter(FragmentManager fm) {
            super(fm);
            list.addAll(SyConstDict.ShenQingHeads);
            for (int j = 0; j < list.size(); j++) {
                SyDictVm syDictVm = list.get(j);
                titles.add(syDictVm.getValue());
            }
        }

        @Override
        public Fragment getItem(int arg0) {
            Fragment newInstance = null;
            // Only positions 0 to 3 have a case. With more than four heads, getCount would allow
            // position 4 and getItem would return null for it.
            switch (arg0) {
                case 0:
                    newInstance = XbShenQingChildFragment.newInstance(2, list.get(0),mXiaoQu,mStartDate,mEndDate,mPhone,selectCityVm,selectSecondAreaVm,selectAreaVm);
                    break;
                case 1:
                    newInstance = XbShenQingChildFragment.newInstance(2,list.get(1),mXiaoQu,mStartDate,mEndDate,mPhone,selectCityVm,selectSecondAreaVm,selectAreaVm);
                    break;
                case 2:
                    newInstance = XbShenQingChildFragment.newInstance(2, list.get(2),mXiaoQu,mStartDate,mEndDate,mPhone,selectCityVm,selectSecondAreaVm,selectAreaVm);
                    break;
                case 3:
                    newInstance = XbShenQingChildFragment.newInstance(2, list.get(3),mXiaoQu,mStartDate,mEndDate,mPhone,selectCityVm,selectSecondAreaVm,selectAreaVm);
                    break;
            }
            return newInstance;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same order as list, so tab n's title belongs to the page built
            // from list.get(n).
            return titles.get(position);
        }
    }
}
