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
import com.dalbevex.esferp.gongban.fragment.child.XbJiaoYiChildFragment;
import com.dalbevex.esferp.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交报告列表：每个 SyConstDict.ChengJiaoListHeads 一页
 */
public class XbChengJiaoFragment extends Fragment {

	private PagerSlidingTabStrip tabs;
	private ViewPager viewPager;
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.xb_shengqin_fragment, null);
		tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		viewPager.setAdapter(new myPagerAdapter(getActivity().getSupportFragmentManager()));
		tabs.setViewPager(viewPager);
		return view;
	}

	class myPagerAdapter extends FragmentPagerAdapter {

		List<String> titles = new ArrayList<String>();
		private List<SyDictVm> list = new ArrayList<>();
		public myPagerAdapter(FragmentManager fm) {
			super(fm);
			list.addAll(SyConstDict.ChengJiaoListHeads);
			for (int i = 0; i < list.size(); i++) {
				titles.add(list.get(i).getValue());
			}
		}

		@Override
		public Fragment getItem(int position) {
			return XbJiaoYiChildFragment.newInstance(4,list.get(position),"成交",null,null,null,null,null,null);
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
