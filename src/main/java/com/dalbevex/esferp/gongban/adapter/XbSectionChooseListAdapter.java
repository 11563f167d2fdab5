/*
 * Shows department items in XbSectionChooseListItemView rows, each bound with bindDaiKanList. Each
 * row's item view is created once and kept in the row's tag for reuse when the row is recycled.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalbevex.api.bean.SyDepartmentJsonVm;
import com.dalbevex.esferp.gongban.view.XbSectionChooseListItemView;

import java.util.ArrayList;
import java.util.List;

public class XbSectionChooseListAdapter extends BaseAdapter {

    private List<SyDepartmentJsonVm> List = new ArrayList<>();

    public void clearDemandList() {
        List.clear();
    }

    /**
     * Appends, ignoring a null or empty list; call clearDemandList first to replace the contents,
     * then notifyDataSetChanged.
     */
    public void addDemandList(java.util.List<SyDepartmentJsonVm> list) {
        if (null != list && list.size() > 0) {
            List.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return List.size();
    }

    @Override
    public Object getItem(int position) {
        return List.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XbSectionChooseListItemView itemView = null;
        if (convertView == null) {
            // The cast needs the list's context to be an Activity, or it throws
            // ClassCastException.
            itemView = new XbSectionChooseListItemView((Activity) parent.getContext());
            View view = itemView.getView();
            convertView = view;
            convertView.setTag(itemView);
        } else {
            itemView = (XbSectionChooseListItemView) convertView.getTag();
        }

        if (null != itemView ) {
            itemView.bindDaiKanList(List.get(position));
        }
        return convertView;
    }
}
