/*
 * Keeps every loaded option in mDataList and shows only the filtered subset in mShowList, which
 * getCount, getItem and getView all read. Options are plain strings or SyHouseRepositorySubVm
 * units, and nameOf turns both into the text used for matching and display. Adding data reruns
 * screen immediately, but setKey does not. A caller that changes the key therefore calls screen
 * and then notifyDataSetChanged.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.bean.SyHouseRepositorySubVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 栋、单元、楼层、门牌号的选择列表。项为 String，单元为 SyHouseRepositorySubVm；
 * setKey 后 screen 只留名称含关键字的项，关键字为空时留全部。
 */
public class SearchAdConfigAdapter extends BaseAdapter {
    private Context mContext;
    private List<Object> mDataList = new ArrayList<Object>();
    /**
     * Rebuilt from scratch by screen, keeping the order of mDataList.
     */
    private List<Object> mShowList = new ArrayList<Object>();
    private String mKey;

    public SearchAdConfigAdapter(Context context) {
        mContext = context;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public void screen() {
        mShowList.clear();
        for (Object obj : mDataList) {
            // The test is a case-sensitive substring match on the shown name. Example: key "2"
            // keeps "12" and "2单元" but drops "3".
            if (StringUtils.isEmpty(mKey) || nameOf(obj).contains(mKey)) {
                mShowList.add(obj);
            }
        }
    }

    public void addStrDataList(List<String> list) {
        if (list != null) mDataList.addAll(list);
        screen();
    }

    public void addObjDataList(List<SyHouseRepositorySubVm> list) {
        if (list != null) mDataList.addAll(list);
        screen();
    }

    /**
     * Both lists are emptied, so getCount is zero at once without calling screen.
     */
    public void clearData() {
        mDataList.clear();
        mShowList.clear();
    }

    private String nameOf(Object obj) {
        if (obj instanceof SyHouseRepositorySubVm) {
            // Units are matched and shown by their unit number turned into text.
            return String.valueOf(((SyHouseRepositorySubVm) obj).getUnitNo());
        }
        return String.valueOf(obj);
    }

    @Override
    public int getCount() {
        return mShowList.size();
    }

    @Override
    public Object getItem(int position) {
        return mShowList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(mContext);
            int p = LocalDisplay.dp2px(12);
            tv.setPadding(p, p, p, p);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setTextColor(mContext.getResources().getColor(R.color.content_text_color));
        }
        tv.setText(nameOf(mShowList.get(position)));
        return tv;
    }
}
