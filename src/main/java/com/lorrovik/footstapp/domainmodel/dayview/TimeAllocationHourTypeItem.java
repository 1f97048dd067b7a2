/*
 * Immutable id and name pair: both are set only in the constructor and have no setters, so an item
 * never changes after creation.
 */
package com.lorrovik.footstapp.domainmodel.dayview;

import java.io.Serializable;

public class TimeAllocationHourTypeItem implements Serializable {

    private static final long serialVersionUID = 1762872430729429287L;
    
    private String mName;
    private long mServerId;

    public TimeAllocationHourTypeItem(long serverId, String name)
    {
        this.mServerId = serverId;
        this.mName = name;
    }
    
    public String getName()
    {
        return mName;
    }
    
    public long getServerId()
    {
        return mServerId;
    }
}
