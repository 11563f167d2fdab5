// Stand-in for the old (1.x) MPAndroidChart bar series: its bars and the colour of the full-height
// shadow behind each bar.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class BarDataSet extends DataSet<BarEntry> {

    private int barShadowColor;

    public BarDataSet(ArrayList<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setBarShadowColor(int barShadowColor) {
        this.barShadowColor = barShadowColor;
    }

    public int getBarShadowColor() {
        return barShadowColor;
    }
}
