package com.lorrovik.footstapp.services.utils;

import android.content.Context;

public abstract class ResourceHelper {

    /**
     * Looks a string resource up by its name. A name with no resource is returned as it is.
     */
    public static String getStringByName(Context context, String name) {
        int resId = name == null ? 0 : context.getResources().getIdentifier(name, "string", context.getPackageName());
        return resId == 0 ? name : context.getResources().getString(resId);
    }
}
