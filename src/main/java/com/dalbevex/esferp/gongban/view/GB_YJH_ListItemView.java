/*
 * One row of the monthly plan list: the layout is inflated once, and bindDaiKanList sets its
 * single text to the item's year-month followed by " 月计划".
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalbevex.api.bean.GB_YueJiHua_Vm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.util.StringUtils;

/**
 * 月计划列表的一行：月份
 */
public class GB_YJH_ListItemView {
	protected Activity mActivity;
	private View mView;
	private TextView tvYueFen;

	public GB_YJH_ListItemView(Activity activity) {
		mActivity = activity;
		mView = LayoutInflater.from(mActivity).inflate(R.layout.gb_yjh_list_item, null);
		tvYueFen = (TextView) mView.findViewById(R.id.tv_yuefen);
	}

	public View getView() {
		return mView;
	}

	/**
	 * Type 为列表的类型，月计划列表只有一种行
	 */
	public void bindDaiKanList(GB_YueJiHua_Vm item, int Type) {
		// The text depends only on the item: a null or empty year-month shows "- 月计划".
		tvYueFen.setText((StringUtils.isEmpty(item.getYearMth()) ? "-" : item.getYearMth()) + " 月计划");
	}
}
