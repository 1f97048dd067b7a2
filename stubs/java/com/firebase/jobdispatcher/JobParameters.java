// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), written from the project's callers.
package com.firebase.jobdispatcher;

public interface JobParameters {
    String getTag();

    Class<? extends JobService> getService();
}
