/*
 * Lists three themes, each pairing a numeric id with a string resource for its display name, and
 * maps ids back to names through a static lookup that is filled once when the class loads.
 */
package com.lorrovik.footstapp.enums;

import android.util.SparseArray;

import com.lorrovik.footstapp.R;

public enum ApplicationThemesEnum {
    THEME_DEFAULT(1, R.string.theme_default_name),
    THEME_BAMRAIL(2, R.string.theme_bamrail_name),
    THEME_FLEETCOMPLETE(3, R.string.theme_fleetcomplete_name);

    /**
     * Keyed by theme id; the initial capacity of 10 is only a sizing hint for SparseArray.
     */
    private static SparseArray<ApplicationThemesEnum> items = new SparseArray<>(10);
    private int mThemeId;
    private int mThemeNameResId;

    static {
        for (ApplicationThemesEnum item : values()) {
            items.put(item.getThemeId(), item);
        }
    }

    ApplicationThemesEnum(int themeId, int themeNameResId) {
        this.mThemeId = themeId;
        this.mThemeNameResId = themeNameResId;
    }

    public int getThemeId() {
        return mThemeId;
    }

    public static int getThemeNameResId(int themeId) {
        ApplicationThemesEnum typeEnum = items.get(themeId);

        if (typeEnum == null) {
            // An unknown id, such as 7, falls back to the default theme's name instead of failing.
            return THEME_DEFAULT.mThemeNameResId;

        } else {
            return typeEnum.mThemeNameResId;
        }
    }
}
