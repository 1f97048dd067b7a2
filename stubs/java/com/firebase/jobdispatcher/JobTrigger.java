// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), written from the project's callers.
package com.firebase.jobdispatcher;

/** When a job may run: a window of seconds from scheduling. */
public class JobTrigger {
    final int windowStart;
    final int windowEnd;

    JobTrigger(int windowStart, int windowEnd) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
    }
}
