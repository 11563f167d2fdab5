// Stand-in for the superluo TextBannerView: one line of text at a time, moving on to the next
// line every few seconds.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewAnimator;

import java.util.List;

/**
 * Holds one single-line TextView per string and, with two or more, shows the next every three
 * seconds; play cancels any pending step first, so repeated calls never stack timers.
 */
public class TextBannerView extends ViewAnimator {

    private static final long INTERVAL = 3000;

    private final Runnable mShowNext = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, INTERVAL);
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows these lines in turn. */
    public void setDatas(List<String> datas) {
        removeAllViews();
        for (String line : datas) {
            TextView tv = new TextView(getContext());
            tv.setText(line);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        play();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mShowNext);
        super.onDetachedFromWindow();
    }

    private void play() {
        removeCallbacks(mShowNext);
        if (getChildCount() > 1) {
            postDelayed(mShowNext, INTERVAL);
        }
    }
}
