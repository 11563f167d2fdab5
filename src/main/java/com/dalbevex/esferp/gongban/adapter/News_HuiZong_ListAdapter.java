/*
 * Shows reminder summaries, three name and count groups per row, copied directly from the getters
 * of a News_HuiZongVm. Data is appended through addXiKeList after clearList, and rows are reused
 * through a ViewHolder tag.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevex.api.bean.News_HuiZongVm;
import com.dalbevex.esferp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页的提醒汇总：每行三组，名称在上、数量在下
 */
public class News_HuiZong_ListAdapter extends BaseAdapter {

    /**
     * Rows in display order.
     */
    private List<News_HuiZongVm> list = new ArrayList<News_HuiZongVm>();
    /**
     * Used only to inflate rows.
     */
    private Context context;

    public News_HuiZong_ListAdapter(Context context) {
        this.context = context;
    }

    public void addXiKeList(List<News_HuiZongVm> beanList) {
        // Appends; a null list is ignored.
        if (beanList != null) {
            list.addAll(beanList);
        }
    }

    public void clearList() {
        list.clear();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent; the list view attaches the row.
            convertView = View.inflate(context, R.layout.news_huizong_list_item, null);
            holder = new ViewHolder();
            holder.tv_n = (TextView) convertView.findViewById(R.id.tv_n);
            holder.tv_t = (TextView) convertView.findViewById(R.id.tv_t);
            holder.tv_n1 = (TextView) convertView.findViewById(R.id.tv_n1);
            holder.tv_t1 = (TextView) convertView.findViewById(R.id.tv_t1);
            holder.tv_n2 = (TextView) convertView.findViewById(R.id.tv_n2);
            holder.tv_t2 = (TextView) convertView.findViewById(R.id.tv_t2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        News_HuiZongVm mod = list.get(position);
        // Every field is written on each bind, so a reused row keeps none of the previous row's
        // values.
        holder.tv_n.setText(mod.getN());
        holder.tv_t.setText(mod.getT());
        holder.tv_n1.setText(mod.getN1());
        holder.tv_t1.setText(mod.getT1());
        holder.tv_n2.setText(mod.getN2());
        holder.tv_t2.setText(mod.getT2());
        return convertView;
    }

    /**
     * Holds the three N/T text pairs of the row layout.
     */
    static class ViewHolder {
        TextView tv_n, tv_t, tv_n1, tv_t1, tv_n2, tv_t2;
    }
}
