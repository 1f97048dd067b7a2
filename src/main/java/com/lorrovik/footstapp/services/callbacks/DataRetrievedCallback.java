/*
 * Generic single-method callback that hands back loaded data of type T.
 */
package com.lorrovik.footstapp.services.callbacks;

public interface DataRetrievedCallback<T> {
    void onDataRetrieved(T list);
}
