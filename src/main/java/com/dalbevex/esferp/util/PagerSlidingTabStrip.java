/*
 * A horizontal tab bar bound to a ViewPager. setViewPager builds one equal-width TextView tab per
 * page from the adapter's titles and registers a page listener. Scroll callbacks store the page
 * and offset, scroll the bar and redraw the underline between the two tabs involved; selection
 * changes only recolor the tabs, and tab clicks set the pager's page. Tabs are built once, so the
 * adapter must be set on the pager before setViewPager is called.
 */
package com.dalbevex.esferp.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidcube.util.LocalDisplay;

/**
 * Tab strip over a ViewPager: one tab per page titled by the adapter's getPageTitle. Tapping a
 * tab shows its page, and an underline follows the pager as it scrolls.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int SELECTED_COLOR = 0xff208dff;
    private static final int NORMAL_COLOR = 0xff666666;

    private LinearLayout mTabsContainer;
    private ViewPager mPager;
    /**
     * Written by the page listener and read in onDraw to place the underline.
     */
    private int mCurrentPosition;
    private float mPositionOffset;
    private Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches the tab row to the full width when the tabs fit.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Required so onDraw runs and paints the underline.
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCurrentPosition = position;
                mPositionOffset = positionOffset;
                scrollToTab(position, positionOffset);
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // Color changes on selection only, not during a drag.
                updateTabStyles(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        // A pager with no adapter produces an empty strip.
        int count = adapter == null ? 0 : adapter.getCount();
        int pad = LocalDisplay.dp2px(12);
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 gives each tab an equal share of the row width.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        // Starts in step with the pager's current page, since no scroll callback has arrived yet.
        mCurrentPosition = mPager.getCurrentItem();
        updateTabStyles(mCurrentPosition);
    }

    private void updateTabStyles(int selected) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(i == selected ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    private void scrollToTab(int position, float offset) {
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Keeps the moving tab centered: left 300, width 100, offset 0.5 and strip width 400
            // give scrollTo(200); HorizontalScrollView clamps values that fall out of range.
            scrollTo(tab.getLeft() + (int) (tab.getWidth() * offset) - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentPosition);
        if (tab == null)
            return;
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        // Slides the underline toward the next tab: edges 0 to 100, next tab 100 to 220 and offset
        // 0.25 give 25 to 130.
        if (next != null && mPositionOffset > 0f) {
            left += (next.getLeft() - left) * mPositionOffset;
            right += (next.getRight() - right) * mPositionOffset;
        }
        int height = getHeight();
        mIndicatorPaint.setColor(Color.LTGRAY);
        // A 1 px gray baseline across the whole row, then a 3 dp underline in the selected color
        // on top of it.
        canvas.drawRect(0, height - 1, mTabsContainer.getWidth(), height, mIndicatorPaint);
        mIndicatorPaint.setColor(SELECTED_COLOR);
        canvas.drawRect(left, height - LocalDisplay.dp2px(3), right, height, mIndicatorPaint);
    }
}
