/*
 * Shows a list of strings in XbSQAddListItemView rows, storing the item view in each row's tag so
 * recycled rows reuse it. Type picks the binding: bindDaiKanList for 1 and bindCaiGou for 2.
 * Tapping a row's delete icon broadcasts that row's string through BrokerBroadcast. The list
 * itself changes only through clearDemandList and addDemandList.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.gongban.view.XbSQAddListItemView;

import java.util.ArrayList;
import java.util.List;

public class XbSQAddListAdapter extends BaseAdapter {
    /**
     * Stays 1 when the no-arg constructor is used; a value other than 1 or 2 binds no text.
     */
    private int Type = 1;
    private List<String> List = new ArrayList<>();
    private ImageView imgDelete;

    public XbSQAddListAdapter() {

    }

    public XbSQAddListAdapter(int Type) {
        this.Type = Type;
    }

    public void clearDemandList() {
        List.clear();
    }

    /**
     * Appends rather than replaces, and ignores a null or empty list. Neither this method nor
     * clearDemandList calls notifyDataSetChanged, so the caller must.
     */
    public void addDemandList(java.util.List<String> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        XbSQAddListItemView itemView = null;
        if (convertView == null) {
            // The cast needs the list's context to be an Activity, or it throws
            // ClassCastException.
            itemView = new XbSQAddListItemView((Activity) parent.getContext());
            convertView = itemView.getView();
            convertView.setTag(itemView);
        } else {
            itemView = (XbSQAddListItemView) convertView.getTag();
        }

        if (null != itemView) {
            if (Type == 1) {
                itemView.bindDaiKanList(List.get(position));
            } else if (Type == 2) {
                itemView.bindCaiGou(List.get(position));
            }
        }
       imgDelete=itemView.getImgDelete();
        // Set again on every getView, so a recycled row broadcasts its current string rather than
        // the one it first showed.
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrokerBroadcast.broadcastDelete(List.get(position));
            }
        });
        return convertView;
    }
}
