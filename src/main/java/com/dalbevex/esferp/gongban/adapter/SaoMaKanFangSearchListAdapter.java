/*
 * Shows a mixed list in which SyUserInfo entries become clickable person rows and any other object
 * becomes a header row showing its String.valueOf text. setSyUserInfo replaces the whole list and
 * the search key together. getView then colours the first occurrence of that key in each name red.
 * The two row kinds report different view types, so a recycled convertView always matches the
 * item's kind, which is what lets the header branch cast it straight to TextView.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.bean.SyUserInfo;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员搜索结果：String为分组标题（如"当前搜索出来的人"），SyUserInfo为人员行，姓名中的搜索词标红
 */
public class SaoMaKanFangSearchListAdapter extends BaseAdapter {

	/**
	 * Returned by getItemViewType; the values must stay in the range 0 to getViewTypeCount() minus
	 * one, here 0 and 1.
	 */
	private static final int TYPE_TITLE = 0;
	private static final int TYPE_USER = 1;

	private Context context;
	private List<Object> list = new ArrayList<Object>();
	/**
	 * A null or empty key turns highlighting off for every row.
	 */
	private String key;

	public SaoMaKanFangSearchListAdapter(Context context) {
		this.context = context;
	}

	public void clearList() {
		list.clear();
	}

	/**
	 * 换成给定的内容（复制一份，调用方之后改它的列表不影响这里）
	 */
	public void setSyUserInfo(List<Object> data, String key) {
		list.clear();
		if (data != null) {
			list.addAll(data);
		}
		this.key = key;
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
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Anything that is not a SyUserInfo, including a null entry, is treated as a header.
		return list.get(position) instanceof SyUserInfo ? TYPE_USER : TYPE_TITLE;
	}

	@Override
	public boolean isEnabled(int position) {
		// Header rows report disabled, so the list does not treat them as clickable items.
		return getItemViewType(position) == TYPE_USER;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object obj = list.get(position);
		if (!(obj instanceof SyUserInfo)) {
			TextView tv = (TextView) convertView;
			// Header views are created in code and styled only once, when first created; recycled
			// ones keep that styling.
			if (tv == null) {
				tv = new TextView(context);
				int padding = LocalDisplay.dp2px(8);
				tv.setPadding(LocalDisplay.dp2px(12), padding, padding, padding);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
				tv.setTextColor(context.getResources().getColor(R.color.comment_text_color));
				tv.setBackgroundColor(context.getResources().getColor(R.color.app_bg));
			}
			tv.setText(String.valueOf(obj));
			return tv;
		}
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_saomakanfang_search, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_dept = (TextView) convertView.findViewById(R.id.tv_dept);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SyUserInfo user = (SyUserInfo) obj;
		String name = StringUtils.isEmpty(user.getName()) ? "-" : user.getName();
		SpannableString ss = new SpannableString(name);
		// Example: name "张三丰" with key "三" gives start 1, so the span covers index 1 up to 2
		// exclusive. Only the first match is marked, and no match gives -1, so no span is added.
		int start = StringUtils.isEmpty(key) ? -1 : name.indexOf(key);
		if (start >= 0) {
			ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_redff4a4a)), start,
					start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		holder.tv_name.setText(ss);
		String dept = StringUtils.isEmpty(user.getDept()) ? "" : user.getDept();
		// Department and role are joined with two spaces, for example "销售部" and "经理" give "销售部
		// 经理". If only one is present it stands alone, and with neither the line is empty.
		if (!StringUtils.isEmpty(user.getRole())) {
			dept = dept.length() > 0 ? dept + "  " + user.getRole() : user.getRole();
		}
		holder.tv_dept.setText(dept);
		return convertView;
	}

	class ViewHolder {
		TextView tv_name;
		TextView tv_dept;
	}
}
