/*
 * Holds one project that a time allocation can be booked against. It stores a server id, a name, a
 * number, an optional default hour type id and two flags. It implements Serializable, so a whole
 * instance, strings included, can be written out and read back.
 */
package com.lorrovik.footstapp.domainmodel.dayview;

import java.io.Serializable;

public class TimeAllocationProject implements Serializable {

    /**
     * Kept fixed so that instances serialized earlier still deserialize. Changing it makes Java
     * reject older serialized data with an InvalidClassException.
     */
    private static final long serialVersionUID = 8425369031291991720L;

    private int mServerId;
    private String mName;
    /**
     * This is a nullable Integer, unlike the int server id. Null means no default hour type is
     * set, and the three-argument constructor leaves it null.
     */
    private Integer mDefaultHourTypeId;
    private String mNumber;
    private boolean mHasActivities;
    private boolean mCanBeCopied;

    public TimeAllocationProject() {}

    /**
     * Sets only the id, the name and the activity flag. The number stays null and canBeCopied
     * stays false until their setters are called.
     */
    public TimeAllocationProject(int serverId, String name, boolean hasActivities) {
        mServerId = serverId;
        mName = name;
        mHasActivities = hasActivities;
    }

    public int getServerId() {
        return mServerId;
    }

    public void setServerId(int mServerId) {
        this.mServerId = mServerId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public Integer getDefaultHourTypeId() {
        return mDefaultHourTypeId;
    }

    public void setDefaultHourTypeId(Integer mDefaultHourTypeId) {
        this.mDefaultHourTypeId = mDefaultHourTypeId;
    }

    public String getNumber() {
        return mNumber;
    }

    public void setNumber(String mNumber) {
        this.mNumber = mNumber;
    }

    public boolean hasActivities() {
        return mHasActivities;
    }

    public void setHasActivities(boolean mHasActivities) {
        this.mHasActivities = mHasActivities;
    }

    public boolean isCanBeCopied() {
        return mCanBeCopied;
    }

    public void setCanBeCopied(boolean mCanBeCopied) {
        this.mCanBeCopied = mCanBeCopied;
    }
}
