/*
 * Chart marker text. refreshContent shows the touched entry's value cut to an integer, with the
 * matching x-axis label on a line above it when setxVals2 was given and the index lies within it.
 */
package com.dalbevex.esferp.gongban.view;

import android.content.Context;
import android.widget.TextView;

import com.dalbevex.esferp.R;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MarkerView;

import java.util.ArrayList;

/**
 * 柱状图点中时的提示：日期和数量
 */
public class MyMarkerView extends MarkerView {

	private TextView tvContent;
	private ArrayList<String> xVals2;

	public MyMarkerView(Context context, int layoutResource) {
		super(context, layoutResource);
		tvContent = (TextView) findViewById(R.id.tvContent);
	}

	/** 与图表相同的 x 轴标签 */
	public void setxVals2(ArrayList<String> xVals2) {
		this.xVals2 = xVals2;
	}

	@Override
	public void refreshContent(Entry e, int dataSetIndex) {
		// The cast truncates: 12.9 shows as "12". With the label "03-01" at that index, the result
		// is "03-01\n12".
		String value = String.valueOf((int) e.getVal());
		int x = e.getXIndex();
		// 二至四组的条数可能多于标签
		if (xVals2 != null && x >= 0 && x < xVals2.size())
			value = xVals2.get(x) + "\n" + value;
		tvContent.setText(value);
	}
}
