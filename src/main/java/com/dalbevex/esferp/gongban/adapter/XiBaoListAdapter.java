/*
 * Shows SyHappyNewspaperViewModel items in XBXiBaoItemView rows, each bound with bindXiBao. Each
 * row's item view is created once and kept in the row's tag for reuse when the row is recycled.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalbevex.api.bean.SyHappyNewspaperViewModel;
import com.dalbevex.esferp.ui.view.XBXiBaoItemView;

import java.util.ArrayList;
import java.util.List;

public class XiBaoListAdapter extends BaseAdapter {
    private List<SyHappyNewspaperViewModel> mHaiBaoList = new ArrayList<>();

    public void clearHaiBaoList() {
        mHaiBaoList.clear();
    }

    /**
     * Appends, ignoring a null or empty list; use clearHaiBaoList first to replace the contents,
     * and call notifyDataSetChanged after either method.
     */
    public void addHaiBaoList(List<SyHappyNewspaperViewModel> list) {
        if (null != list && list.size() > 0) {
            mHaiBaoList.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return mHaiBaoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mHaiBaoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XBXiBaoItemView itemView = null;
        if (convertView == null) {
            // The cast needs the list's context to be an Activity, or it throws
            // ClassCastException.
            itemView = new XBXiBaoItemView((Activity) parent.getContext());
            View view = itemView.getView();
            convertView = view;
            convertView.setTag(itemView);
        } else {
            itemView = (XBXiBaoItemView) convertView.getTag();
        }
        if (null != itemView) {
            itemView.bindXiBao(mHaiBaoList.get(position));
        }
        return convertView;
    }
}
