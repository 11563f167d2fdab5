/*
 * One horizontal line of text cells, one cell per string, each cell equally wide. setStrings
 * rebuilds the whole line; setSplitString cuts a single string into cells first.
 */
package com.dalbevex.esferp.gongban.view;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.esferp.R;

import java.util.Arrays;
import java.util.List;

/**
 * 一行文字：每个字符串一格，等宽并排（如 "区域：xx"、"总价：xx" 两格一行）
 */
public class StringRowView extends LinearLayout {

	public StringRowView(Context context) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
	}

	/**
	 * 重新生成本行，每个字符串一格
	 */
	public void setStrings(List<String> strings) {
		// Drops the previous cells, so repeated calls replace the line instead of adding to it.
		removeAllViews();
		int padding = LocalDisplay.dp2px(8);
		for (String str : strings) {
			TextView tv = new TextView(getContext());
			tv.setText(str);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tv.setTextColor(getResources().getColor(R.color.content_text_color));
			tv.setPadding(padding, padding / 2, padding, padding / 2);
			// Width 0 with weight 1 splits the line evenly: three strings each get a third,
			// whatever their text length.
			addView(tv, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	/**
	 * 按分隔符拆成多格，如 "标签\t内容"
	 */
	public void setSplitString(String str, String split) {
		// split is a regular expression (String.split), and trailing empty parts are dropped:
		// "区域：xx\t总价：yy" with "\t" gives two cells, "a\t" gives one. A null str gives one empty
		// cell.
		setStrings(Arrays.asList(str == null ? new String[] { "" } : str.split(split)));
	}
}
