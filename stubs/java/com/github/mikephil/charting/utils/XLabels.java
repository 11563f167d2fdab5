// Stand-in for the old (1.x) MPAndroidChart x-axis labels: where they are drawn (under the bars).
package com.github.mikephil.charting.utils;

public class XLabels {

    public enum XLabelPosition {
        BOTTOM
    }

    private XLabelPosition position = XLabelPosition.BOTTOM;

    public void setPosition(XLabelPosition position) {
        this.position = position;
    }
}
