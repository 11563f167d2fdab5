/*
 * Wraps a content view in a vertical frame, with a pull header above it and, laid over the
 * content, a hint text and a loading panel. A pull or loadInitialPage first calls onInitialPage,
 * then getPage with page 1. Only loadComplete collapses a refreshing header, because a new drag
 * cannot start while the header is refreshing; so every load started here needs a matching
 * loadComplete. Two flags keep loads apart: the frame's mHeaderRefreshing blocks new pulls from
 * the start of any refresh until collapse, and mRefreshing blocks a second pull-triggered load.
 */
package com.dalbevex.esferp.gongban.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;

/**
 * Pull-to-refresh holder for a content view that fills the screen. Pulling down while the content
 * is at its top, or calling loadInitialPage, asks the subclass for page 1 through getPage; the
 * caller ends the load with loadComplete. Over the content it can show a loading state or a hint
 * (an empty result). PtrScrollContent and PtrlListContent build on it for scroll and list content.
 */
public abstract class PtrScreenContent {

    /**
     * Header texts: the first shows while the drag is shorter than the header height, the second
     * once it reaches it, and the third while a load runs.
     */
    private static final String PULL_TEXT = "下拉刷新";
    private static final String RELEASE_TEXT = "松开刷新";
    private static final String REFRESHING_TEXT = "正在刷新...";

    protected Context mContext;
    protected View mBody;
    private PtrFrame mFrame;
    private View mLoadingView;
    private TextView mTvLoading;
    private TextView mTvHint;
    /**
     * Set by a pull-triggered load and cleared by loadComplete; loadInitialPage leaves it alone.
     */
    private boolean mRefreshing;

    public PtrScreenContent(Context context, int layoutResId) {
        // Inflating with a null parent drops the layout root's own layout params; the body gets
        // MATCH_PARENT params when it is added to the holder.
        this(context, LayoutInflater.from(context).inflate(layoutResId, null));
    }

    public PtrScreenContent(Context context, View body) {
        mContext = context;
        mBody = body;
        mFrame = new PtrFrame(context);

        // Children of the holder stack in the order they are added, so the loading panel covers
        // the hint and the hint covers the body.
        FrameLayout holder = new FrameLayout(context);
        holder.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mTvHint = new TextView(context);
        mTvHint.setGravity(Gravity.CENTER);
        mTvHint.setTextColor(Color.GRAY);
        mTvHint.setCompoundDrawablePadding(LocalDisplay.dp2px(10));
        mTvHint.setText("暂无数据");
        mTvHint.setVisibility(View.GONE);
        holder.addView(mTvHint, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout loading = new LinearLayout(context);
        loading.setOrientation(LinearLayout.VERTICAL);
        loading.setGravity(Gravity.CENTER);
        loading.setBackgroundColor(Color.WHITE);
        // A clickable loading panel consumes taps, so they do not reach the content underneath
        // while it shows.
        loading.setClickable(true);
        loading.addView(new ProgressBar(context));
        mTvLoading = new TextView(context);
        mTvLoading.setTextColor(Color.GRAY);
        loading.addView(mTvLoading);
        loading.setVisibility(View.GONE);
        mLoadingView = loading;
        holder.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Height 0 with weight 1 makes the holder take all the height the header leaves free.
        mFrame.addView(holder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    /**
     * Loads one page. page starts at 1; refresh asks for fresh data rather than a cached copy.
     */
    protected abstract void getPage(int page, boolean refresh);

    public View getView() {
        return mFrame;
    }

    public void setBackgroundResource(int resId) {
        mFrame.setBackgroundResource(resId);
    }

    public void loadInitialPage(boolean refresh) {
        loadInitialPage(refresh, true);
    }

    /**
     * Reloads from page 1; showRefreshing keeps the pull header open as "正在刷新..." until
     * loadComplete.
     */
    public void loadInitialPage(boolean refresh, boolean showRefreshing) {
        onInitialPage();
        // setRefreshing also marks the header as refreshing, which makes canPull false, so no pull
        // can start until loadComplete.
        if (showRefreshing)
            mFrame.setRefreshing();
        // Unlike a pull, this path neither checks nor sets mRefreshing.
        getPage(1, refresh);
    }

    /**
     * Called before page 1 is requested again.
     */
    protected void onInitialPage() {
    }

    public void loadComplete() {
        // Resetting mRefreshing here is what allows the next pull-triggered load.
        mRefreshing = false;
        mFrame.collapse();
        mLoadingView.setVisibility(View.GONE);
    }

    public void showContent() {
        mLoadingView.setVisibility(View.GONE);
        mTvHint.setVisibility(View.GONE);
    }

    public void showHint() {
        mLoadingView.setVisibility(View.GONE);
        mTvHint.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        showLoading("正在加载...");
    }

    public void showLoading(int resId) {
        showLoading(mContext.getString(resId));
    }

    private void showLoading(String text) {
        // Each show method keeps the hint and the loading panel from showing together.
        mTvHint.setVisibility(View.GONE);
        mTvLoading.setText(text);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    public void setHint(String hint) {
        mTvHint.setText(hint);
    }

    public void setHintdrawtop(int resId) {
        mTvHint.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    protected boolean isHintShowing() {
        return mTvHint.getVisibility() == View.VISIBLE;
    }

    /**
     * The view whose top decides whether a downward drag is a pull; a view that cannot scroll up
     * always allows it.
     */
    protected View getScrollTarget() {
        return mBody;
    }

    private void onPullRefresh() {
        // Drops a pull that arrives while an earlier pull-triggered load is still running.
        if (mRefreshing)
            return;
        mRefreshing = true;
        onInitialPage();
        getPage(1, true);
    }

    /**
     * Vertical layout of the pull header and the content. A downward drag that starts with the
     * content at its top opens the header; released past its full height it refreshes.
     */
    private class PtrFrame extends LinearLayout {

        private TextView mHeader;
        private int mHeaderHeight;
        private int mTouchSlop;
        private float mStartY;
        private boolean mDragging;
        private boolean mHeaderRefreshing;

        PtrFrame(Context context) {
            super(context);
            setOrientation(VERTICAL);
            // Movement under the platform touch slop counts as a tap, not a drag.
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            mHeaderHeight = LocalDisplay.dp2px(50);
            mHeader = new TextView(context);
            mHeader.setGravity(Gravity.CENTER);
            mHeader.setTextColor(Color.GRAY);
            mHeader.setText(PULL_TEXT);
            // The header starts at zero height, hidden, and grows only during a drag or a refresh.
            addView(mHeader, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }

        private void setHeaderHeight(int height) {
            mHeader.getLayoutParams().height = height;
            mHeader.requestLayout();
        }

        void setRefreshing() {
            mHeaderRefreshing = true;
            mHeader.setText(REFRESHING_TEXT);
            setHeaderHeight(mHeaderHeight);
        }

        void collapse() {
            mHeaderRefreshing = false;
            mHeader.setText(PULL_TEXT);
            setHeaderHeight(0);
        }

        private boolean canPull() {
            View target = getScrollTarget();
            // canScrollVertically(-1) is false when the target is already at its top, and only
            // then does a downward drag become a pull.
            return !mHeaderRefreshing && (target == null || !target.canScrollVertically(-1));
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mStartY = ev.getY();
                    mDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Once a downward move passes the slop and a pull is allowed, returning true
                    // takes the gesture from the child. The child receives ACTION_CANCEL, and
                    // later events come to onTouchEvent with mStartY still set from this DOWN.
                    if (!mDragging && ev.getY() - mStartY > mTouchSlop && canPull()) {
                        mDragging = true;
                    }
                    break;
                default:
                    break;
            }
            return mDragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mStartY = ev.getY();
                    // Returning true for ACTION_DOWN keeps the frame receiving the gesture when no
                    // child took it.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!mDragging && ev.getY() - mStartY > mTouchSlop && canPull())
                        mDragging = true;
                    if (mDragging) {
                        // The header grows at half the finger distance. Example: if 50dp is 150px,
                        // a 200px drag gives a 100px header with PULL_TEXT, and releasing then
                        // collapses it; a 300px drag gives 150px, RELEASE_TEXT and a refresh.
                        int height = (int) Math.max(0, (ev.getY() - mStartY) / 2);
                        mHeader.setText(height >= mHeaderHeight ? RELEASE_TEXT : PULL_TEXT);
                        setHeaderHeight(height);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mDragging) {
                        mDragging = false;
                        // The decision uses the last height set during the drag, compared with the
                        // full header height.
                        if (mHeader.getLayoutParams().height >= mHeaderHeight) {
                            // Calling setRefreshing first matters: if getPage finished and called
                            // loadComplete synchronously, the collapse still comes last.
                            setRefreshing();
                            onPullRefresh();
                        } else {
                            collapse();
                        }
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
