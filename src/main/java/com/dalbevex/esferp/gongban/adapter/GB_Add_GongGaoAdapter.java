/*
 * Backs a list view with GB_Add_GongGaoListItem rows, each drawn by a GB_Add_GongGao_XinXiItemView
 * kept in the row view's tag and bound with its item and position. Items are appended by
 * addDemandList and dropped by clearDemandList.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalbevex.api.bean.GB_Add_GongGaoListItem;
import com.dalbevex.esferp.gongban.view.GB_Add_GongGao_XinXiItemView;

import java.util.ArrayList;
import java.util.List;

public class GB_Add_GongGaoAdapter extends BaseAdapter {

    //需求列表list
    private List<GB_Add_GongGaoListItem> List = new ArrayList<GB_Add_GongGaoListItem>();

    private int Type = 1;

    public void clearDemandList() {
        List.clear();
    }

    public void addDemandList(List<GB_Add_GongGaoListItem> demands) {
        // Null or empty input leaves the list unchanged.
        if (demands != null && demands.size() > 0) {
            List.addAll(demands);
        }
    }

    public void setType(int type) {
        this.Type = type;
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
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return setFangYuanXinXi(position, convertView, parent);
    }

    private View setFangYuanXinXi(int position, View convertView, ViewGroup parent) {
        View view;
        GB_Add_GongGao_XinXiItemView itemView;
        if (convertView == null) {
            // The cast requires the parent's context to be an Activity; any other context type
            // throws ClassCastException here.
            itemView = new GB_Add_GongGao_XinXiItemView((Activity) parent.getContext());
            view = itemView.getView();
            view.setTag(itemView);
        } else {
            view = convertView;
            itemView = (GB_Add_GongGao_XinXiItemView) convertView.getTag();
        }
        // A reused view without the item view in its tag is returned without binding.
        if (itemView != null) {
            itemView.bindDemand(List.get(position), position);
        }
        return view;
    }

}
