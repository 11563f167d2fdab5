/*
 * Shows the buttons of one workbench group, each cell displaying the getValue text of a SyDictVm.
 * Data is appended through addXiKeList after clearList. Cells are reused without a holder, so the
 * name view is looked up on every bind.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.esferp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作台一组里的功能按钮，每格显示按钮名（SyDictVm.getValue）
 */
public class GB_GZTBtn_ListAdapter extends BaseAdapter {

	/**
	 * Used only to inflate cells.
	 */
	private Context context;
	private List<SyDictVm> list = new ArrayList<SyDictVm>();

	public GB_GZTBtn_ListAdapter(Context context) {
		this.context = context;
	}

	public void addXiKeList(List<SyDictVm> List) {
		// A null or empty list leaves the buttons unchanged.
		if (null != List && List.size() > 0) {
			list.addAll(List);
		}
	}

	public void clearList() {
		list.clear();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated once per new cell. A reused cell keeps its layout and only its text is
			// reset.
			convertView = View.inflate(context, R.layout.gb_gztbtn_list_item, null);
		}
		((TextView) convertView.findViewById(R.id.tv_name)).setText(list.get(position).getValue());
		// Returns the same view whether it was new or reused.
		return convertView;
	}
}
