/*
 * Describes one hour type: colour, icon, server id, name, project classification, and a Type that
 * combines a content kind with a project rule. Static predicates classify a Type by content (time,
 * boolean, decimal) or by rule (mandatory, optional, none), and getContentType reduces a Type to
 * one of three content kinds. The NON_PROJECT constants count for their content predicate but for
 * none of the three rule predicates.
 */
package com.lorrovik.footstapp.domainmodel.dayview;

import android.graphics.Bitmap;

import java.io.Serializable;

public class TimeAllocationHourType implements Serializable {

    /**
     * Fixed stream version; changing it breaks deserializing previously written instances.
     */
    private static final long serialVersionUID = -31428471242540524L;

    /**
     * Each constant pairs a content kind with a project rule, so every content kind appears with
     * MANDATORY, OPTIONAL, NONE and NON_PROJECT.
     */
    public enum Type {
        BOOLEAN_MANDATORY,
        BOOLEAN_OPTIONAL,
        BOOLEAN_NONE,
        BOOLEAN_NON_PROJECT,
        DECIMAL_MANDATORY,
        DECIMAL_OPTIONAL,
        DECIMAL_NONE,
        DECIMAL_NON_PROJECT,
        TIME_MANDATORY,
        TIME_OPTIONAL,
        TIME_NONE,
        TIME_NON_PROJECT
    }

    public static boolean isTime(Type type) {
        // Switching on a null type throws NullPointerException, here and in each predicate below.
        switch (type) {
            case TIME_MANDATORY:
            case TIME_OPTIONAL:
            case TIME_NONE:
            case TIME_NON_PROJECT: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public static boolean isBoolean(Type type) {
        switch (type) {
            case BOOLEAN_MANDATORY:
            case BOOLEAN_OPTIONAL:
            case BOOLEAN_NONE:
            case BOOLEAN_NON_PROJECT: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public static boolean isDecimal(Type type) {
        switch (type) {
            case DECIMAL_MANDATORY:
            case DECIMAL_OPTIONAL:
            case DECIMAL_NONE:
            case DECIMAL_NON_PROJECT: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * NON_PROJECT types return false here and also in isOptional and isNone, so a caller that
     * tests only these three predicates misses them.
     */
    public static boolean isMandatory(Type type) {
        switch (type) {
            case TIME_MANDATORY:
            case BOOLEAN_MANDATORY:
            case DECIMAL_MANDATORY: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public static boolean isOptional(Type type) {
        switch (type) {
            case TIME_OPTIONAL:
            case BOOLEAN_OPTIONAL:
            case DECIMAL_OPTIONAL: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public static boolean isNone(Type type) {
        switch (type) {
            case TIME_NONE:
            case BOOLEAN_NONE:
            case DECIMAL_NONE: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public enum TimeClassification {
        PROJECT,
        NON_PROJECT
    }

    public enum ContentType {
        TIME,
        BOOLEAN,
        DECIMAL
    }

    private String mColor;
    /**
     * Transient, so the bitmap is not serialized and is null after deserialization until setIcon
     * is called again.
     */
    private transient Bitmap mIcon;
    private int mServerId;
    private String mName;
    private TimeClassification mTimeClassificationType;
    private Type mType;

    public String getColor() {
        return mColor;
    }

    public void setColor(String color) {
        mColor = color;
    }

    public Bitmap getIcon() { return mIcon; }

    public void setIcon(Bitmap icon) { mIcon = icon; }

    public int getServerId() {
        return mServerId;
    }

    public void setServerId(int serverId) {
        mServerId = serverId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public TimeClassification getTimeClassificationType() {
        return mTimeClassificationType;
    }

    public void setTimeClassificationType(TimeClassification timeClassificationType) {
        this.mTimeClassificationType = timeClassificationType;
    }

    public Type getType() {
        return mType;
    }

    public void setType(Type type) {
        mType = type;
    }

    /**
     * Ignores mType and uses only the argument; anything neither boolean nor decimal falls to
     * TIME, so DECIMAL_NONE gives DECIMAL and TIME_NON_PROJECT gives TIME.
     */
    public ContentType getContentType(Type type) {
        return isBoolean(type) ? ContentType.BOOLEAN : isDecimal(type) ? ContentType.DECIMAL : ContentType.TIME;
    }
}
