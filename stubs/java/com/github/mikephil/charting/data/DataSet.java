// Stand-in for the old (1.x) MPAndroidChart data set: the entries of one series, its label and
// its colours (used in turn, entry by entry).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;

public abstract class DataSet<T extends Entry> {

    private final ArrayList<T> yVals;
    private final String label;
    private ArrayList<Integer> colors = new ArrayList<>();

    public DataSet(ArrayList<T> yVals, String label) {
        this.yVals = yVals == null ? new ArrayList<T>() : yVals;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public ArrayList<T> getYVals() {
        return yVals;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setColors(ArrayList<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }
}
