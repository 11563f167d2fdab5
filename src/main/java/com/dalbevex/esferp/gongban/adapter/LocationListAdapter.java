/*
 * Builds a location picker with a fixed first row, NO_LOCATION, then the history entry when one is
 * set, then the search results. getItem maps positions across these three parts, and getView ticks
 * and colours the row that matches mSelected. Call setSelected, setHistory or setLocationResult
 * and then notifyDataSetChanged, because none of them redraws the list.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.bean.LocationInfo;
import com.dalbevex.esferp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择位置的列表：第一行"不显示位置"（String），然后是上次的位置（若有），再是定位附近的地点。
 * 与当前选中的位置同名同坐标的行打勾。
 */
public class LocationListAdapter extends BaseAdapter {
    /**
     * The first row's text; its row is ticked when no location is selected.
     */
    private static final String NO_LOCATION = "不显示位置";

    /**
     * Null means "no location", which ticks the first row.
     */
    private LocationInfo mSelected;
    /**
     * When non-null, it takes position 1 and pushes every result down by one.
     */
    private LocationInfo mHistory;
    private List<LocationInfo> mResult = new ArrayList<LocationInfo>();

    public void setSelected(LocationInfo selected) {
        mSelected = selected;
    }

    public void setHistory(LocationInfo history) {
        mHistory = history;
    }

    /**
     * null（定位失败）与空表一样，只剩"不显示位置"和上次的位置
     */
    public void setLocationResult(List<LocationInfo> result) {
        mResult.clear();
        if (result != null) mResult.addAll(result);
    }

    @Override
    public int getCount() {
        // For example, a history entry plus 5 results gives 1 + 1 + 5 = 7 rows.
        return 1 + (mHistory != null ? 1 : 0) + mResult.size();
    }

    @Override
    public Object getItem(int position) {
        if (position == 0) return NO_LOCATION;
        if (mHistory != null) {
            if (position == 1) return mHistory;
            // Shifts past the history row. With history, position 3 becomes 2 and reads
            // mResult.get(1); without history, position 3 reads mResult.get(2).
            position--;
        }
        return mResult.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        // The cast holds because this adapter only ever returns plain TextViews.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            // 12dp of padding on every side, converted to pixels.
            int p = LocalDisplay.dp2px(12);
            tv.setPadding(p, p, p, p);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        Object item = getItem(position);
        // Rows show toString, so a LocationInfo's display text is whatever its toString returns.
        tv.setText(item.toString());
        // The string row counts as selected exactly when mSelected is null.
        boolean selected = item instanceof LocationInfo ? isSelected((LocationInfo) item) : mSelected == null;
        tv.setTextColor(context.getResources().getColor(selected ? R.color.app_blue : R.color.content_text_color));
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, selected ? R.mipmap.tick : 0, 0);
        return tv;
    }

    private boolean isSelected(LocationInfo info) {
        // A match needs equal text and exactly equal latitude and longitude, so a history entry
        // and a result that match in all three are both ticked.
        return mSelected != null && String.valueOf(mSelected).equals(String.valueOf(info))
                && mSelected.getLatitude() == info.getLatitude() && mSelected.getLongitude() == info.getLongitude();
    }
}
