/*
 * Lists items related to the current user, each row showing the sender, a category derived from
 * Mty, the content, and a relative time. Data is appended through addRelatedMeList after
 * clearRelatedMeList. Row views are inflated with the parent's context and reused through a
 * ViewHolder tag.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevex.api.bean.SyRelatedMe;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 与我相关列表：发送人、类别（跟进/广播）、内容和时间
 */
public class RelatedMeListAdapter extends BaseAdapter {

    /**
     * Rows in display order; a position is an index into this list.
     */
    private List<SyRelatedMe> mRelatedMeList = new ArrayList<SyRelatedMe>();

    public void clearRelatedMeList() {
        mRelatedMeList.clear();
    }

    public void addRelatedMeList(List<SyRelatedMe> list) {
        // Appends without checking duplicates; a null list is ignored.
        if (list != null) {
            mRelatedMeList.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return mRelatedMeList.size();
    }

    @Override
    public Object getItem(int position) {
        return mRelatedMeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with the list view's own context, since the adapter keeps no context of its
            // own.
            convertView = View.inflate(parent.getContext(), R.layout.related_me_list_item, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SyRelatedMe model = mRelatedMeList.get(position);
        // An empty sender name shows "-".
        holder.tv_name.setText(StringUtils.isEmpty(model.getUna()) ? "-" : model.getUna());
        // 1、3 跟进，2 广播
        if (model.getMty() == 1 || model.getMty() == 3) {
            holder.tv_type.setText("跟进");
        } else if (model.getMty() == 2) {
            holder.tv_type.setText("广播");
        } else {
            // Any other Mty clears the category, so a reused row does not keep the previous label.
            holder.tv_type.setText("");
        }
        // Empty content gives empty text, resetting a reused row.
        holder.tv_content.setText(StringUtils.isEmpty(model.getCon()) ? "" : model.getCon());
        // The time text comes from Ct through friendlyTime with true.
        holder.tv_time.setText(StringUtils.friendlyTime(model.getCt(), true));
        return convertView;
    }

    /**
     * Holds the name, type, content and time views.
     */
    static class ViewHolder {
        TextView tv_name, tv_type, tv_content, tv_time;
    }
}
