/*
 * Renders GB_FY_BlsVm entries as item_xftel_list rows, each with a name and a phone number. The
 * name is optionally followed by a bracketed tag from getBts. The list changes only through
 * addXiKeList and clearList, and neither notifies the view, so callers follow them with
 * notifyDataSetChanged.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevex.api.bean.GB_FY_BlsVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系电话列表：房源归属经纪人（GB_FY_BlsVm）的姓名、身份和电话
 */
public class XFTelListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Holds entries in insertion order; duplicates added twice are shown twice.
	 */
	private List<GB_FY_BlsVm> list = new ArrayList<GB_FY_BlsVm>();

	public XFTelListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 追加，null或空列表不变
	 */
	public void addXiKeList(List<GB_FY_BlsVm> beanList) {
		if (beanList != null && beanList.size() > 0) {
			list.addAll(beanList);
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
			convertView = View.inflate(context, R.layout.item_xftel_list, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_tel = (TextView) convertView.findViewById(R.id.tv_tel);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GB_FY_BlsVm vm = list.get(position);
		String name = StringUtils.isEmpty(vm.getUna()) ? "-" : vm.getUna();
		// Example: name "李四" with tag "店长" gives "李四（店长）" in full-width brackets. An empty tag
		// leaves the name alone, and a missing name still gets the tag after the dash.
		if (!StringUtils.isEmpty(vm.getBts())) {
			name = name + "（" + vm.getBts() + "）";
		}
		holder.tv_name.setText(name);
		// A missing number shows a dash instead of being left blank.
		holder.tv_tel.setText(StringUtils.isEmpty(vm.getTel()) ? "-" : vm.getTel());
		return convertView;
	}

	class ViewHolder {
		TextView tv_name;
		TextView tv_tel;
	}
}
