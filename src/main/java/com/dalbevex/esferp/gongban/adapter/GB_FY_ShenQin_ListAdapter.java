/*
 * Shows application records as rows of four text fields, with a divider under every row except the
 * last. Callers fill it through addXiKeList, optionally capped to a leading count, and empty it
 * with clearList before a reload.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevex.api.bean.GB_ShenQin_Vm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class GB_FY_ShenQin_ListAdapter extends BaseAdapter {

    private Context context;
    private List<GB_ShenQin_Vm> list = new ArrayList<>();// 存放返回的数据的集合
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public GB_FY_ShenQin_ListAdapter(Context context) {
        this.context = context;
    }

    /**
     * A len of -1 appends every item; any other value appends only the first len items. For
     * example, five items with len 3 add items 0 to 2, a len above the size adds all of them, and
     * 0 or any other negative adds none.
     */
    public void addXiKeList(List<GB_ShenQin_Vm> XiKemodList,int len) {
        if (XiKemodList != null && XiKemodList.size() > 0) {
            if (len == -1) {
               list.addAll(XiKemodList);
            } else {
                for (int i=0;i < XiKemodList.size();i++) {
                    if (i < len)
                    list.add(XiKemodList.get(i));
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder vh = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_fy_shenqin_list, null);
            vh = new ViewHolder();
            vh.tv_h1 = (TextView) convertView
                    .findViewById(R.id.tv_h1);
            vh.tv_h2_1 = (TextView) convertView
                    .findViewById(R.id.tv_h2_1);
            vh.tv_h2_2 = (TextView) convertView
                    .findViewById(R.id.tv_h2_2);
            vh.tv_h2_3 = (TextView) convertView
                    .findViewById(R.id.tv_h2_3);
            vh.v_xiahuaxian = (View) convertView
                    .findViewById(R.id.v_xiahuaxian);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final GB_ShenQin_Vm mod = list.get(position);

        // Each empty field shows "-" so no cell is left blank.
        vh.tv_h1.setText(StringUtils.isEmpty(mod.getAtp()) ? "-" : mod.getAtp());
        vh.tv_h2_1.setText(StringUtils.isEmpty(mod.getUna()) ? "-" : mod.getUna());
        vh.tv_h2_2.setText(StringUtils.isEmpty(mod.getDt()) ? "-" : mod.getDt());
        vh.tv_h2_3.setText(StringUtils.isEmpty(mod.getStan()) ? "-" : mod.getStan());
        // Hides the divider on the last row only: with four rows, position 3 gives 3+1 == 4 and
        // hides it. Both branches set it because rows are recycled.
        if ((position+1) == list.size()) {
            vh.v_xiahuaxian.setVisibility(View.GONE);
        } else {
            vh.v_xiahuaxian.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_h1;
        TextView tv_h2_1;
        TextView tv_h2_2;
        TextView tv_h2_3;
        View v_xiahuaxian;
    }
}
