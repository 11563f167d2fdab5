/*
 * Pull-to-refresh content whose body is a ScrollView wrapping the given view, built either from a
 * layout id or from a ready view. The superclass receives the ScrollView and keeps it as mBody,
 * which this class casts back to reach it.
 */
package com.dalbevex.esferp.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dalbevex.esferp.gongban.util.PtrScreenContent;

/**
 * Pull-to-refresh content that scrolls: the given layout or view inside a ScrollView.
 */
public abstract class PtrScrollContent extends PtrScreenContent {

    private ScrollView mScrollView;

    public PtrScrollContent(Context context, int layoutResId) {
        // Inflated with no parent, so the layout params come from the addView call in the other
        // constructor.
        this(context, LayoutInflater.from(context).inflate(layoutResId, null));
    }

    public PtrScrollContent(Context context, View content) {
        super(context, new ScrollView(context));
        mScrollView = (ScrollView) mBody;
        // fillViewport stretches short content to the full height; width matches the parent and
        // height wraps, so taller content scrolls.
        mScrollView.setFillViewport(true);
        mScrollView.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public ScrollView getmScrollView() {
        return mScrollView;
    }
}
