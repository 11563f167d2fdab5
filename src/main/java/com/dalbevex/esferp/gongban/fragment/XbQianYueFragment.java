/*
 * Shows a pager of XbJiaoYiChildFragment pages, one page for each entry in
 * SyConstDict.QianYueListHeads. onCreateView inflates the layout, builds the adapter through
 * initView and registers a broadcast receiver, and onDestroy unregisters it. The adapter reads the
 * heads once, when it is built. It uses each head's value as the page title and passes the head,
 * together with the filter fields, to the child factory. The tab strip is bound to the pager but
 * hidden, so the titles do not appear on screen.
 */
package com.dalbevex.esferp.gongban.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.gongban.fragment.child.XbJiaoYiChildFragment;
import com.dalbevex.esferp.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class XbQianYueFragment extends Fragment {

    private View view;
    private PagerSlidingTabStrip tabs;
    private ViewPager viewPager;

    // 筛选条件
    private Calendar mStartDate;
    private Calendar mEndDate;
    private SyCityVm mBaoBeiCity;
    private String mPhone;
    private String mXiaoQu;

    // 广播接收器
    private BroadcastReceiver mReceiver;
    /**
     * These fields, together with mStartDate, mEndDate and mPhone, are passed to every page as
     * they stand. This class never assigns them, so each one is null when a page is built.
     */
    private SyAreaVm selectAreaVm;
    private SyCityVm selectCityVm;
    private SySecondAreaVm selectSecondAreaVm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout params on the XML root are not resolved
        // against container.
        view = inflater.inflate(R.layout.xb_shengqin_fragment, null);
        initView();

        // 注册广播
        registBroadcast();

        return view;
    }

    @Override
    public void onDestroy() {
        // 反注册广播
        unregistBroadcast();
        super.onDestroy();
    }

    private void initView() {
        tabs = view.findViewById(R.id.tabs);
        viewPager = view.findViewById(R.id.viewPager);
        // The pages are handled by the activity's support fragment manager, not by this fragment's
        // child manager.
        myPagerAdapter adapter = new myPagerAdapter(getActivity().getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabs.setViewPager(viewPager);
        // The strip still follows the pager, but it is hidden, so the titles from getPageTitle are
        // not shown.
        tabs.setVisibility(View.GONE);
    }

    class myPagerAdapter extends FragmentPagerAdapter {

        List<String> titles = new ArrayList<>();
        List<SyDictVm> list = new ArrayList<>();

        /**
         * The heads are copied into a list of this adapter when it is built. titles and list stay
         * aligned by index, and getItem and getPageTitle both rely on that.
         */
        public myPagerAdapter(FragmentManager fm) {
            super(fm);
            list.addAll(SyConstDict.QianYueListHeads);
            for (int i = 0; i < list.size(); i++) {
                SyDictVm vm = list.get(i);
                titles.add(vm.getValue());
            }
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            // Every case makes the same call with type 2 and label "签约", and only the head at that
            // position differs. A position of 4 or more falls to default and returns null, so a
            // fifth or later head gets no fragment.
            switch (position) {
                case 0:
                    f = XbJiaoYiChildFragment.newInstance(2, list.get(position),
                            "签约", mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                    break;
                case 1:
                    f = XbJiaoYiChildFragment.newInstance(2, list.get(position),
                            "签约", mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                    break;
                case 2:
                    f = XbJiaoYiChildFragment.newInstance(2, list.get(position),
                            "签约", mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                    break;

                case 3:
                    f = XbJiaoYiChildFragment.newInstance(2, list.get(position),
                            "签约", mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                    break;
                default:
                    break;
            }
            return f;
        }

        @Override
        public int getCount() {
            // The count follows the number of heads, not the four switch cases.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    // 注册广播
    private void registBroadcast() {

        // The receiver is created only while mReceiver is null, so a repeated call reuses the same
        // object instead of making a new one.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    intent.getAction();

                }
            };
        }

        BrokerBroadcast.registBroadcastReceiver(
                new String[]{
                        BrokerBroadcast.ACTION_BAOBEI_CHANGED,
                        // 登录广播
                        BrokerBroadcast.ACTION_LOGIN,

                }, mReceiver);
    }

    // 反注册广播
    private void unregistBroadcast() {
        // Setting mReceiver to null makes a second call do nothing, and the next registBroadcast
        // then builds a fresh receiver.
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
