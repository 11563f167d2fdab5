// Stand-in for the old (1.x) MPAndroidChart chart data: the x labels and the series drawn over them.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public abstract class ChartData<T extends DataSet<?>> {

    private final ArrayList<String> xVals;
    private final T dataSet;

    public ChartData(ArrayList<String> xVals, T dataSet) {
        this.xVals = xVals == null ? new ArrayList<String>() : xVals;
        this.dataSet = dataSet;
    }

    public ArrayList<String> getXVals() {
        return xVals;
    }

    public T getDataSet() {
        return dataSet;
    }
}
