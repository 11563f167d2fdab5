/*
 * Builds a row of labelled log filters: each non-empty batch added gets a leading summary entry of
 * type -1 carrying the current Total, followed by the batch, optionally cut to its first num
 * items. getView paints each entry's single text view, giving the type -1 entry a different
 * background and showing each label with its count in brackets. Total has to be set before
 * addXiKeList for the summary entry to carry it.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevex.api.bean.GB_DongTaiLog_Vm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class GB_FY_DongTaiLog_ListAdapter extends BaseAdapter {

    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private List<GB_DongTaiLog_Vm> list = new ArrayList<GB_DongTaiLog_Vm>();
    private int Total;
    private Context context;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public GB_FY_DongTaiLog_ListAdapter(Context context) {
        super();
        this.context = context;
    }


    /**
     * A num of -1 keeps the whole batch; any other value keeps items whose index is below num, so
     * 0 or another negative keeps none. A batch of 5 with num 3 adds the summary plus items 0 to
     * 2, four entries in all.
     */
    public void addXiKeList(List<GB_DongTaiLog_Vm> beanList, int num) {
        if (beanList != null && beanList.size() > 0) {
            GB_DongTaiLog_Vm vm = new GB_DongTaiLog_Vm();
            vm.setType(-1);
            vm.setLab("全部");
            // The int is taken at call time, so a later setTotal does not change this entry.
            vm.setTotal(Total);
            list.add(vm);

            if (num == -1) {
                list.addAll(beanList);
            } else {
                for (int i = 0; i < beanList.size(); i++) {
                    if (i < num) {
                        list.add(beanList.get(i));
                    }
                }
            }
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
            convertView = View.inflate(context, R.layout.item_fy_dongtailog_list, null);
            holder = new ViewHolder();
            holder.tv_h1 = (TextView) convertView.findViewById(R.id.tv_h1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GB_DongTaiLog_Vm vm = list.get(position);
        if (vm.getType() == -1) {
            holder.tv_h1.setBackgroundResource(R.drawable.yuan_50dp_button_red_st);
        } else {
            holder.tv_h1.setBackgroundResource(R.drawable.yuan_50dp_button_hui_st);
        }
        // An empty label shows "-" alone without a count; otherwise a label "A" with total 3 shows
        // A(3).
        holder.tv_h1.setText(StringUtils.isEmpty(vm.getLab()) ? "-" : vm.getLab() + "(" + vm.getTotal() + ")");
        return convertView;
    }

    class ViewHolder {
        TextView tv_h1;
    }

}
