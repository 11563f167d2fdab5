/*
 * One row of the ranking list: the layout is inflated once, and bindView writes the rank number,
 * the name and the formatted amount.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalbevex.api.bean.SyEmployeeRankVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.fragment.TongJiFragment;
import com.dalbevex.esferp.util.DoubleUtil;

/**
 * 部门业绩排行的一行：名次、部门、业绩
 */
public class RankView {

	private View mView;
	private TextView mTvRank;
	private TextView mTvName;
	private TextView mTvNum;

	public RankView(Activity activity) {
		mView = LayoutInflater.from(activity).inflate(R.layout.view_rank, null);
		mTvRank = (TextView) mView.findViewById(R.id.tv_rank);
		mTvName = (TextView) mView.findViewById(R.id.tv_name);
		mTvNum = (TextView) mView.findViewById(R.id.tv_num);
	}

	public View getView() {
		return mView;
	}

	/**
	 * position 从 0 开始，显示为第 position+1 名；金额的写法与月度业绩前三名相同。
	 */
	public void bindView(SyEmployeeRankVm vm, int position) {
		// The rank is written before the null check, so position 0 shows "1" even when vm is null;
		// in that case the row keeps whatever name and amount it showed before.
		mTvRank.setText(String.valueOf(position + 1));
		if (vm == null)
			return;
		mTvName.setText(vm.getName());
		// The amount goes through DoubleUtil.formatTosepara and then TongJiFragment.subZeroAndDot,
		// the same chain the monthly top-three view uses.
		mTvNum.setText(TongJiFragment.subZeroAndDot(DoubleUtil.formatTosepara(vm.getAmount())));
	}
}
