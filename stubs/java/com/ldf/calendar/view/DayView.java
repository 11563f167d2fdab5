// Stand-in for the ldf calendar's DayView: a day cell built from a layout. A subclass binds
// the day to the layout's views in refreshContent() and makes new cells in copy().
package com.ldf.calendar.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.Day;

public abstract class DayView extends RelativeLayout implements IDayRenderer {

    protected final int layoutResource;
    protected Day day;

    public DayView(Context context, int layoutResource) {
        super(context);
        this.layoutResource = layoutResource;
        View.inflate(context, layoutResource, this);
    }

    @Override
    public void setDay(Day day) {
        this.day = day;
        refreshContent();
    }

    /** Shows {@link #day} in the layout's views. */
    public abstract void refreshContent();
}
