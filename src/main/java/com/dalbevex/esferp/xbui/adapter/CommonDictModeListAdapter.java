/*
 * Adapter for a list of SyDictVm items shown as plain text rows, where the row whose display value
 * equals mSelectedName is drawn in the highlight color. Callers clear and append items, then
 * notify the list themselves, since neither method calls notifyDataSetChanged.
 */
package com.dalbevex.esferp.xbui.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.bean.SyDictVm;

import java.util.ArrayList;
import java.util.List;

/**
 * 字典项选择列表：每行显示一项的显示值，当前选中的一项以蓝色显示
 */
public class CommonDictModeListAdapter extends BaseAdapter {

    private List<SyDictVm> mList = new ArrayList<>();
    private String mSelectedName;

    public void clearHaiBaoList() {
        mList.clear();
    }

    /**
     * 追加字典项，selectedName为当前选中项的显示值
     */
    public void addHaiBaoList(List<SyDictVm> list, String selectedName) {
        if (list != null)
            mList.addAll(list);
        // Replaced on every call, even when list is null.
        mSelectedName = selectedName;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are always TextViews created below, so a recycled view can be cast directly.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(parent.getContext());
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(48)));
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(LocalDisplay.dp2px(16), 0, LocalDisplay.dp2px(16), 0);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        String name = mList.get(position).getValue();
        tv.setText(name);
        // Selection is by display value, so every item sharing that value is highlighted and a
        // null value never is.
        tv.setTextColor(name != null && name.equals(mSelectedName) ? 0xff208dff : 0xff333333);
        return tv;
    }
}
