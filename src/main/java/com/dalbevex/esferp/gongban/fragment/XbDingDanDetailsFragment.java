/*
 * Shows three fixed pages in a tabbed pager. getItem maps position 0 to the order info page,
 * position 1 to the approval page and any other position to the flow page. Titles come from the
 * first three entries of SyConstDict.DingDanDetailsHeads, so there are three tabs and the head
 * order must match the switch order. Pages are created without arguments.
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
import com.dalbevex.esferp.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易订单详情：订单信息、审批状态、交易流程三页，表头取自 SyConstDict.DingDanDetailsHeads。
 * 订单 id 由各页从 XbDingDanDetailsActivity.GUid 读取。
 */
public class XbDingDanDetailsFragment extends Fragment {

    private View view;
    private PagerSlidingTabStrip tabs;
    private ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.xb_shengqin_fragment, null);
        tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        viewPager.setAdapter(new myPagerAdapter(getActivity().getSupportFragmentManager()));
        tabs.setViewPager(viewPager);
        return view;
    }

    class myPagerAdapter extends FragmentPagerAdapter {

        List<String> titles = new ArrayList<>();

        public myPagerAdapter(FragmentManager fm) {
            super(fm);
            // 跟进信息 (the fourth head) has no page, so only the first three heads become tabs.
            List<SyDictVm> list = SyConstDict.DingDanDetailsHeads.subList(0, 3);
            for (int i = 0; i < list.size(); i++) {
                titles.add(list.get(i).getValue());
            }
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new XbJYXinXiFragment();
                case 1:
                    return new XbJYDingDanShenPiFragment();
                // Reached only by position 2, since getCount is three.
                default:
                    return new XbJYDingDanLiuChengFragment();
            }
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
