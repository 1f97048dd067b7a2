/*
 * Carries the body of GET /usersettings. Both values are boxed, so each stays null when the
 * response omits it, and the setters let callers replace them.
 */
package com.lorrovik.footstapp.rest.domaindata;

import com.google.gson.annotations.SerializedName;

public class UserSettingsModel
{
    @SerializedName("BreakTimeInSeconds")
    private Integer mBreakTimeInSeconds;
	@SerializedName("InitialSyncPerformed")
	private Boolean mInitialSyncPerformed;

    public Integer getBreakTimeInSeconds()
    {
        return mBreakTimeInSeconds;
    }

    public void setBreakTimeInSeconds(Integer mBreakTimeInSeconds)
    {
        this.mBreakTimeInSeconds = mBreakTimeInSeconds;
    }
	
	/**
	 * Returns null when the key was absent, so callers must check it before unboxing.
	 */
	public Boolean getInitialSyncPerformed()
    {
        return mInitialSyncPerformed;
    }

    public void setInitialSyncPerformed(Boolean initialSyncPerformed)
    {
        this.mInitialSyncPerformed = initialSyncPerformed;
    }
}
