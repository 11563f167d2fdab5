/*
 * Adds paging to a pull-to-refresh ListView: the subclass loads data and reports each finished
 * page through loadComplete(cp, pc). That call records the page and whether more follow; reaching
 * the end of the list or tapping the footer then requests the next page through getPage, with
 * mLoadingMore blocking a second request until the next loadComplete. onInitialPage resets the
 * paging state. After each load, an empty list swaps the content for the hint and a non-empty one
 * swaps back.
 */
package com.dalbevex.esferp.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.esferp.gongban.util.PtrScreenContent;

/**
 * Paged pull-to-refresh list. Page 1 comes from loadInitialPage or a pull; while
 * loadComplete(cp, pc) reports cp below pc, scrolling to the end (or tapping the footer) asks
 * for page cp + 1. After a load an empty list shows the hint.
 */
public abstract class PtrlListContent extends PtrScreenContent {

    private ListView mListView;
    private TextView mTvFooter;
    /**
     * Last loaded page number; a refresh restarts it at 1.
     */
    private int mCurrentPage = 1;
    private boolean mHasMore;
    /**
     * True from a next-page request until loadComplete, so repeated scroll callbacks trigger only
     * one request.
     */
    private boolean mLoadingMore;

    public PtrlListContent(Context context) {
        this(context, new ListView(context));
    }

    protected PtrlListContent(Context context, ListView listView) {
        super(context, listView);
        mListView = listView;

        // The text sits in a wrapper layout, so when it is hidden the footer collapses to nothing
        // while staying attached; it is added as a non-selectable footer.
        LinearLayout footer = new LinearLayout(context);
        mTvFooter = new TextView(context);
        mTvFooter.setGravity(Gravity.CENTER);
        mTvFooter.setTextColor(Color.GRAY);
        mTvFooter.setText("加载更多");
        mTvFooter.setVisibility(View.GONE);
        footer.addView(mTvFooter, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(44)));
        mTvFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadNextPage();
            }
        });
        mListView.addFooterView(footer, null, false);

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last row, footer included, is visible: for example first 10 plus
                // 10 visible reaches a total of 20. onScroll runs often, so loadNextPage does the
                // real checks.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount)
                    loadNextPage();
            }
        });
    }

    public ListView getListView() {
        return mListView;
    }

    @Override
    protected void onInitialPage() {
        // A fresh first page hides the footer until loadComplete(cp, pc) says more pages exist.
        mCurrentPage = 1;
        mHasMore = false;
        mLoadingMore = false;
        updateFooter();
    }

    private void loadNextPage() {
        if (!mHasMore || mLoadingMore)
            return;
        // Set before the request, so the footer shows the loading text at once.
        mLoadingMore = true;
        updateFooter();
        getPage(mCurrentPage + 1, true);
    }

    @Override
    public void loadComplete() {
        super.loadComplete();
        // Any finished load, successful or not, clears the loading flag so the next page can be
        // asked for again.
        mLoadingMore = false;
        updateFooter();
        if (getDataCount() == 0)
            showHint();
        else if (isHintShowing())
            showContent();
    }

    /**
     * cp is the page just loaded and pc the page count; more pages follow while cp < pc.
     */
    public void loadComplete(int cp, int pc) {
        // Page 2 of 5 leaves more to load; page 5 of 5, or any cp at or above pc, hides the
        // footer.
        mCurrentPage = cp;
        mHasMore = cp < pc;
        loadComplete();
    }

    private void updateFooter() {
        mTvFooter.setVisibility(mHasMore ? View.VISIBLE : View.GONE);
        mTvFooter.setText(mLoadingMore ? "正在加载..." : "加载更多");
    }

    private int getDataCount() {
        ListAdapter adapter = mListView.getAdapter();
        if (adapter == null)
            return 0;
        // The adapter the ListView returns counts header and footer views as rows: with one
        // footer, a count of 21 means 20 data rows.
        return adapter.getCount() - mListView.getHeaderViewsCount() - mListView.getFooterViewsCount();
    }
}
