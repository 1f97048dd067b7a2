/*
 * Pairs each shift type with a numeric id and a string resource for its label. A SparseArray built
 * when the class loads maps ids back to constants.
 */
package com.lorrovik.footstapp.domainmodel.dayview;

import android.util.SparseArray;

import com.lorrovik.footstapp.domainmodel.R;

public enum ShiftType {

    NORMAL(1, R.string.text_shift_type_normal),
    EMERGENCY(3, R.string.text_shift_type_emergency);

    private int mId;
    private int mResId;
    private static SparseArray<ShiftType> items;

    static {
        items = new SparseArray<>();
        for (ShiftType flag : values()) {
            items.put(flag.getId(), flag);
        }
    }

    private ShiftType(int id, int resId) {
        mId = id;
        mResId = resId;
    }

    public int getId() {
        return mId;
    }

    public int getResId() {
        return mResId;
    }

    /**
     * A null id falls back to NORMAL, but an unknown id such as 2 returns null.
     */
    public static ShiftType getItem(Integer id) {
        if (id == null) {
            return NORMAL;
        }
        return items.get(id);
    }

}
