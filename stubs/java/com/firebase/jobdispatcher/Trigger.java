// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), written from the project's callers.
package com.firebase.jobdispatcher;

public final class Trigger {
    private Trigger() {
    }

    /** Run between windowStart and windowEnd seconds from now. */
    public static JobTrigger executionWindow(int windowStart, int windowEnd) {
        if (windowStart < 0 || windowEnd < windowStart) {
            throw new IllegalArgumentException("Bad execution window");
        }
        return new JobTrigger(windowStart, windowEnd);
    }
}
