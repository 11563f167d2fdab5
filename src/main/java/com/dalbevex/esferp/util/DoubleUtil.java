/*
 * Formats a number with grouping separators and exactly two decimal places.
 */
package com.dalbevex.esferp.util;

import java.text.DecimalFormat;

/**
 * 数值格式化工具
 */
public class DoubleUtil {

    /**
     * 千分位分隔，保留两位小数，如 1234567.8 为 "1,234,567.80"
     */
    public static String formatTosepara(double data) {
        return new DecimalFormat("#,##0.00").format(data);
    }
}
