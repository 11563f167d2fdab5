/*
 * Shows a tabbed pager of order lists whose tab headings come from the shared dictionary
 * SyConstDict.DingDanListHeads. Each tab holds an XbJiaoYiChildFragment built from that heading
 * plus the filter fields below. onCreateView inflates the layout, wires the pager to the tab strip
 * and registers a broadcast receiver, and onDestroy unregisters it, so the two calls pair across
 * the fragment's life.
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

public class XbDingDanFragment extends Fragment {
	
	/**
	 * Filter values passed unchanged to every child fragment created in getItem; a child gets
	 * whatever they hold at the moment the pager first asks for that page.
	 */
	private SyCityVm mBaoBeiCity;
	private Calendar mStartDate;
	private Calendar mEndDate;
	private SyAreaVm selectAreaVm;
	private SyCityVm selectCityVm;
	private String mXiaoQu;
	private String mPhone;
	private SySecondAreaVm selectSecondAreaVm;
	private PagerSlidingTabStrip tabs;
	private ViewPager viewPager;
	
	private View view;
	private BroadcastReceiver mReceiver;
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.xb_shengqin_fragment, null);
		initView();
		registBroadcast();
		return view;
	}
	
	@Override
	public void onDestroy() {
		unregistBroadcast();
		super.onDestroy();
	}

	private void initView() {
		tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		// The adapter is built once per view, and its page count and titles are fixed from the
		// dictionary at that time, so later dictionary changes appear only when the view is
		// recreated.
		viewPager.setAdapter(new myPagerAdapter(getActivity().getSupportFragmentManager()));
		tabs.setViewPager(viewPager);
	}
	
	private void registBroadcast() {
		// An existing receiver is reused if the field still holds one, so a second onCreateView
		// before onDestroy registers the same object again rather than a new one.
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					intent.getAction();
				}
			};
		}		
		BrokerBroadcast.registBroadcastReceiver(new String[] {
				BrokerBroadcast.ACTION_BAOBEI_CHANGED,
				BrokerBroadcast.ACTION_LOGIN
				
		}, mReceiver);
	}
	private void unregistBroadcast() {
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			// Clearing the field lets a later registBroadcast build a fresh receiver.
			mReceiver = null;
		}
	}
	class myPagerAdapter extends FragmentPagerAdapter {
 
		List<String> titles = new ArrayList<String>();
		private List<SyDictVm> list = new ArrayList<>();
		public myPagerAdapter(FragmentManager fm) {
			super(fm);
			// Copies the dictionary entries so the list index equals the tab position; titles is
			// filled in the same order, so getCount, getPageTitle and getItem all agree on
			// positions.
			list.addAll(SyConstDict.DingDanListHeads);
			for (int i = 0; i < list.size(); i++) {
				SyDictVm vm=list.get(i);
				titles.add(vm.getValue());
			}
			
		}
 
		@Override
		public Fragment getItem(int position) {			
			// Positions 0 to 6 each build the same child type with that position's heading entry;
			// only the first argument differs, being 2 at position 1, 5 at position 4 and 1
			// elsewhere.
			switch (position) {
			case 0:
				return XbJiaoYiChildFragment.newInstance(1,list.get(position),"交易",mStartDate,mEndDate,mPhone,selectCityVm,selectSecondAreaVm,selectAreaVm);					
			case 1:
				return XbJiaoYiChildFragment.newInstance(2,list.get(position),"交易",mStartDate,mEndDate,mPhone,selectCityVm,selectSecondAreaVm,selectAreaVm);
			case 2:
				return XbJiaoYiChildFragment.newInstance(1,list.get(position),"交易",mStartDate,mEndDate,mPhone,selectCityVm,selectSecondAreaVm,selectAreaVm);
			case 3:
				return XbJiaoYiChildFragment.newInstance(1,list.get(position),"交易",mStartDate,mEndDate,mPhone,selectCityVm,selectSecondAreaVm,selectAreaVm);
			case 4:
				return XbJiaoYiChildFragment.newInstance(5,list.get(position),"交易",mStartDate,mEndDate,mPhone,selectCityVm,selectSecondAreaVm,selectAreaVm);
			case 5:
				return XbJiaoYiChildFragment.newInstance(1,list.get(position),"交易",mStartDate,mEndDate,mPhone,selectCityVm,selectSecondAreaVm,selectAreaVm);
			case 6:
				return XbJiaoYiChildFragment.newInstance(1,list.get(position),"交易",mStartDate,mEndDate,mPhone,selectCityVm,selectSecondAreaVm,selectAreaVm);
			}
			// Positions past 6 fall through to here and yield no fragment.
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
