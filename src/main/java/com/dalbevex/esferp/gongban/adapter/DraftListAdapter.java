/*
 * Lists saved drafts, one row each with the draft type name and its save time. A row's delete
 * button removes that draft from DraftBox and from this list and then redraws. Rows are reused
 * without a holder, so child views are looked up on each bind, and each reused row is scrolled
 * back to closed.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.draft.DraftBox;
import com.dalbevex.esferp.draft.DraftItem;
import com.dalbevex.esferp.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿箱的列表：每行是草稿的类型和保存时间，左滑露出"删除"，删除即从草稿箱移除该草稿
 */
public class DraftListAdapter extends BaseAdapter {
    /**
     * 按 DraftItem.DRAFT_* 的值取类型名
     */
    private static final String[] TYPE_NAMES = {"", "广播", "跟进", "房源", "客源", "日报", "带看"};

    /**
     * Holds the rows; deleting a row removes it here directly.
     */
    private List<DraftItem> mDraftList = new ArrayList<DraftItem>();

    public void clearDraftList() {
        mDraftList.clear();
    }

    public void addDraftList(List<DraftItem> list) {
        // Appends; a null list is ignored.
        if (list != null) mDraftList.addAll(list);
    }

    @Override
    public int getCount() {
        return mDraftList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDraftList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent with attachToRoot false, so the layout's own parameters
            // apply.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_draft_list, parent, false);
        }
        // 复用的行可能还是滑开的
        convertView.scrollTo(0, 0);
        // Captured by the delete listener. Its getType indexes TYPE_NAMES, so only types 0 to 6
        // can be shown.
        final DraftItem item = mDraftList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_draft_type)).setText(TYPE_NAMES[item.getType()]);
        ((TextView) convertView.findViewById(R.id.tv_draft_time)).setText(StringUtils.dateToString(item.getTime(), "yyyy-MM-dd HH:mm"));
        // The listener is replaced on every bind, so a reused row deletes the draft it currently
        // shows.
        convertView.findViewById(R.id.btn_draft_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the draft from the stored box by task id, then from this list, then
                // redraws. For example, deleting one of 3 rows leaves getCount at 2.
                DraftBox.removeFromDraftBox(item.getTaskId());
                mDraftList.remove(item);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
