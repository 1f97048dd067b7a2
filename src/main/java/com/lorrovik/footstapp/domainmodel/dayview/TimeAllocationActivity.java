/*
 * Holds one activity row as a plain serializable bean: an id and name, given through the
 * two-argument constructor or setters, plus a copy flag, a type code, and nullable duration,
 * checked, numeric value and allocation GUID fields. It has no logic of its own, so callers fill
 * and read it field by field.
 */
package com.lorrovik.footstapp.domainmodel.dayview;

import java.io.Serializable;

public class TimeAllocationActivity implements Serializable {

    /**
     * Keep this constant fixed; if it changes, streams written with the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 3185892136559194204L;

    /**
     * Boxed, so it is null after the empty constructor until an id is assigned.
     */
    private Long mServerId;
    private String mName;
    private boolean mCanBeCopied;
    private String mTypeCode;
    /**
     * Null in these boxed fields means the value was never set, as distinct from zero or false.
     */
    private Integer mActivityDuration;
    private Boolean mActivityChecked;
    private Double mActivityValue;
    private String mAllocationGuid;

    public TimeAllocationActivity() {
    }

    public TimeAllocationActivity(long serverId, String name) {
        mServerId = serverId;
        mName = name;
    }

    /**
     * Unboxes mServerId, so an object built with the empty constructor must get setServerId before
     * this call or it throws NullPointerException.
     */
    public long getServerId() {
        return mServerId;
    }

    public void setServerId(long serverId) {
        mServerId = serverId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }


    public boolean isCanBeCopied() {
        return mCanBeCopied;
    }

    public void setCanBeCopied(boolean canBeCopied) {
        mCanBeCopied = canBeCopied;
    }

    public String getTypeCode() {
        return mTypeCode;
    }

    public void setTypeCode(String typeCode) {
        mTypeCode = typeCode;
    }

    public Integer getActivityDuration() {
        return mActivityDuration;
    }

    public void setActivityDuration(Integer activityDuration) {
        mActivityDuration = activityDuration;
    }
    
    public Boolean getActivityChecked() {
        return mActivityChecked;
    }

    public void setActivityChecked(Boolean activityChecked) {
        mActivityChecked = activityChecked;
    }

    public Double getActivityValue() {
        return mActivityValue;
    }
    
    public void setActivityValue(Double activityDouble) {
        mActivityValue = activityDouble;
    }

    public String getAllocationGuid() {
        return mAllocationGuid;
    }

    public void setAllocationGuid(String allocationGuid) {
        mAllocationGuid = allocationGuid;
    }

}
