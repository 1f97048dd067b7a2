package com.lorrovik.footstapp.customviews.endlesslist;

import android.widget.AbsListView;

/**
 * Asks for the next page when the list is scrolled near its end. Pages are counted from 0; the
 * first page is requested by the owner, so onLoadMore starts at page 1.
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {

    /**
     * Rows left below the visible ones when the next page is requested.
     */
    private static final int VISIBLE_THRESHOLD = 5;

    private int mCurrentPage;
    private int mPreviousTotalItemCount;
    private boolean mLoading;

    public EndlessScrollListener() {
        reset();
    }

    /**
     * Starts again at page 0, for a new query.
     */
    public void reset() {
        mCurrentPage = 0;
        mPreviousTotalItemCount = 0;
        mLoading = true;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A grown list means the requested page arrived.
        if (mLoading && totalItemCount > mPreviousTotalItemCount) {
            mLoading = false;
            mPreviousTotalItemCount = totalItemCount;
        }
        if (!mLoading && firstVisibleItem + visibleItemCount + VISIBLE_THRESHOLD >= totalItemCount) {
            mCurrentPage++;
            mLoading = true;
            onLoadMore(mCurrentPage, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public abstract void onLoadMore(int page, int totalItemsCount);
}
