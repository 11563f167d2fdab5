/*
 * Builds a three-column picker from the city array held by CityArea. Tapping a city fills the
 * second-level column, and tapping one of those fills the area column. A tap that completes the
 * choice reports city, second-level area and area to the listener and dismisses the dialog.
 * Callers configure it with the setters and then open it with selectCityArea or selectCity, whose
 * arguments are kept in fields and read when the view is created. Each column's items and
 * highlighted row live in a NameAdapter, and the reported selection is read back from those
 * adapters.
 */
package com.dalbevex.esferp.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.bean.SyAreaVm;
import com.dalbevex.api.bean.SyCityVm;
import com.dalbevex.api.bean.SySecondAreaVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.config.CityArea;
import com.dalbevex.esferp.util.ConstDefine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks a city, then a second-level area (东/西/南/北…), then an area, from config.CityArea, in
 * three side-by-side lists. The filter form can also offer "附近" (1/2/3 km), "全城" and "不限"
 * (the whole second-level area, reported as a null area). selectCity picks a city only.
 */
public class CityAreaDialog extends DialogFragment {

    public interface CityAreaSelectorListener {
        void onCityAreaSelected(SyCityVm city, SySecondAreaVm secondArea, SyAreaVm area);
    }

    /**
     * Optional; with none set, a completed choice just closes the dialog.
     */
    private CityAreaSelectorListener mListener;
    private String mTitle;
    private boolean mCancelSelected;
    private View mAnchor;
    /**
     * Pixel offsets added to the anchor's position in onStart.
     */
    private int mAnchorX, mAnchorY;

    /**
     * When true, the second and third columns are hidden and a city tap completes the choice.
     */
    private boolean mCityOnly;
    private boolean mShowNearby, mShowAllOfCity, mShowAnyArea;
    /**
     * Preselections, read once in onCreateView; the live selection is kept by the adapters, not by
     * these fields.
     */
    private SyCityVm mCity;
    private SySecondAreaVm mSecondArea;
    private SyAreaVm mArea;

    private NameAdapter mCityAdapter = new NameAdapter();
    private NameAdapter mSecondAdapter = new NameAdapter();
    private NameAdapter mAreaAdapter = new NameAdapter();

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Adds a "取消" button that closes the dialog without a selection.
     */
    public void setCancelSelected(boolean cancelSelected) {
        mCancelSelected = cancelSelected;
    }

    /**
     * Shows the dialog right under the anchor, moved by x and y pixels.
     */
    public void setAnchor(View anchor, int x, int y) {
        mAnchor = anchor;
        mAnchorX = x;
        mAnchorY = y;
    }

    public void setOnCityAreaSelectorListener(CityAreaSelectorListener listener) {
        mListener = listener;
    }

    /**
     * city, secondArea and area are preselected (each may be null). nearby adds "附近" with its
     * radii, allOfCity adds "全城", anyArea adds "不限" to each second-level area.
     */
    public void selectCityArea(FragmentManager fm, SyCityVm city, SySecondAreaVm secondArea, SyAreaVm area,
                               boolean nearby, boolean allOfCity, boolean anyArea) {
        mCityOnly = false;
        mCity = city;
        mSecondArea = secondArea;
        mArea = area;
        mShowNearby = nearby;
        mShowAllOfCity = allOfCity;
        mShowAnyArea = anyArea;
        // The fields must be set before show, because onCreateView reads them when the fragment
        // builds its view.
        show(fm, "CityAreaDialog");
    }

    public void selectCity(FragmentManager fm, SyCityVm city) {
        mCityOnly = true;
        mCity = city;
        show(fm, "CityAreaDialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_city_area, container, false);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(mTitle);
        tvTitle.setVisibility(mTitle == null ? View.GONE : View.VISIBLE);

        View btnCancel = view.findViewById(R.id.btn_cancel);
        // The cancel button dismisses without calling the listener.
        btnCancel.setVisibility(mCancelSelected ? View.VISIBLE : View.GONE);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ListView lvCity = (ListView) view.findViewById(R.id.lv_city);
        ListView lvSecond = (ListView) view.findViewById(R.id.lv_second_area);
        ListView lvArea = (ListView) view.findViewById(R.id.lv_area);
        lvCity.setAdapter(mCityAdapter);
        lvSecond.setAdapter(mSecondAdapter);
        lvArea.setAdapter(mAreaAdapter);
        lvSecond.setVisibility(mCityOnly ? View.GONE : View.VISIBLE);
        lvArea.setVisibility(mCityOnly ? View.GONE : View.VISIBLE);

        SyCityVm[] cities = CityArea.getInstance().getCityArea();
        // With no cached cities the city column is empty, and no other column gets filled.
        mCityAdapter.setItems(cities == null ? new ArrayList<Object>() : new ArrayList<Object>(Arrays.asList(cities)));
        mCityAdapter.select(mCity);
        // Preselection cascades: the second-level column is filled only when the city matched, and
        // the area column only when the second-level area matched, because each list depends on
        // the one before it.
        if (mCityAdapter.getSelected() != null && !mCityOnly) {
            showSecondAreas((SyCityVm) mCityAdapter.getSelected());
            mSecondAdapter.select(mSecondArea);
            if (mSecondAdapter.getSelected() != null) {
                showAreas((SySecondAreaVm) mSecondAdapter.getSelected());
                mAreaAdapter.select(mArea);
            }
        }

        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                SyCityVm city = (SyCityVm) mCityAdapter.getItem(position);
                // setSelected only highlights the row; later taps report the selection by reading
                // it back from this adapter.
                mCityAdapter.setSelected(position);
                if (mCityOnly) {
                    finish(city, null, null);
                } else {
                    showSecondAreas(city);
                    // Clearing the area column stops areas of an earlier second-level area from
                    // being tapped under the new city; showSecondAreas has already reset the
                    // second-level selection.
                    mAreaAdapter.setItems(new ArrayList<Object>());
                }
            }
        });
        lvSecond.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                SySecondAreaVm second = (SySecondAreaVm) mSecondAdapter.getItem(position);
                mSecondAdapter.setSelected(position);
                // AllOfCity is matched by identity and completes the choice with no area.
                if (second == ConstDefine.AllOfCity) {
                    finish((SyCityVm) mCityAdapter.getSelected(), second, null);
                    return;
                }
                showAreas(second);
                // A second-level area with no areas produces an empty column, so the choice
                // completes here with a null area instead of waiting for a tap that cannot come.
                if (mAreaAdapter.getCount() == 0)
                    finish((SyCityVm) mCityAdapter.getSelected(), second, null);
            }
        });
        lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The item may be the null "不限" entry, which is reported as a null area.
                finish((SyCityVm) mCityAdapter.getSelected(), (SySecondAreaVm) mSecondAdapter.getSelected(),
                        (SyAreaVm) mAreaAdapter.getItem(position));
            }
        });
        return view;
    }

    private void showSecondAreas(SyCityVm city) {
        List<Object> items = new ArrayList<Object>();
        // Nearby and AllOfCity come first, in that order, ahead of the city's own second-level
        // areas.
        if (mShowNearby)
            items.add(ConstDefine.NearbyArea);
        if (mShowAllOfCity)
            items.add(ConstDefine.AllOfCity);
        if (city.getSecondAreas() != null)
            items.addAll(city.getSecondAreas());
        mSecondAdapter.setItems(items);
    }

    private void showAreas(SySecondAreaVm second) {
        List<Object> items = new ArrayList<Object>();
        if (second == ConstDefine.NearbyArea) {
            items.add(ConstDefine.Nearby1Km);
            items.add(ConstDefine.Nearby2Km);
            items.add(ConstDefine.Nearby3Km);
        } else if (second.getAreas() != null && second.getAreas().size() > 0) {
            // The null item stands for "不限" and is added only when the second-level area has
            // areas; with none, the column stays empty, which the click handler treats as a
            // completed choice.
            if (mShowAnyArea)
                items.add(null);
            items.addAll(second.getAreas());
        }
        mAreaAdapter.setItems(items);
    }

    private void finish(SyCityVm city, SySecondAreaVm secondArea, SyAreaVm area) {
        if (mListener != null)
            mListener.onCityAreaSelected(city, secondArea, area);
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Example: an anchor at window position (0, 200), 48 px tall, with offsets (0, 10), puts
        // the dialog's top-left corner at x 0, y 258.
        if (mAnchor != null) {
            int[] location = new int[2];
            mAnchor.getLocationInWindow(location);
            // TOP | START makes lp.x and lp.y offsets from the window's top-left corner rather
            // than from its centre.
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.x = location[0] + mAnchorX;
            lp.y = location[1] + mAnchor.getHeight() + mAnchorY;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            lp.width = (int) (dm.widthPixels * 0.9f);
        }
        // The height is 60% of the screen in both cases, for example 1152 px on a screen 1920 px
        // tall.
        lp.height = (int) (dm.heightPixels * 0.6f);
        window.setAttributes(lp);
    }

    /**
     * Null is the "不限" row. Any item that is not a city or a second-level area is cast to
     * SyAreaVm, so every column item must be one of these three types or null.
     */
    private static String nameOf(Object item) {
        if (item == null)
            return "不限";
        if (item instanceof SyCityVm)
            return ((SyCityVm) item).getName();
        if (item instanceof SySecondAreaVm)
            return ((SySecondAreaVm) item).getName();
        return ((SyAreaVm) item).getName();
    }

    /**
     * One column: the names of its items, the selected one highlighted.
     */
    private class NameAdapter extends BaseAdapter {

        private List<Object> mItems = new ArrayList<Object>();
        /**
         * -1 means nothing is selected; getSelected also returns null for any position outside the
         * list.
         */
        private int mSelected = -1;

        void setItems(List<Object> items) {
            mItems = items;
            // New items always clear the selection, because the old position would point at a
            // different item.
            mSelected = -1;
            notifyDataSetChanged();
        }

        void setSelected(int position) {
            mSelected = position;
            notifyDataSetChanged();
        }

        Object getSelected() {
            return mSelected >= 0 && mSelected < mItems.size() ? mItems.get(mSelected) : null;
        }

        /**
         * Selects the item that is the given one, or failing that has its name.
         */
        void select(Object item) {
            // A null preselection leaves the current selection as it is, so it never highlights
            // the "不限" row.
            if (item == null)
                return;
            // indexOf, which uses equals, is tried first. Only if it finds nothing does the loop
            // fall back to the first item with the same name, stopping once index is set.
            int index = mItems.indexOf(item);
            for (int i = 0; index < 0 && i < mItems.size(); i++) {
                // The null "不限" row is skipped, so a name match never lands on it.
                if (mItems.get(i) != null && nameOf(item) != null && nameOf(item).equals(nameOf(mItems.get(i))))
                    index = i;
            }
            // If neither search matches, index stays -1 and the column is left with nothing
            // selected.
            setSelected(index);
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = (TextView) convertView;
            // A recycled TextView is reused as it is, and a new one gets padding and vertical
            // centring; text and colours are set for every row.
            if (tv == null) {
                tv = new TextView(parent.getContext());
                int pad = LocalDisplay.dp2px(12);
                tv.setPadding(pad, pad, pad, pad);
                tv.setGravity(Gravity.CENTER_VERTICAL);
            }
            tv.setText(nameOf(mItems.get(position)));
            boolean selected = position == mSelected;
            tv.setTextColor(selected ? 0xff208dff : 0xff333333);
            tv.setBackgroundColor(selected ? 0xffeeeeee : Color.WHITE);
            return tv;
        }
    }
}
