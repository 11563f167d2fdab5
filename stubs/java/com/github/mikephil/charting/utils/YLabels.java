// Stand-in for the old (1.x) MPAndroidChart y-axis labels: how many, and how they are written.
package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;

public class YLabels {

    private int labelCount = 6;
    private ValueFormatter formatter;

    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    /** The label of this value: the formatter's text, or the value with at most one decimal. */
    public String format(float value) {
        return formatter != null ? formatter.getFormattedValue(value) : new DecimalFormat("#.#").format(value);
    }
}
