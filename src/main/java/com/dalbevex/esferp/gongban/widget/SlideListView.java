package com.dalbevex.esferp.gongban.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * ListView whose rows slide left under a horizontal swipe, uncovering whatever part of the row is
 * laid out past its right edge (e.g. a delete button). One row is open at a time; a swipe back,
 * or touching another row, closes it.
 */
public class SlideListView extends ListView {

    private int mTouchSlop;
    private float mDownX, mDownY;
    private int mStartScroll;
    private View mTouchItem;
    private View mOpenItem;
    private boolean mSliding;

    public SlideListView(Context context) {
        this(context, null);
    }

    public SlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * How far the row can slide: the part of its children beyond its own width.
     */
    private static int slideRange(View item) {
        if (!(item instanceof ViewGroup))
            return 0;
        ViewGroup group = (ViewGroup) item;
        int right = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            right = Math.max(right, group.getChildAt(i).getRight());
        }
        return Math.max(0, right - group.getWidth());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mSliding = false;
            int position = pointToPosition((int) mDownX, (int) mDownY);
            mTouchItem = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            if (mOpenItem != null && mOpenItem != mTouchItem) {
                mOpenItem.scrollTo(0, 0);
                mOpenItem = null;
            }
            mStartScroll = mTouchItem == null ? 0 : mTouchItem.getScrollX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startSlide(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean startSlide(MotionEvent ev) {
        if (!mSliding && mTouchItem != null && slideRange(mTouchItem) > 0) {
            float dx = Math.abs(ev.getX() - mDownX);
            float dy = Math.abs(ev.getY() - mDownY);
            if (dx > mTouchSlop && dx > dy) {
                mSliding = true;
                // The list stops its own scroll and click handling for this gesture.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
        }
        return mSliding;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && startSlide(ev)) {
            int range = slideRange(mTouchItem);
            int x = (int) (mStartScroll + mDownX - ev.getX());
            mTouchItem.scrollTo(Math.max(0, Math.min(range, x)), 0);
            return true;
        }
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mSliding) {
            mSliding = false;
            int range = slideRange(mTouchItem);
            boolean open = mTouchItem.getScrollX() > range / 2;
            mTouchItem.scrollTo(open ? range : 0, 0);
            mOpenItem = open ? mTouchItem : null;
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
