/*
 * Lists one owner's phone numbers, labelling each row "电话n". It reuses the owner-list row layout:
 * the label goes in tv_name and the number in tv_phone. Numbers come in through addXiKeList after
 * clearList, and rows are reused through a ViewHolder tag.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个业主的电话号码列表，点选后拨打
 */
public class GB_FY_HX2_PhoneListAdapter1 extends BaseAdapter {

	private Activity context;
	/**
	 * Numbers in display order; a position is an index into this list.
	 */
	private List<String> list = new ArrayList<String>();

	public GB_FY_HX2_PhoneListAdapter1(Activity context) {
		this.context = context;
	}

	/**
	 * 追加，null或空列表不变
	 */
	public void addXiKeList(List<String> phones) {
		if (phones != null && phones.size() > 0) {
			list.addAll(phones);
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_fy_hx2_phone_list, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The label is 1-based, so position 0 reads "电话1".
		holder.tv_name.setText("电话" + (position + 1));
		// An empty entry shows "-", so a reused row never keeps the previous number.
		holder.tv_phone.setText(StringUtils.isEmpty(list.get(position)) ? "-" : list.get(position));
		return convertView;
	}

	/**
	 * Holds the label and number views of the shared row layout.
	 */
	class ViewHolder {
		TextView tv_name;
		TextView tv_phone;
	}
}
