/*
 * Base adapter for lists whose rows are one padded TextView; a subclass supplies only text() to
 * turn an item into its label. The list passed in is stored as the same reference, not a copy.
 * Edits the caller makes to it show up after notifyDataSetChanged, and getCount always reflects
 * its current size.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.esferp.R;

import java.util.List;

/**
 * 纯文字的列表行，数据是画面自己的列表：每行显示 text(该项)
 */
public abstract class TextRowAdapter<T> extends BaseAdapter {

	private final Context mContext;
	private final List<T> mItems;
	/**
	 * Applied in sp units when a row view is first created; recycled rows keep the size they were
	 * created with.
	 */
	private final int mTextSizeSp;

	public TextRowAdapter(Context context, List<T> items, int textSizeSp) {
		mContext = context;
		mItems = items;
		mTextSizeSp = textSizeSp;
	}

	/**
	 * Called on every bind, for new and recycled rows alike, to produce that row's text.
	 */
	protected abstract CharSequence text(T item);

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = (TextView) convertView;
		if (tv == null) {
			tv = new TextView(mContext);
			int padding = LocalDisplay.dp2px(12);
			tv.setPadding(padding, padding, padding, padding);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp);
			tv.setTextColor(mContext.getResources().getColor(R.color.content_text_color));
			// Styling runs only for newly created views; a recycled convertView already carries
			// it.
			tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
		}
		tv.setText(text(mItems.get(position)));
		return tv;
	}
}
