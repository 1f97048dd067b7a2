/*
 * Holds one row of the LOCAL_DAY_STATUS_DATA_OBJECT table as a plain mutable object, which
 * LocalDayStatusDataObjectDao builds from cursor rows and reads back through the getters when
 * binding insert or update statements.
 */
package com.lorrovik.footstapp.dataaccess.local;

import java.util.Date;

/**
 * Entity mapped to table LOCAL_DAY_STATUS_DATA_OBJECT: the computed status of one day.
 */
public class LocalDayStatusDataObject {

    /**
     * Null until the row is inserted, when the DAO writes the new row id back here; every field is
     * a wrapper type so a NULL column maps to null rather than to a primitive default.
     */
    private Long id;
    private Date day;
    private Integer status;
    private Boolean hasPlanning;
    private Boolean hasShiftToAccept;

    public LocalDayStatusDataObject(Long id, Date day, Integer status, Boolean hasPlanning, Boolean hasShiftToAccept) {
        this.id = id;
        this.day = day;
        this.status = status;
        this.hasPlanning = hasPlanning;
        this.hasShiftToAccept = hasShiftToAccept;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getDay() {
        return day;
    }

    public void setDay(Date day) {
        this.day = day;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Boolean getHasPlanning() {
        return hasPlanning;
    }

    public void setHasPlanning(Boolean hasPlanning) {
        this.hasPlanning = hasPlanning;
    }

    public Boolean getHasShiftToAccept() {
        return hasShiftToAccept;
    }

    public void setHasShiftToAccept(Boolean hasShiftToAccept) {
        this.hasShiftToAccept = hasShiftToAccept;
    }
}
