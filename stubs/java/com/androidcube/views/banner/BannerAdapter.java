// Stand-in for the androidcube banner adapter: the pages of a SliderBanner, one view per slide.
package com.androidcube.views.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class BannerAdapter extends PagerAdapter {

    /** The view of the slide at this position. */
    public abstract View getView(LayoutInflater inflater, int position);

    /** The dot that the slide at this position lights. */
    public int getPositionForIndicator(int position) {
        return position;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(LayoutInflater.from(container.getContext()), position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // The slides are rebuilt on every data change, since the ads behind them may change.
        return POSITION_NONE;
    }
}
