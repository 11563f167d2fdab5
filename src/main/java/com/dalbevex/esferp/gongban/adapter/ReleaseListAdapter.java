/*
 * Keeps release entries in an in-memory list that callers fill with addGuangBoList and empty with
 * clear, and renders each entry as a release_list_item row with name, content and a friendly time.
 * The brief flag is fixed at construction and only touches a row when its views are first
 * inflated. The type-tag flag is read on every getView, so setShowTypeTag takes effect on the next
 * redraw. Neither clear nor addGuangBoList notifies the list view, so callers follow them with
 * notifyDataSetChanged.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevex.api.bean.SyMyReleaseVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布列表（广播）：发布人、内容和时间，可显示类别标签
 */
public class ReleaseListAdapter extends BaseAdapter {

    /** 显示全部发布 */
    public static final int VIEW_ALL = 1;

    /**
     * Grows only through addGuangBoList, which skips a null list but keeps duplicate entries.
     */
    private List<SyMyReleaseVm> mReleaseList = new ArrayList<SyMyReleaseVm>();
    /** 简略显示：内容只显示一行 */
    private boolean mBrief;
    /**
     * Read on every bind; while it is false, the type label is hidden on every row.
     */
    private boolean mShowTypeTag;
    /** 尚未加载过列表时为0 */
    private int mViewType;

    public ReleaseListAdapter(boolean brief) {
        mBrief = brief;
    }

    public void setShowTypeTag(boolean showTypeTag) {
        mShowTypeTag = showTypeTag;
    }

    public int getViewType() {
        return mViewType;
    }

    /**
     * Only stores the value; within this adapter only getViewType reads it back, and rendering
     * ignores it.
     */
    public void setViewType(int viewType) {
        mViewType = viewType;
    }

    public void clear() {
        mReleaseList.clear();
    }

    public void addGuangBoList(List<SyMyReleaseVm> list) {
        if (list != null) {
            mReleaseList.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return mReleaseList.size();
    }

    @Override
    public Object getItem(int position) {
        return mReleaseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an entry's id changes when the list is cleared and refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.release_list_item, null);
            holder = new ViewHolder();
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            // Set only when the holder is created, and recycled rows keep it; this holds because
            // mBrief is assigned only in the constructor.
            if (mBrief) {
                holder.tv_content.setSingleLine(true);
                holder.tv_content.setEllipsize(TextUtils.TruncateAt.END);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SyMyReleaseVm model = mReleaseList.get(position);
        // 2 广播
        if (mShowTypeTag && model.getRt() == 2) {
            holder.tv_type.setText("广播");
            holder.tv_type.setVisibility(View.VISIBLE);
        } else {
            // Hiding here also resets recycled rows that showed the label for an earlier item.
            holder.tv_type.setVisibility(View.GONE);
        }
        // A missing name shows a dash while missing content shows blank, so every row still shows
        // some author text.
        holder.tv_name.setText(StringUtils.isEmpty(model.getUna()) ? "-" : model.getUna());
        holder.tv_content.setText(StringUtils.isEmpty(model.getCon()) ? "" : model.getCon());
        holder.tv_time.setText(StringUtils.friendlyTime(model.getCt(), true));
        return convertView;
    }

    static class ViewHolder {
        TextView tv_type, tv_name, tv_content, tv_time;
    }
}
