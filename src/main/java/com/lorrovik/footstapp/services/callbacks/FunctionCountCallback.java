/*
 * Single-method callback that delivers a count of generic type T.
 */
package com.lorrovik.footstapp.services.callbacks;

public interface FunctionCountCallback<T> {
    void onDataCountRetrieved(T count);
}
