/*
 * One row of the property picking list, inflated once and rebound for each item. bindDaiKanList
 * writes the title and a combined code line, and on the selection list it resets the colour and
 * the tick that a reused row may still carry.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.api.bean.SyJiHuaListItem;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.util.StringUtils;

/**
 * 房源选择列表的一行：标题（tvName），编号（tvBuMen），选中标记（imgTick）
 */
public class GB_Select_FangYuanListItemView {
	protected Activity mActivity;
	private View mView;
	private TextView tvName;
	private TextView tvBuMen;
	private ImageView imgTick;

	public GB_Select_FangYuanListItemView(Activity activity) {
		mActivity = activity;
		mView = LayoutInflater.from(mActivity).inflate(R.layout.gb_select_fangyuan_list_item, null);
		tvName = (TextView) mView.findViewById(R.id.tvName);
		tvBuMen = (TextView) mView.findViewById(R.id.tvBuMen);
		imgTick = (ImageView) mView.findViewById(R.id.imgTick);
	}

	public View getView() {
		return mView;
	}

	/**
	 * isSelect为选择列表：复用的行先去掉上一行留下的选中颜色和勾
	 */
	public void bindDaiKanList(SyJiHuaListItem item, boolean isSelect) {
		// HTML "&nbsp;" entities in the title become plain spaces; a null or empty title shows
		// "-".
		String title = item.getTitle() == null ? "" : item.getTitle().replace("&nbsp;", " ");
		tvName.setText(StringUtils.isEmpty(title) ? "-" : title);
		String coding = "";
		// Codes are joined with two spaces: coding1 "A1" and coding2 "B2" give "A1  B2"; with only
		// one present that one shows alone; with neither the text is empty and the line is hidden.
		if (!StringUtils.isEmpty(item.getCoding1())) {
			coding = item.getCoding1();
		}
		if (!StringUtils.isEmpty(item.getCoding2())) {
			coding = coding.length() > 0 ? coding + "  " + item.getCoding2() : item.getCoding2();
		}
		tvBuMen.setText(coding);
		tvBuMen.setVisibility(coding.length() > 0 ? View.VISIBLE : View.GONE);
		// When isSelect is false the colours and the tick's visibility are left exactly as the row
		// last had them.
		if (isSelect) {
			tvName.setTextColor(Color.parseColor("#333333"));
			tvBuMen.setTextColor(Color.parseColor("#333333"));
			imgTick.setVisibility(View.GONE);
		}
	}
}
