/*
 * Lists SyExamList items in XbShengQingListItemView rows, with the binding chosen by Type. ShenPi
 * (1) routes to getShenPiView, which calls bindShenPiList, and ShenQing (2) routes to
 * getShenQingView, which calls bindDaiKanList. Both paths create the item view once per row and
 * keep it in the row's tag for reuse.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalbevex.api.bean.SyExamList;
import com.dalbevex.esferp.gongban.view.XbShengQingListItemView;

import java.util.ArrayList;
import java.util.List;

public class XbShenQingListAdapter extends BaseAdapter {

    private final int ShenPi = 1;
    private final int ShenQing = 2;
    /**
     * Set only by a constructor, so one adapter uses the same binding for every row for its whole
     * lifetime; the no-arg constructor leaves it at 0.
     */
    private int Type;
    private List<SyExamList> List = new ArrayList<>();

    public XbShenQingListAdapter() {

    }

    public XbShenQingListAdapter(int Type) {
        this.Type = Type;
    }

    public void clearDemandList() {
        List.clear();
    }

    /**
     * Appends, ignoring a null or empty list; neither this method nor clearDemandList calls
     * notifyDataSetChanged.
     */
    public void addDemandList(java.util.List<SyExamList> list) {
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

        // For example, an adapter built with 2 sends every position to getShenQingView.
        if (Type == ShenPi) {
            return getShenPiView(position, convertView, parent);
        } else if (Type == ShenQing) {
            return getShenQingView(position, convertView, parent);
        }

        return convertView;
    }

    private View getShenPiView(int position, View convertView, ViewGroup parent) {
        XbShengQingListItemView itemView = null;
        if (convertView == null) {
            // The cast needs the list's context to be an Activity, or it throws
            // ClassCastException.
            itemView = new XbShengQingListItemView((Activity) parent.getContext());
            View view = itemView.getView();
            convertView = view;
            convertView.setTag(itemView);
        } else {
            itemView = (XbShengQingListItemView) convertView.getTag();
        }

        if (null != itemView) {
            itemView.bindShenPiList(List.get(position));
        }
        return convertView;
    }

    private View getShenQingView(int position, View convertView, ViewGroup parent) {
        XbShengQingListItemView itemView = null;
        if (convertView == null) {
            itemView = new XbShengQingListItemView((Activity) parent.getContext());
            View view = itemView.getView();
            convertView = view;
            convertView.setTag(itemView);
        } else {
            itemView = (XbShengQingListItemView) convertView.getTag();
        }

        if (null != itemView) {
            // Uses the same view class as the ShenPi path but a different bind method.
            itemView.bindDaiKanList(List.get(position));
        }
        return convertView;
    }
}
