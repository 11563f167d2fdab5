/*
 * Turns a list of BrokerChatSummary objects into chat rows. Each row shows the partner's icon,
 * name, online state, a preview of the last message with its time, and an unread badge; tapping
 * the row opens ChatBrokerActivity for that partner. Callers refill the data with
 * clearChatSummaryList and addChatSummaryList, or patch online flags with updateOnlineStatus. None
 * of these methods call notifyDataSetChanged, so the caller must call it afterwards. getView
 * reuses row views through a ViewHolder kept in the view tag.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.api.bean.SyBrokerOnlineList;
import com.dalbevex.api.bean.SyBrokerOnlineVm;
import com.dalbevex.api.bean.SyChatMessageVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.bean.BrokerChatSummary;
import com.dalbevex.esferp.gongban.activity.ChatBrokerActivity;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 私信列表：每个聊天对象一行，显示最后一条私信、未读数和在线状态，点击进入聊天
 */
public class ChatSummaryListAdapter extends BaseAdapter {

    /**
     * The Activity is used both to inflate rows and as the starting point for the chat screen
     * opened on tap.
     */
    private Activity context;
    /**
     * Rows are kept in display order, so a list position is also the index used by getItem and
     * getView.
     */
    private List<BrokerChatSummary> mSummaryList = new ArrayList<BrokerChatSummary>();

    public ChatSummaryListAdapter(Activity context) {
        this.context = context;
    }

    public void clearChatSummaryList() {
        mSummaryList.clear();
    }

    /**
     * Appends after the existing rows without checking for duplicates, so clearChatSummaryList
     * must come first when replacing a page. A null list is ignored.
     */
    public void addChatSummaryList(List<BrokerChatSummary> list) {
        if (list != null) {
            mSummaryList.addAll(list);
        }
    }

    /**
     * 按经纪人ID更新在线状态
     */
    public void updateOnlineStatus(SyBrokerOnlineList list) {
        if (list == null) {
            return;
        }
        // Compares every online entry with every summary, so the cost is entries × rows. Each
        // summary whose broker id equals the entry id takes its ol value. Summaries with no
        // matching entry keep their old state, and every summary's broker id must be non-null for
        // equals to work.
        for (SyBrokerOnlineVm vm : list) {
            for (BrokerChatSummary summary : mSummaryList) {
                if (summary.getChatBroker().getId().equals(vm.getId())) {
                    summary.getChatBroker().setOl(vm.getOl());
                }
            }
        }
    }

    @Override
    public int getCount() {
        return mSummaryList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSummaryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent; the list view attaches the row itself.
            convertView = View.inflate(context, R.layout.chat_summary_list_item, null);
            holder = new ViewHolder();
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_online = (TextView) convertView.findViewById(R.id.tv_online);
            holder.tv_message = (TextView) convertView.findViewById(R.id.tv_message);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_badge = (TextView) convertView.findViewById(R.id.tv_badge);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BrokerChatSummary summary = mSummaryList.get(position);
        // The default icon is set first, so a reused row drops the previous broker's picture
        // before this broker's icon is applied.
        UiHelper.setImage(R.drawable.default_icon1, holder.iv_icon, null);
        UiHelper.setImage(summary.getChatBroker().getIcon(), holder.iv_icon, null);
        holder.tv_name.setText(StringUtils.isEmpty(summary.getChatBroker().getNa()) ? "-" : summary.getChatBroker().getNa());
        // Only ol == 1 counts as online. Every other value, including a default of 0, shows
        // offline.
        holder.tv_online.setText(summary.getChatBroker().getOl() == 1 ? "在线" : "离线");
        SyChatMessageVm message = summary.getLastChatMessage();
        // Without a last message both fields are cleared; otherwise a reused row would keep the
        // previous chat's text and time.
        if (message == null) {
            holder.tv_message.setText("");
            holder.tv_time.setText("");
        } else {
            holder.tv_message.setText(ChatBrokerActivity.getSummaryText(message.getCon()));
            holder.tv_time.setText(StringUtils.friendlyTime(message.getSt(), false));
        }
        // The badge text comes from badgeNumber, and the badge is shown only for counts above
        // zero. For example, 0 hides it and 3 shows it.
        holder.tv_badge.setText(StringUtils.badgeNumber(summary.getUnreadedCount()));
        holder.tv_badge.setVisibility(summary.getUnreadedCount() > 0 ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind and captures this position's summary, so a reused
        // row opens the broker it now shows rather than an earlier one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatBrokerActivity.show(context, summary.getChatBroker());
            }
        });
        return convertView;
    }

    /**
     * Caches the six child views of a row, so findViewById runs only when a row is first inflated.
     */
    static class ViewHolder {
        ImageView iv_icon;
        TextView tv_name, tv_online, tv_message, tv_time, tv_badge;
    }
}
