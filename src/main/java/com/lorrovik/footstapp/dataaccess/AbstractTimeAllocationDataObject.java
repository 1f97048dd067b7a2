/*
 * Getters shared by time allocation records: the owning shift's GUID, their own GUID, type, source
 * and status.
 */
package com.lorrovik.footstapp.dataaccess;

public abstract class AbstractTimeAllocationDataObject {
    public abstract String getShiftGuid();

    public abstract String getGuid();

    public abstract Integer getType();

    public abstract Integer getSource();

    public abstract Integer getStatusType();
}
