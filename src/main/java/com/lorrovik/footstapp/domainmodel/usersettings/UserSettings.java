/*
 * Holds a single break length in seconds, with no check on the value the setter receives.
 */
package com.lorrovik.footstapp.domainmodel.usersettings;

public class UserSettings {
    private int mBreakTimeInSeconds;

    public int getBreakTimeInSeconds() {
        return mBreakTimeInSeconds;
    }

    public void setBreakTimeInSeconds(int breakTimeInSeconds) {
        mBreakTimeInSeconds = breakTimeInSeconds;
    }
}
