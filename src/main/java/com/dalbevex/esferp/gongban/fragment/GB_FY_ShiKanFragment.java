/*
 * Builds a tabbed pager synchronously in onCreateView, with one tab for each entry of the shared
 * SyConstDict.FYList_ShiKan. Each page shows a GB_FY_ShiKanChildFragment for that entry. Pages
 * live in the child fragment manager, so they belong to this fragment and not to the activity. The
 * tabs reflect the dictionary as it is when the view is created.
 */
package com.dalbevex.esferp.gongban.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.fragment.child.GB_FY_ShiKanChildFragment;
import com.dalbevex.esferp.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 实勘列表：按 SyConstDict.FYList_ShiKan 的状态分页签，每页是一个 GB_FY_ShiKanChildFragment
 */
public class GB_FY_ShiKanFragment extends Fragment {
    private PagerSlidingTabStrip tabs;
    private ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xb_shengqin_fragment, null);
        tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        viewPager.setAdapter(new myPagerAdapter(getChildFragmentManager()));
        tabs.setViewPager(viewPager);
        return view;
    }

    class myPagerAdapter extends FragmentPagerAdapter {
        List<SyDictVm> list = new ArrayList<SyDictVm>();

        public myPagerAdapter(FragmentManager fm) {
            super(fm);
            // Copied, so page count and titles stay in step even if the shared list changes later.
            list.addAll(SyConstDict.FYList_ShiKan);
        }

        @Override
        public Fragment getItem(int position) {
            // Every page passes the same first argument, 1, and null for the remaining filters;
            // only the dictionary entry differs between tabs.
            return GB_FY_ShiKanChildFragment.newInstance(1, list.get(position), null, null, null, null, null, null, null);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position).getValue();
        }
    }
}
