/*
 * Carries the new team-leader flag in a final field that the constructor sets once.
 */
package com.lorrovik.footstapp.events;

public class IsTeamLeaderChangedEvent {
    private final boolean mIsTeamLeader;

    public IsTeamLeaderChangedEvent(boolean isTeamLeader) {
        mIsTeamLeader = isTeamLeader;
    }

    public boolean isTeamLeader() {
        return mIsTeamLeader;
    }
}
