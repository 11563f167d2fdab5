/*
 * Shows the approval list as swipeable tabs, one XbShenQingChildFragment per head in
 * SyConstDict.ShenPiHeads. The adapter copies the heads and their titles once, at construction.
 * For each page, getItem passes the matching head together with this screen's filter fields.
 */
package com.dalbevex.esferp.gongban.fragment;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class XbShenPiFragment extends Fragment {

    /**
     * These filter fields are forwarded to every page; this class never assigns them, so the pages
     * receive null filters.
     */
    private SyAreaVm selectAreaVm;
    private SySecondAreaVm selectSecondAreaVm;
    private SyCityVm mBaoBeiCity;
    private SyCityVm selectCityVm;
    private String mXiaoQu;
    private Calendar mStartDate;
    private Calendar mEndDate;
    private String mPhone;
    private View view;

    private PagerSlidingTabStrip tabs;
    private ViewPager viewPager;
    private BroadcastReceiver mReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.xb_shengqin_fragment, null);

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

        // The pages are managed by the activity's fragment manager rather than this fragment's
        // child manager, so they are owned at activity level.
        viewPager.setAdapter(new myPagerAdapter(getActivity().getSupportFragmentManager()));
        tabs.setViewPager(viewPager);


    }

    class myPagerAdapter extends FragmentPagerAdapter {

        List<String> titles = new ArrayList<>();
        List<SyDictVm> list = new ArrayList<>();

        public myPagerAdapter(FragmentManager fm) {
            super(fm);
            // Heads are copied into list, and getItem indexes it by position, so the head order
            // sets the tab order.
            list.addAll(SyConstDict.ShenPiHeads);
            for (int i = 0; i < list.size(); i++) {
                SyDictVm dict = list.get(i);
                titles.add(dict.getValue());
            }

        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // Positions 0 to 4 differ only in which head they pass, and every one passes 1
                    // as the first argument. Any position past 4 returns null.
                    return XbShenQingChildFragment.newInstance(1, list.get(0), mXiaoQu, mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                case 1:
                    return XbShenQingChildFragment.newInstance(1, list.get(1), mXiaoQu, mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                case 2:
                    return XbShenQingChildFragment.newInstance(1, list.get(2), mXiaoQu, mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                case 3:
                    return XbShenQingChildFragment.newInstance(1, list.get(3), mXiaoQu, mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                case 4:
                    return XbShenQingChildFragment.newInstance(1, list.get(4), mXiaoQu, mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                default:
                    break;
            }

            return null;

        }

        @Override
        public int getCount() {
            // The tab count equals the number of heads copied in the constructor.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }


}
