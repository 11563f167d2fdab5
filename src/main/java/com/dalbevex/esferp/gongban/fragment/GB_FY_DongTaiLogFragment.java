/*
 * Builds its tabs only after GetDemandLogCount answers. onCreateView returns the inflated layout
 * with no pager adapter and starts the request. The callback refills the shared
 * SyConstDict.FYList_DongTaiLog with an all entry plus one entry per log type, then initView
 * attaches the pager. The pager adapter copies that shared list when it is constructed, so later
 * changes to the dictionary leave existing tabs alone.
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

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.GB_DongTaiLog_ListVm;
import com.dalbevex.api.bean.GB_DongTaiLog_Vm;
import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.gongban.activity.GB_FY_DongTaiLog_Activity;
import com.dalbevex.esferp.gongban.fragment.child.GB_FY_DongTaiLogChildFragment;
import com.dalbevex.esferp.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态列表：按日志类型分页签（全部 + GetDemandLogCount 返回的每一类），每页是一个 GB_FY_DongTaiLogChildFragment
 */
public class GB_FY_DongTaiLogFragment extends Fragment {
    private PagerSlidingTabStrip tabs;
    private ViewPager viewPager;
    /**
     * Kept as a field because initView runs later, from the network callback, and needs it to find
     * the tabs and pager.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.xb_shengqin_fragment, null);
        GetDemandLogCount();
        return view;
    }

    private void initView() {
        tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        viewPager.setAdapter(new myPagerAdapter(getChildFragmentManager()));
        tabs.setViewPager(viewPager);
    }

    private void GetDemandLogCount() {
        // The id comes from the static GB_FY_DongTaiLog_Activity.Id, so that field must be set
        // before this fragment's view is created.
        ApiInputParams params = new ApiInputParams("Id", GB_FY_DongTaiLog_Activity.Id);

        OpenApi.GetDemandLogCount(params, true, new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn result) {
                // 只处理最后一次回调（缓存之后的网络结果）
                if (!completed || !isAdded() || result == null || result.getStatusCode() != 1) {
                    // Also returns for a detached fragment, whose child fragment manager can no
                    // longer be used, and for any failed status; in those cases no tabs are built.
                    return;
                }
                GB_DongTaiLog_ListVm vm = result.fromExtend(GB_DongTaiLog_ListVm.class);
                // Cleared first so that repeated loads do not stack duplicate tabs; the entry with
                // id -1 is the all tab.
                SyConstDict.FYList_DongTaiLog.clear();
                SyConstDict.FYList_DongTaiLog.add(new SyDictVm(-1, "全部"));
                // With a null response or a null list, only the all tab is shown.
                if (vm != null && vm.getList() != null) {
                    for (GB_DongTaiLog_Vm log : vm.getList()) {
                        SyConstDict.FYList_DongTaiLog.add(new SyDictVm(log.getType(), log.getLab()));
                    }
                }
                initView();
            }
        });
    }

    /**
     * FragmentPagerAdapter calls getItem only for positions that have no page in the child
     * fragment manager yet, so each tab's child fragment is created once and then reused.
     */
    class myPagerAdapter extends FragmentPagerAdapter {
        List<SyDictVm> list = new ArrayList<SyDictVm>();

        public myPagerAdapter(FragmentManager fm) {
            super(fm);
            // Copied once, so titles and page count stay fixed for this adapter even if the shared
            // list is refilled.
            list.addAll(SyConstDict.FYList_DongTaiLog);
        }

        @Override
        public Fragment getItem(int position) {
            return GB_FY_DongTaiLogChildFragment.newInstance(list.get(position));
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
