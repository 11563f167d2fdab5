/*
 * Binds each SyPlanDailyEdit to an XbAddRiJiHuaItemView that is kept as the row's tag and reused
 * on recycling. While binding, the adapter remembers the view that shows position 0, and getDate
 * reads the plan back only from that view. getDate therefore returns null until the list has drawn
 * its first row.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalbevex.api.bean.SyPlanDailyEdit;
import com.dalbevex.esferp.gongban.view.XbAddRiJiHuaItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增/编辑日计划的编辑行，每行一个 XbAddRiJiHuaItemView，编辑直接写进所绑定的计划对象
 */
public class XbAddRiJiHuaItemAdapter extends BaseAdapter {

    /**
     * This field is named List and shadows java.util.List inside the class, which is why
     * addDemandList spells out the full type name.
     */
    private List<SyPlanDailyEdit> List = new ArrayList<>();
    /**
     * 第一行的编辑行，保存时从它取计划
     */
    private XbAddRiJiHuaItemView mFirstItemView;

    public void clearDemandList() {
        List.clear();
    }

    /**
     * 追加，null 或空列表不变
     */
    public void addDemandList(java.util.List<SyPlanDailyEdit> list) {
        if (null != list && list.size() > 0) {
            List.addAll(list);
        }
    }

    /**
     * 要保存的计划：第一行校验过的计划（没选日期时提示并返回null），还没有行时为null
     */
    public SyPlanDailyEdit getDate() {
        if (mFirstItemView == null) {
            return null;
        }
        return mFirstItemView.getDate();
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
        XbAddRiJiHuaItemView itemView;
        if (convertView == null) {
            // The cast requires the list's context to be an Activity, because XbAddRiJiHuaItemView
            // is built from one.
            itemView = new XbAddRiJiHuaItemView((Activity) parent.getContext());
            convertView = itemView.getView();
            convertView.setTag(itemView);
        } else {
            itemView = (XbAddRiJiHuaItemView) convertView.getTag();
        }
        itemView.bindJihua(List.get(position));
        // Reset on every bind of position 0, so after recycling it points to whichever view
        // currently shows the first plan.
        if (position == 0) {
            mFirstItemView = itemView;
        }
        return convertView;
    }
}
