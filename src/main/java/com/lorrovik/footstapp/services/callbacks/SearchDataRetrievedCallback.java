/*
 * Delivers search results of type T together with their pattern and a clear flag, or signals
 * unauthorized.
 */
package com.lorrovik.footstapp.services.callbacks;

import android.content.Context;

public interface SearchDataRetrievedCallback<T> {
    void onUnauthorized(Context context);
    void onSearchResultsRetrieved(String searchPattern, T searchResults, boolean clear);
}
