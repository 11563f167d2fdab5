/*
 * Shows demand log entries one per row, filling four text views from a ViewHolder kept in each
 * reused row's tag. Entries are appended by addXiKeList, optionally limited to the first num items
 * of each batch, and removed only by clearList. Any missing text field is shown as "-".
 */
package com.dalbevex.esferp.gongban.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevex.api.bean.SyDemandLogVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for demand log rows showing date, label, user name and roles, and the content.
 */
public class GB_FY_DongTai_ListAdapter extends BaseAdapter {

    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private List<SyDemandLogVm> list = new ArrayList<SyDemandLogVm>();
    private Context context;

    public GB_FY_DongTai_ListAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * A num of -1 appends the whole batch; otherwise only items with index below num are added, so
     * num 2 on a batch of 4 adds two and num 0 adds none. Null or empty batches are ignored.
     */
    public void addXiKeList(List<SyDemandLogVm> beanList, int num) {
        if (beanList != null && beanList.size() > 0) {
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
            convertView = View.inflate(context, R.layout.item_fy_dongtai_list, null);
            holder = new ViewHolder();
            holder.tv_h1 = (TextView) convertView.findViewById(R.id.tv_h1);
            holder.tv_h1_2 = (TextView) convertView.findViewById(R.id.tv_h1_2);
            holder.tv_h2 = (TextView) convertView.findViewById(R.id.tv_h2);
            holder.tv_h3 = (TextView) convertView.findViewById(R.id.tv_h3);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SyDemandLogVm vm = list.get(position);
        holder.tv_h1.setText(StringUtils.isEmpty(vm.getDt()) ? "-" : vm.getDt());
        holder.tv_h1_2.setText(StringUtils.isEmpty(vm.getLab()) ? "-" : vm.getLab());


        // Name and roles share one text view, separated by three spaces, each replaced by "-" when
        // empty, so a row with only roles shows "-   " followed by them.
        String Name = (StringUtils.isEmpty(vm.getUna()) ? "-" : vm.getUna()) + "   ";
        Name += (StringUtils.isEmpty(vm.getRoles()) ? "-" : vm.getRoles());
        holder.tv_h2.setText(Name);
        // The content collection is joined one element per line; a null or empty collection shows
        // "-".
        holder.tv_h3.setText(vm.getCont() == null || vm.getCont().isEmpty() ? "-" : TextUtils.join("\n", vm.getCont()));
        return convertView;
    }

    class ViewHolder {
        TextView tv_h1, tv_h1_2, tv_h2, tv_h3;
    }

}
