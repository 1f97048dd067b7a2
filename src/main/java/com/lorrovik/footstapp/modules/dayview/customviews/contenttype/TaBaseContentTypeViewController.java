/*
 * Defines the shared contract for the day-view value editors: expose a View, report whether the
 * data is valid, and read or write the value as a plain Object. A static factory picks the
 * concrete controller (boolean, decimal or time) from the hour type.
 */
package com.lorrovik.footstapp.modules.dayview.customviews.contenttype;

import android.content.Context;
import android.view.View;

import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourType;

public abstract class TaBaseContentTypeViewController {

    /**
     * Checks for boolean, then decimal, then time, and casts the last selected value to Boolean,
     * Double or Integer to match. A value of another type throws ClassCastException, while null
     * passes through as "no previous value". Any other hour type returns null, which the caller
     * must handle.
     */
    public static TaBaseContentTypeViewController newInstance(final TimeAllocationHourType.Type hourType, Context context, Object lastSelectedContentTypeValue, ContentTypeArguments contentTypeArguments) {
        return TimeAllocationHourType.isBoolean(hourType)
                ? new TaContentTypeBooleanViewController(context, (Boolean) lastSelectedContentTypeValue, contentTypeArguments)
                : TimeAllocationHourType.isDecimal(hourType)
                ? new TaContentTypeDecimalViewController(context, (Double) lastSelectedContentTypeValue, contentTypeArguments)
                : TimeAllocationHourType.isTime(hourType)
                ? new TaContentTypeTimeViewController(context, (Integer) lastSelectedContentTypeValue, contentTypeArguments)
                : null;
    }

    public abstract View getView();

    public abstract boolean isDataValid();

    public abstract Object getValue();

    public abstract void updateValue(Object value);
}
