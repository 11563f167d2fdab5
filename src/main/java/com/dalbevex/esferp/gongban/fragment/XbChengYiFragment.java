/*
 * Builds a tabbed pager whose tabs come from heads() and whose pages come from page(). Both are
 * overridable, so subclasses such as XbChengJiaoFragment reuse the same layout with other
 * statuses. The inner adapter calls heads() once, while onCreateView constructs it, and caches the
 * titles, so the tab set is fixed when the view is created. The pager uses the activity's fragment
 * manager.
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
import com.dalbevex.esferp.gongban.fragment.child.XbJiaoYiChildFragment;
import com.dalbevex.esferp.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 诚意金列表：每个 SyConstDict.ChengYiListHeads 一页（意向金列表）
 */
public class XbChengYiFragment extends Fragment {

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

	/** 页签对应的状态 */
	protected List<SyDictVm> heads() {
		return SyConstDict.ChengYiListHeads;
	}

	/** 一个状态的列表页 */
	protected Fragment page(SyDictVm status) {
		return XbJiaoYiChildFragment.newInstance(2,status,"意向",null,null,null,null,null,null);
	}

	class myPagerAdapter extends FragmentPagerAdapter {

		List<String> titles = new ArrayList<String>();
		private List<SyDictVm> list = new ArrayList<>();
		public myPagerAdapter(FragmentManager fm) {
			super(fm);
			// Copied once; titles are derived from this same copy, which keeps getCount, getItem
			// and getPageTitle in step.
			list.addAll(heads());
			for (int i = 0; i < list.size(); i++) {
				titles.add(list.get(i).getValue());
			}
		}

		@Override
		public Fragment getItem(int position) {
			// The overridable page() decides each tab's fragment, using the status at the same
			// position as the tab title.
			return page(list.get(position));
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
