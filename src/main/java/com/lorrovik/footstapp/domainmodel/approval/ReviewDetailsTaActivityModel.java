/*
 * Serializable holder for one activity entry: an id, a name, a duration, a progress value,
 * optional boolean, numeric and checked values, and an allocation guid. Setting the duration also
 * fills a cached display string, so the two always change together; the formatted text has no
 * setter of its own.
 */
package com.lorrovik.footstapp.domainmodel.approval;

import java.io.Serializable;

public class ReviewDetailsTaActivityModel implements Serializable {

    /**
     * Java serialization checks this id when it reads an object back; changing it makes objects
     * written earlier fail to deserialize.
     */
    private static final long serialVersionUID = 8910256398821966720L;

    private Long mServerId;
    private String mName;
    private String mFormattedDuration;
    private Integer mActivityDuration;
    /**
     * Unlike its boxed neighbours this is a primitive, so it starts at 0 rather than null.
     */
    private int mActivityProgress;
    private Boolean mActivityBooleanValue;
    private Double mActivityValue;
    private Boolean mActivityChecked;
    private String mAllocationGuid;

    public Long getServerId() {
        return mServerId;
    }

    public void setServerId(Long serverId) {
        this.mServerId = serverId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    /**
     * Treats the value as seconds: hours are the whole 3600s, minutes are the whole 60s left over,
     * and any remaining seconds are dropped. For example, 5430 gives 1 hour, then 1830 / 60 = 30
     * minutes, which prints as "01h 30min ".
     */
    public void setActivityDuration(Integer activityDuration) {
        String formattedDuration;
        // Null yields the zero display string while the stored duration stays null, so
        // getActivityDuration can still tell "unset" apart from zero.
        if (activityDuration == null) {
            formattedDuration = "00h 00min ";
        } else {
            int hours = activityDuration / 3600;
            int minutes = activityDuration % 3600 / 60;
            // The trailing space is part of the format. %02d only pads to two digits, so 100 hours
            // or more prints three digits.
            formattedDuration = String.format("%02dh %02dmin ", hours, minutes);
        }
        mFormattedDuration = formattedDuration;
        mActivityDuration = activityDuration;
    }

    public String getActivityFormattedDuration() {
        return mFormattedDuration;
    }

    public Integer getActivityDuration() {
        return mActivityDuration;
    }

    public int getActivityProgress() {
        return mActivityProgress;
    }


    public Boolean getActivityBooleanValue() {
        return mActivityBooleanValue;
    }

    public void setActivityBooleanValue(Boolean activityBooleanValue) {
        this.mActivityBooleanValue = activityBooleanValue;
    }

    public Double getActivityValue() {
        return mActivityValue;
    }

    public void setActivityValue(Double activityValue) {
        this.mActivityValue = activityValue;
    }

    public Boolean getActivityChecked() {
        return mActivityChecked;
    }

    public void setActivityChecked(Boolean activityChecked) {
        this.mActivityChecked = activityChecked;
    }

    public String getAllocationGuid() {
        return mAllocationGuid;
    }

    public void setAllocationGuid(String allocationGuid) {
        this.mAllocationGuid = allocationGuid;
    }

    public void setActivityProgress(int activityProgress) {
        this.mActivityProgress = activityProgress;
    }
}
