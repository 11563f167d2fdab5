// Stand-in for the old (1.x) MPAndroidChart marker: a view built from a layout, shown by a chart
// over the entry the user touched. A subclass fills it in refreshContent.
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        View.inflate(context, layoutResource, this);
    }

    /** Shows this entry of the data set at dataSetIndex. */
    public abstract void refreshContent(Entry e, int dataSetIndex);
}
