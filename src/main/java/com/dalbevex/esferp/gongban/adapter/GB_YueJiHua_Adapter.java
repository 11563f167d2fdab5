/*
 * Lists GB_YueJiHua_Vm entries, each drawn by a GB_YJH_ListItemView kept in the row's tag and
 * reused for recycled rows. The constructor's type value is passed to every bind.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalbevex.api.bean.GB_YueJiHua_Vm;
import com.dalbevex.esferp.gongban.view.GB_YJH_ListItemView;

import java.util.ArrayList;
import java.util.List;

public class GB_YueJiHua_Adapter extends BaseAdapter {

	private List<GB_YueJiHua_Vm> List = new ArrayList<GB_YueJiHua_Vm>();

	/**
	 * The initial 1 never survives, since the only constructor assigns this field.
	 */
	private int Type = 1;

	public GB_YueJiHua_Adapter(int type) {
		Type = type;
	}

	public void clearDemandList() {
		List.clear();
	}

	/**
	 * Appends to the list; null or empty input is ignored, and the caller must notify the view.
	 */
	public void addDemandList(List<GB_YueJiHua_Vm> list) {
		if (null != list && list.size() > 0) {
			List.addAll(list);
		}
	}

	@Override
	public int getCount() {
		return List.size();
	}

	@Override
	public Object getItem(int position) {
		return List.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		return getJiHuaView(position, view, parent);
	}

	private View getJiHuaView(int position, View view, ViewGroup parent) {
		GB_YJH_ListItemView mGB_YJH_ListItemView;
		View contentView;
		if (view == null) {
			// Requires the parent's context to be an Activity; otherwise the cast throws.
			mGB_YJH_ListItemView = new GB_YJH_ListItemView(
					(Activity) parent.getContext());
			contentView = mGB_YJH_ListItemView.getView();
			contentView.setTag(mGB_YJH_ListItemView);
		} else {
			contentView = view;
			mGB_YJH_ListItemView = (GB_YJH_ListItemView) view.getTag();
		}
		if (null != mGB_YJH_ListItemView) {
			mGB_YJH_ListItemView.bindDaiKanList(List.get(position), Type);
		}
		return contentView;
	}
}
