/*
 * Lists TransactionVm rows, each drawn by an XbJiaoYiListItemView that is stored in the row's tag
 * for reuse. The single Type value chooses which bind method fills every row. Call setType before
 * the list draws; changing it later affects all rows at the next redraw. Data is replaced by
 * calling clearDemandList and then addDemandList.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalbevex.api.bean.TransactionVm;
import com.dalbevex.esferp.gongban.view.XbJiaoYiListItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易列表适配器。Type 选择行的绑定方式：2 诚意金、4 成交、5 售后，其它（1）按订单绑定。
 */
public class DaiDingDanAdapter extends BaseAdapter {

    /**
     * Defaults to 0, and 0 takes the default branch, so rows bind as orders until setType is
     * called.
     */
    private int Type;
    private List<TransactionVm> List = new ArrayList<>();

    public void setType(int type) {
        this.Type = type;
    }

    public void clearDemandList() {
        List.clear();
    }

    /**
     * A null or empty page leaves the list unchanged.
     */
    public void addDemandList(java.util.List<TransactionVm> list) {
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
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XbJiaoYiListItemView itemView;
        if (convertView == null) {
            // The parent's context is cast to Activity, so this throws ClassCastException if the
            // list view was built with any other context.
            itemView = new XbJiaoYiListItemView((Activity) parent.getContext());
            convertView = itemView.getView();
            convertView.setTag(itemView);
        } else {
            itemView = (XbJiaoYiListItemView) convertView.getTag();
        }

        TransactionVm vm = List.get(position);
        // Only 2, 4 and 5 have their own binding. Any other value, such as 1, 3 or 0, binds
        // through bindDingDanList.
        switch (Type) {
            case 2:
                itemView.bindChengYiList(vm);
                break;
            case 4:
                itemView.bindChengJiaoList(vm);
                break;
            case 5:
                itemView.bindShouHouList(vm);
                break;
            default:
                itemView.bindDingDanList(vm);
                break;
        }
        return convertView;
    }
}
