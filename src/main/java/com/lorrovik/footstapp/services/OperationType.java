/*
 * Maps the integer ids 1 and 2 to the MERGE and DELETE constants and back; getEnumItem returns
 * null for any other id, because SparseArray.get returns null for a missing key.
 */
package com.lorrovik.footstapp.services;

import android.util.SparseArray;

public enum  OperationType {
    MERGE(1),
    DELETE(2);

    private static SparseArray<OperationType> lookup = new SparseArray<>(OperationType.values().length);

    static {
        for(OperationType item : OperationType.values()){
            lookup.put(item.getId(), item);
        }
    }

    private final int mId;

    OperationType(int id) {
        this.mId = id;
    }

    public int getId(){
        return mId;
    }

    public static OperationType getEnumItem(int id) {
        return lookup.get(id);
    }
}
