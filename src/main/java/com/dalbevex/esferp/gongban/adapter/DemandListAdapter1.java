/*
 * Adds a picture and a survey marker to the base demand row. mTypes runs parallel to the inherited
 * mList and records which list each row came from. The overridden add and clear methods keep the
 * two lists the same length, so position lookups stay valid. bindRow runs the base binding first
 * and then shows the picture and, when it applies, the surveyed label.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.view.View;

import com.dalbevex.api.bean.SyDemandVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 出售/出租房源列表行：在客源行之外加房源图片；"我的"列表（type 2）里有实勘的房源标出"已实勘"
 */
public class DemandListAdapter1 extends DemandListAdapter {

	/**
	 * 每行来自哪个列表：1 全部房源，2 我的房源
	 */
	private List<Integer> mTypes = new ArrayList<Integer>();

	public DemandListAdapter1(int demandCategory) {
		super(demandCategory);
	}

	@Override
	public void clearDemandList() {
		super.clearDemandList();
		mTypes.clear();
	}

	@Override
	public void addDemandList(List<SyDemandVm> list) {
		// The inherited single-argument form tags every row as type 1.
		addDemandList(list, 1);
	}

	public void addDemandList(List<SyDemandVm> list, int type) {
		if (list != null && list.size() > 0) {
			mList.addAll(list);
			// Adds one type entry per added row, so mTypes.get(position) matches mList. For
			// example, a page of 10 added with type 2 appends ten 2s.
			for (int i = 0; i < list.size(); i++) {
				mTypes.add(type);
			}
		}
	}

	@Override
	protected void bindRow(ViewHolder holder, int position) {
		super.bindRow(holder, position);
		SyDemandVm vm = mList.get(position);
		holder.iv_pic.setVisibility(View.VISIBLE);
		// Rows without a picture show the empty_hourse placeholder.
		if (StringUtils.isEmpty(vm.getPic())) {
			UiHelper.setImage(R.drawable.empty_hourse, holder.iv_pic, null);
		} else {
			UiHelper.setImage(vm.getPic(), holder.iv_pic, null);
		}
		// The label is only ever made visible here. The base bindRow hides it first, so rows of
		// type 1, or rows with no realsurvey, stay hidden.
		if (mTypes.get(position) == 2 && vm.getRealsurvey() != null) {
			holder.tv_shikan.setVisibility(View.VISIBLE);
		}
	}
}
