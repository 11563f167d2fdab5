/*
 * ViewPager subclass adding no behavior; its constructors serve creation from code and from XML
 * layouts, which pass an AttributeSet.
 */
package com.dalbevex.esferp.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 图片浏览用的ViewPager
 */
public class ViewPagerExtend extends ViewPager {

    public ViewPagerExtend(Context context) {
        super(context);
    }

    public ViewPagerExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
