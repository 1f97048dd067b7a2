/*
 * Backs a list that grows page by page: the caller hands in rows with setData and, while
 * setShowProgressIndicator is true, one footer row is added after them. getView sends footer
 * positions to getFooterView and data positions to the subclass's getDataRowView. The footer shows
 * a progress layout, or a centered hint once its position reaches the total given to
 * setServerListSize.
 */
package com.lorrovik.footstapp.customviews.endlesslist;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrovik.footstapp.R;

import java.util.List;

public abstract class GenericEndlessListAdapter<T> extends BaseAdapter {
    /**
     * Stays -1 until the caller sets it, and any value of zero or below keeps the footer as a
     * progress row.
     */
    protected int serverListSize = -1;
    protected boolean mShowProgressIndicator = true;
    protected List<T> mDataList;
    protected Context mContext;

    public static final int VIEW_TYPE_LOADING = 0;
    public static final int VIEW_TYPE_ACTIVITY = 1;

    public GenericEndlessListAdapter(Context context) {
        mContext = context;
    }

    public void setServerListSize(int serverListSize) {
        this.serverListSize = serverListSize;
    }

    public void setShowProgressIndicator(boolean showProgressIndicator) {
        mShowProgressIndicator = showProgressIndicator;
    }

    public void setData(List<T> projects) {
        mDataList = projects;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        // mDataList is read without a null check, so setData must run before the list asks for the
        // count; 20 items with the indicator on give 21.
        return mDataList.size() + (mShowProgressIndicator ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < mDataList.size() ? VIEW_TYPE_ACTIVITY : VIEW_TYPE_LOADING;
    }

    @Override
    public T getItem(int position) {
        return getItemViewType(position) == VIEW_TYPE_ACTIVITY ? mDataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return getItemViewType(position) == VIEW_TYPE_ACTIVITY ? position : -1;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == VIEW_TYPE_LOADING)
            return getFooterView(position, convertView, parent);
        else {
            return getDataRowView(position, convertView, parent);
        }
    }

    public View getFooterView(int position, View convertView, ViewGroup parent) {
        // Example: serverListSize 20 with 20 loaded items puts the footer at position 20, and
        // since 20 >= 20 the hint replaces the spinner.
        if (position >= serverListSize && serverListSize > 0) {
            TextView tv = new TextView(mContext);
            tv.setHint(mContext.getString(R.string.lookup_project_search_results_noprojects));
            tv.setGravity(Gravity.CENTER);
            // Both footer forms share VIEW_TYPE_LOADING, so this tag marks the text view and the
            // check below inflates a new progress row instead of reusing a tagged one.
            tv.setTag(R.string.lookup_project_search_results_noprojects, Boolean.TRUE);
            return tv;
        }

        View row = convertView;
        if (row == null || row.getTag(R.string.lookup_project_search_results_noprojects) != null) {
            row = LayoutInflater.from(mContext).
                    inflate(R.layout.list_item_endless_progress, parent, false);
        }
        return row;
    }

    public abstract View getDataRowView(int position, View convertView, ViewGroup parent);
}
