/*
 * Lists SyListContentVm items in XbSubRenYuanListItemView rows and passes the constructor's flag
 * to every bind. Each row's item view is created once and kept in the row's tag for reuse when the
 * row is recycled.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalbevex.api.bean.SyListContentVm;
import com.dalbevex.esferp.gongban.view.XbSubRenYuanListItemView;

import java.util.ArrayList;
import java.util.List;

public class XbSubRenYuanListAdapter extends BaseAdapter {
    /**
     * False when the no-arg constructor is used; it cannot change later, so every row gets the
     * same value.
     */
    private boolean flag;
    private List<SyListContentVm> List = new ArrayList<>();

    public XbSubRenYuanListAdapter() {

    }

    public XbSubRenYuanListAdapter(boolean flag) {
        this.flag = flag;

    }

    public void clearDemandList() {
        List.clear();
    }

    /**
     * Appends, ignoring a null or empty list; the caller must call notifyDataSetChanged
     * afterwards.
     */
    public void addDemandList(java.util.List<SyListContentVm> list) {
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XbSubRenYuanListItemView itemView = null;
        if (convertView == null) {
            // The cast needs the list's context to be an Activity, or it throws
            // ClassCastException.
            itemView = new XbSubRenYuanListItemView((Activity) parent.getContext());
            View view = itemView.getView();
            convertView = view;
            convertView.setTag(itemView);
        } else {
            itemView = (XbSubRenYuanListItemView) convertView.getTag();
        }

        if (null != itemView) {
            itemView.bindDaiKanList(List.get(position), flag);
        }
        return convertView;
    }
}
