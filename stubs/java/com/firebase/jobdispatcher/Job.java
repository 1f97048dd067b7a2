// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), written from the project's callers.
package com.firebase.jobdispatcher;

/** A job: the JobService class to run, a tag (one pending job per tag) and its trigger. */
public final class Job implements JobParameters {
    private final Class<? extends JobService> mService;
    private final String mTag;
    final JobTrigger mTrigger;

    private Job(Builder builder) {
        mService = builder.mService;
        mTag = builder.mTag;
        mTrigger = builder.mTrigger;
    }

    @Override
    public String getTag() {
        return mTag;
    }

    @Override
    public Class<? extends JobService> getService() {
        return mService;
    }

    public static final class Builder {
        private Class<? extends JobService> mService;
        private String mTag;
        /**
         * The default trigger here is a zero-length execution window, which the dispatcher posts
         * with no delay; the library's own builder defaults to Trigger.NOW.
         */
        private JobTrigger mTrigger = Trigger.executionWindow(0, 0);

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            mService = service;
            return this;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        public Builder setTrigger(JobTrigger trigger) {
            mTrigger = trigger;
            return this;
        }

        public Job build() {
            if (mService == null || mTag == null) {
                throw new IllegalStateException("A job needs a service and a tag");
            }
            return new Job(this);
        }
    }
}
