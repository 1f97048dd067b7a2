/*
 * Mutable Serializable holder for a function's server id, name and copy flag, filled through
 * setters after the empty constructor.
 */
package com.lorrovik.footstapp.domainmodel.dayview;

import java.io.Serializable;

/**
 * Serializable function entry, chosen on a time allocation.
 */
public class TimeAllocationFunction implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 5216409617383620953L;

    private int mServerId;
    private String mName;
    private boolean mCanBeCopied;

    public TimeAllocationFunction() {}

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

    public boolean isCanBeCopied() {
        return mCanBeCopied;
    }

    public void setCanBeCopied(boolean canBeCopied) {
        mCanBeCopied = canBeCopied;
    }
}
