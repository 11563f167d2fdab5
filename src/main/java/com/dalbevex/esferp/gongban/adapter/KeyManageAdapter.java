/*
 * Lists keys, one KeyManageItemView per row. The item view is built with the list view's context
 * and stored in the row tag, so reuse calls bindKey on the same object. Data is appended through
 * addData after clearList.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalbevex.api.bean.keyListVm;
import com.dalbevex.esferp.gongban.view.KeyManageItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 钥匙列表。行视图用 ListView 的 Context（即界面）创建，归还由界面处理。
 */
public class KeyManageAdapter extends BaseAdapter {

	private List<keyListVm> mList = new ArrayList<>();

	public void clearList() {
		mList.clear();
	}

	public void addData(List<keyListVm> list) {
		// Appends; a null list is ignored.
		if (list != null) {
			mList.addAll(list);
		}
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		KeyManageItemView itemView;
		if (convertView == null) {
			// Created with the parent's context and kept in the row tag, so a reused row skips
			// construction and only rebinds.
			itemView = new KeyManageItemView(parent.getContext());
			convertView = itemView.getView();
			convertView.setTag(itemView);
		} else {
			itemView = (KeyManageItemView) convertView.getTag();
		}
		// Every bind passes the current row's key, overwriting whatever the reused view showed.
		itemView.bindKey(mList.get(position));
		return convertView;
	}
}
