/*
 * Lists SyJiHuaListItem entries, each drawn by a GB_Select_FangYuanListItemView kept in the row's
 * tag and reused for recycled rows. The constructor's boolean flag is passed to every bind.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalbevex.api.bean.SyJiHuaListItem;
import com.dalbevex.esferp.gongban.view.GB_Select_FangYuanListItemView;

import java.util.ArrayList;
import java.util.List;

public class GB_Select_FangYuanListAdapter extends BaseAdapter{
	
	private List<SyJiHuaListItem> List=new ArrayList<SyJiHuaListItem>();
	/**
	 * Stays false when the no-argument constructor is used.
	 */
	private boolean is;
	
	public GB_Select_FangYuanListAdapter() {
		super();
	}
	public GB_Select_FangYuanListAdapter(boolean is) {
		super();
		this.is = is;
	}

	public void clearDemandList(){
		List.clear();	
	}
	
	/**
	 * Appends to the list; null or empty input is ignored, and no change notification is sent.
	 */
	public void addDemandList(List<SyJiHuaListItem> list){
		if(null != list && list.size() > 0){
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
		GB_Select_FangYuanListItemView mGB_YJH_ListItemView;
		View contentView;
		if (view== null) {
			// The parent's context is cast to Activity, so the list must be hosted with an
			// Activity context or this throws ClassCastException.
			mGB_YJH_ListItemView = new GB_Select_FangYuanListItemView((Activity)parent.getContext());
			contentView = mGB_YJH_ListItemView.getView();
			contentView.setTag(mGB_YJH_ListItemView);
		} else {
			contentView = view;
			mGB_YJH_ListItemView = (GB_Select_FangYuanListItemView) view.getTag();
		}
		if(null != mGB_YJH_ListItemView){
			mGB_YJH_ListItemView.bindDaiKanList(List.get(position),is);
		}
		return contentView;
	}

}
