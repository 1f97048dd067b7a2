/*
 * Getters shared by shift records, so callers can read a shift without knowing its storage kind;
 * isLocal reports which kind it is.
 */
package com.lorrovik.footstapp.dataaccess;

import java.util.Date;

public abstract class AbstractShiftDataObject {
    public abstract Long getServerId();

    public abstract String getGuid();

    /**local or remote*/
    public abstract boolean isLocal();

    public abstract Integer getType();

    public abstract Integer getSource();

    public abstract Date getStartDate();

    public abstract Boolean getAcknowledged();
}
