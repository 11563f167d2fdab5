/*
 * Hosts an approval item's detail screen as two swipeable tabs: the form page and the status page.
 * Tab titles come from SyConstDict.ShenPiDetailsHeads, and the tab strip is bound to the pager
 * once the layout is inflated in onCreateView.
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
import com.dalbevex.esferp.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class XbShenPiDetailsFragment extends Fragment {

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
        // initView needs view to be set, so it runs only after the inflate in onCreateView.
        tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);

        // The pages are managed by this fragment's getChildFragmentManager().
        viewPager.setAdapter(new XbShenPiDetailsFragment.myPagerAdapter(getChildFragmentManager()));
        tabs.setViewPager(viewPager);

    }

    /**
     * The page count follows the head list; getItem creates the form page at position 0 and the
     * status page at position 1.
     */
    class myPagerAdapter extends FragmentPagerAdapter {

        List<String> titles = new ArrayList<>();
        List<SyDictVm> list = new ArrayList<>();

        public myPagerAdapter(FragmentManager fm) {
            super(fm);
            // Titles are copied from the head dictionary in order, using each entry's value, so
            // the tab order matches ShenPiDetailsHeads.
            list.addAll(SyConstDict.ShenPiDetailsHeads);
            for (int i = 0; i < list.size(); i++) {
                SyDictVm dict = list.get(i);
                titles.add(dict.getValue());
            }

        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // Each call builds a new fragment; FragmentPagerAdapter calls getItem only
                    // when it holds no fragment for that position yet.
                    return new XbShenPiBiaoDanFragment();
                case 1:
                    return new XbShenPiZhuangTaiFragment();
                default:
                    break;
            }

            return null;

        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }


}
