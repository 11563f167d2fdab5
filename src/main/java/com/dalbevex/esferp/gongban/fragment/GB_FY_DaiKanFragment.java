/*
 * Shows a tab strip over a ViewPager with one GB_FY_ShiKanChildFragment page per entry in
 * SyConstDict.FYList_DaiKan, using each entry's value as the tab title. initView looks up the
 * strip and the pager in the inflated layout, attaches a new adapter and then binds the strip to
 * the pager. The adapter copies the dictionary list when it is constructed.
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

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.GB_DongTaiLog_ListVm;
import com.dalbevex.api.bean.GB_DongTaiLog_Vm;
import com.dalbevex.api.bean.SyAreaVm;
import com.dalbevex.api.bean.SyCityVm;
import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.api.bean.SySecondAreaVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.gongban.activity.GB_FY_DongTaiLog_Activity;
import com.dalbevex.esferp.gongban.fragment.child.GB_FY_ShiKanChildFragment;
import com.dalbevex.esferp.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GB_FY_DaiKanFragment extends Fragment {
    private PagerSlidingTabStrip tabs;
    private ViewPager viewPager;
    private View view;
    /**
     * getItem creates a page only for positions above this value; at -1 that is every position.
     */
    private int pagenum = -1;
    private BroadcastReceiver mReceiver;

    /*筛选参数*/
    private String mXiaoQu;
    private Calendar mStartDate;
    private Calendar mEndDate;
    private String mPhone;
    private SyCityVm mBaoBeiCity,selectCityVm;
    private SyAreaVm selectAreaVm;
    private SySecondAreaVm selectSecondAreaVm;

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

    private void  initView(){
        tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // Uses this fragment's child fragment manager, so the pages belong to this fragment.
        viewPager.setAdapter(new myPagerAdapter(getChildFragmentManager()));
        // The adapter has to be set before this call, because the strip reads the page count and
        // titles from the pager's adapter.
        tabs.setViewPager(viewPager);
    }

    private void GetDemandLogCount(final boolean isInitiative) {
        ApiInputParams params = new ApiInputParams("Id", GB_FY_DongTaiLog_Activity.Id);

        OpenApi.GetDemandLogCount(params, isInitiative, new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn result) {
                if (result != null && result.getStatusCode() == 1) {
                    if (completed == true) {
                        GB_DongTaiLog_ListVm vm = result.fromExtend(GB_DongTaiLog_ListVm.class);
                        //加载最新的时候把以前的清除掉全部重新加载过
                        SyConstDict.FYList_DongTaiLog.clear();
                        if (vm != null && vm.getList() != null && vm.getList().size() > 0) {
                            SyConstDict.FYList_DongTaiLog.add(new SyDictVm(-1, "全部"));
                            for (int i = 0; i < vm.getList().size(); i++) {
                                SyConstDict.FYList_DongTaiLog.add(new SyDictVm(((GB_DongTaiLog_Vm) vm.getList().get(i)).getType(),((GB_DongTaiLog_Vm) vm.getList().get(i)).getLab()));
                            }
                            initView();
                        }
                    }
                }
            }
        });
    }

    /**
     * Keeps list and titles in step, so the title at position i is the value of the entry at
     * position i.
     */
    class myPagerAdapter extends FragmentPagerAdapter {
        List<String> titles = new ArrayList<String>();
        List<SyDictVm> list = new ArrayList<SyDictVm>();

        public myPagerAdapter(FragmentManager fm) {
            super(fm);
            // The entries are copied at construction, so later changes to FYList_DaiKan reach the
            // tabs only when initView builds a new adapter.
            list.addAll(SyConstDict.FYList_DaiKan);
            for (int i = 0; i < list.size(); i++) {
                SyDictVm vm = list.get(i);
                titles.add(vm.getValue());
            }
        }

        @Override
        public Fragment getItem(int position) {
            if (position>pagenum){

                // Each page receives its tab's SyDictVm and the filter fields as they are at that
                // moment. FragmentPagerAdapter calls getItem only when no fragment exists yet for
                // a position, so pages already created keep the values they were given.
                return GB_FY_ShiKanChildFragment.newInstance(2, list.get(position),mXiaoQu,mStartDate,mEndDate,mPhone,selectCityVm,selectSecondAreaVm,selectAreaVm);
            }else {
                return  null;
            }
        }

        @Override
        public int getCount() {
            // The page count equals the number of dictionary entries copied at construction.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
