// Stand-in for the old (1.x) MPAndroidChart value formatter: turns an axis or bar value into text.
package com.github.mikephil.charting.utils;

public interface ValueFormatter {

    String getFormattedValue(float value);
}
