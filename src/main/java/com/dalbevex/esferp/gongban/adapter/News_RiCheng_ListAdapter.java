/*
 * Lists today's schedule entries from SyPlanDailyEdit, each row showing a time, a plan type and
 * content text. The content is the joined items when there are any, otherwise the remark. Data is
 * appended through addXiKeList after clearList, and rows are reused through a ViewHolder tag.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevex.api.bean.SyPlanDailyEdit;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页的今日日程：时间、计划类型和内容
 */
public class News_RiCheng_ListAdapter extends BaseAdapter {

    /**
     * Rows in display order.
     */
    private List<SyPlanDailyEdit> list = new ArrayList<SyPlanDailyEdit>();
    /**
     * Used only to inflate rows.
     */
    private Context context;

    public News_RiCheng_ListAdapter(Context context) {
        this.context = context;
    }

    public void addXiKeList(List<SyPlanDailyEdit> beanList) {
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
            convertView = View.inflate(context, R.layout.news_richeng_list_item, null);
            holder = new ViewHolder();
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SyPlanDailyEdit mod = list.get(position);
        // An empty time shows "-" while an empty type shows nothing, so every field is reset on a
        // reused row.
        holder.tv_time.setText(StringUtils.isEmpty(mod.getHm()) ? "-" : mod.getHm());
        holder.tv_type.setText(StringUtils.isEmpty(mod.getPty()) ? "" : mod.getPty());
        // 内容有多条时逐行显示，没有内容时显示备注
        if (mod.getConts() != null && mod.getConts().size() > 0) {
            // One item per line, so ["A", "B"] shows as two lines.
            holder.tv_content.setText(TextUtils.join("\n", mod.getConts()));
        } else {
            // An empty remark gives empty text rather than keeping the previous row's content.
            holder.tv_content.setText(StringUtils.isEmpty(mod.getRemark()) ? "" : mod.getRemark());
        }
        return convertView;
    }

    /**
     * Holds the time, type and content views.
     */
    static class ViewHolder {
        TextView tv_time, tv_type, tv_content;
    }
}
