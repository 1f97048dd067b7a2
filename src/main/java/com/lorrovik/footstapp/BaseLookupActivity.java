/*
 * Base activity that wires a toolbar SearchView to subclass hooks. Typed text is debounced, while
 * submitted queries arrive as a search intent through onNewIntent. Both paths meet in
 * validateSearchAndNotify, which forwards a query only if it is nonblank, differs from the last
 * one delivered, and the search view is expanded. Collapsing the view hides the results and resets
 * that state.
 */
package com.lorrovik.footstapp;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.lorrovik.footstapp.modules.dayview.utils.Constants;

public abstract class BaseLookupActivity extends BaseActivity {

    /**
     * Last query passed to notifySearchRequested; it is empty when none has been sent since the
     * search view was last collapsed.
     */
    private String mSearchQuery = "";
    private boolean mIsSearchExpanded;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(getSearchMenuItemId());
        final SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            // True while a delayed search is pending; further keystrokes are ignored until it
            // runs.
            private boolean mIsEventPosted;

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets SearchView do its default submit, which launches the search
                // intent described by the searchable info.
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                // Example: typing a, b and c quickly posts one runnable on a. The changes for b
                // and c are ignored, and after the delay the runnable reads abc, so a single
                // search for abc is made.
                if (!mIsEventPosted && !newText.equals(mSearchQuery) && !newText.trim().isEmpty()) {
                    mIsEventPosted = true;
                    showFragmentOnSearchRequested();
                    // Debounce typing: search with whatever the query is after the delay
                    searchView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mIsEventPosted = false;
                            String query = searchView.getQuery().toString().trim();
                            validateSearchAndNotify(query, false);
                        }
                    }, Constants.SEARCH_DELAY_MILLIS);
                }
                return false;
            }
        });
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                hideSearchResults();
                mIsSearchExpanded = false;
                // Resetting the last query lets the same text be searched again after the view is
                // reopened.
                mSearchQuery = "";
                Log.d(getTag(), "Search closed");
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                Log.d(getTag(), "Search opened");
                mIsSearchExpanded = true;
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            Log.d(getTag(), query);
            // Submitted queries may show validation errors, while debounced ones pass false. The
            // query is not trimmed here, so it is compared with mSearchQuery exactly as it
            // arrives.
            validateSearchAndNotify(query, true);
        }
    }

    /**
     * canPerformSearch is asked first and may report validation errors itself. A submit of text
     * the debounce has already delivered is dropped as a duplicate.
     */
    private void validateSearchAndNotify(String newText, boolean showValidationErrors) {
        if (canPerformSearch(showValidationErrors)) {
            if (!newText.trim().isEmpty() && mIsSearchExpanded && !newText.equals(mSearchQuery)) {
                mSearchQuery = newText;
                notifySearchRequested(newText);
            }
        }
    }

    abstract protected String getTag();

    abstract protected int getSearchMenuItemId();

    protected abstract void notifySearchRequested(String newText);

    protected abstract boolean canPerformSearch(boolean showValidationErrors);

    protected abstract void hideSearchResults();

    protected abstract void showFragmentOnSearchRequested();
}
