/*
 * Base adapter for demand rows built from SyDemandVm. getView inflates item_demand_list once per
 * new row view, puts a TagRowView into ll_tags, caches everything in a ViewHolder, and then
 * delegates to bindRow. Subclasses override bindRow and reuse the protected mList and ViewHolder;
 * DemandListAdapter1 does this to add a picture. Pages are appended with addDemandList after
 * clearDemandList.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbevex.api.bean.SyDemandVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.view.TagRowView;
import com.dalbevex.esferp.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 求购/求租列表行：租售标记（Lg），第一行描述（Cn），第二行描述（Rg），标签（Tag）
 */
public class DemandListAdapter extends BaseAdapter {

	/**
	 * 建表时的需求种类
	 */
	protected int mDemandCategory;
	/**
	 * Protected so subclasses can read rows and append to them directly.
	 */
	protected List<SyDemandVm> mList = new ArrayList<SyDemandVm>();

	public DemandListAdapter(int demandCategory) {
		mDemandCategory = demandCategory;
	}

	public void clearDemandList() {
		mList.clear();
	}

	/**
	 * 追加一页，null或空列表不变
	 */
	public void addDemandList(List<SyDemandVm> list) {
		if (list != null && list.size() > 0) {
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
		// The id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(), R.layout.item_demand_list, null);
			holder = new ViewHolder();
			holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
			holder.tv_lg = (TextView) convertView.findViewById(R.id.tv_lg);
			holder.tv_cn = (TextView) convertView.findViewById(R.id.tv_cn);
			holder.tv_rg = (TextView) convertView.findViewById(R.id.tv_rg);
			holder.tv_shikan = (TextView) convertView.findViewById(R.id.tv_shikan);
			LinearLayout ll_tags = (LinearLayout) convertView.findViewById(R.id.ll_tags);
			// The tag row is created and added once per row view and kept in the holder, so reuse
			// never stacks a second tag row into ll_tags.
			holder.tagRow = new TagRowView(parent.getContext());
			ll_tags.addView(holder.tagRow);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindRow(holder, position);
		return convertView;
	}

	/**
	 * 客源没有图片；复用的行每次都重设各项的显示
	 */
	protected void bindRow(ViewHolder holder, int position) {
		SyDemandVm vm = mList.get(position);
		// The picture and the survey label are hidden on every bind. A subclass that shows them
		// must do so after calling super.bindRow, and a reused row always starts hidden.
		holder.iv_pic.setVisibility(View.GONE);
		holder.tv_shikan.setVisibility(View.GONE);
		// The text is set even when empty; the next line then hides the view in that case.
		holder.tv_lg.setText(vm.getLg());
		holder.tv_lg.setVisibility(StringUtils.isEmpty(vm.getLg()) ? View.GONE : View.VISIBLE);
		// Cn entries are joined with single spaces, so ["3室", "90㎡"] becomes "3室 90㎡". A null list
		// gives an empty line.
		holder.tv_cn.setText(vm.getCn() == null ? "" : TextUtils.join(" ", vm.getCn()));
		holder.tv_rg.setText(vm.getRg());
		holder.tv_rg.setVisibility(StringUtils.isEmpty(vm.getRg()) ? View.GONE : View.VISIBLE);
		// The tag row appears only when there is at least one tag. A null or empty list hides it,
		// so a reused row does not keep the previous tags.
		if (vm.getTag() != null && vm.getTag().size() > 0) {
			holder.tagRow.setDemandTags1(vm.getTag(), true);
			holder.tagRow.setVisibility(View.VISIBLE);
		} else {
			holder.tagRow.setVisibility(View.GONE);
		}
	}

	/**
	 * An inner, non-static class kept protected, so subclass bindRow overrides can reach its
	 * fields.
	 */
	protected class ViewHolder {
		ImageView iv_pic;
		TextView tv_lg;
		TextView tv_cn;
		TextView tv_rg;
		TextView tv_shikan;
		TagRowView tagRow;
	}
}
