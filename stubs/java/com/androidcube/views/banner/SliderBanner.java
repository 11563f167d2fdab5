// Stand-in for the androidcube SliderBanner: an image slider over a ViewPager with a row of dots
// and auto-play. It builds its pager and dots itself, so the layout needs only the bare element.
package com.androidcube.views.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

public class SliderBanner extends RelativeLayout {

    private static final long PLAY_INTERVAL = 5000;

    private final ViewPager mPager;
    private final LinearLayout mDots;
    private BannerAdapter mAdapter;

    private final Runnable mPlayNext = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter == null ? 0 : mAdapter.getCount();
            if (count > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, PLAY_INTERVAL);
        }
    };

    public SliderBanner(Context context) {
        this(context, null);
    }

    public SliderBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.setId(View.generateViewId());
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mDots = new LinearLayout(context);
        mDots.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = dp(8);
        addView(mDots, lp);

        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public void setAdapter(BannerAdapter adapter) {
        mAdapter = adapter;
        mPager.setAdapter(adapter);
    }

    /** Shows one dot a slide. */
    public void setDotNum(int num) {
        mDots.removeAllViews();
        for (int i = 0; i < num; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mDots.addView(dot, lp);
        }
        selectDot(mPager.getCurrentItem());
    }

    /** Moves to the next slide every few seconds, wrapping round at the last one. */
    public void beginPlay() {
        removeCallbacks(mPlayNext);
        postDelayed(mPlayNext, PLAY_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mPlayNext);
        super.onDetachedFromWindow();
    }

    private void selectDot(int position) {
        int selected = mAdapter == null ? position : mAdapter.getPositionForIndicator(position);
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == selected ? Color.WHITE : 0x80808080);
            mDots.getChildAt(i).setBackground(d);
        }
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
