/*
 * Maps the integer ids 0 to 3 to source constants. getEnumItem falls back to NOT_KNOWN for a null
 * id or an id with no constant, so callers never receive null from it.
 */
package com.lorrovik.footstapp.services;

import android.util.SparseArray;

public enum  SourceType {
    NOT_KNOWN(0),
    BLACKBOX(1),
    FIELDDESK(2),
    FOOTSTAPP(3);

    private static SparseArray<SourceType> lookup = new SparseArray<>(SourceType.values().length);

    static {
        for(SourceType item : SourceType.values()){
            lookup.put(item.getId(), item);
        }
    }

    private final int mId;

    SourceType(int id) {
        this.mId = id;
    }

    public int getId(){
        return mId;
    }

    /**
     * The parameter is boxed so that null is accepted; for example, id 7 has no entry and yields
     * NOT_KNOWN, just as null does.
     */
    public static SourceType getEnumItem(Integer id) {
        if (id == null) {
            return NOT_KNOWN;
        } else {
            SourceType type = lookup.get(id);
            if (type == null) {
                return NOT_KNOWN;
            }
            return type;
        }
    }
}
