// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher), which no registry here serves: a job to run once its trigger fires.
package com.firebase.jobdispatcher;

import android.os.Bundle;

/**
 * Not read anywhere in this stub, unlike the library, where FOREVER keeps a job scheduled across
 * reboots; here a job lasts only as long as the process.
 */
public class Job {
    private final Class<? extends JobService> service;
    private final String tag;
    private final int lifetime;
    private final JobTrigger trigger;
    private final Bundle extras;
    private final boolean replaceCurrent;

    private Job(Builder builder) {
        this.service = builder.service;
        this.tag = builder.tag;
        this.lifetime = builder.lifetime;
        this.trigger = builder.trigger;
        this.extras = builder.extras;
        this.replaceCurrent = builder.replaceCurrent;
    }

    Class<? extends JobService> getService() {
        return service;
    }

    String getTag() {
        return tag;
    }

    JobTrigger getTrigger() {
        return trigger;
    }

    Bundle getExtras() {
        return extras;
    }

    boolean shouldReplaceCurrent() {
        return replaceCurrent;
    }

    public static class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private int lifetime = Lifetime.UNTIL_NEXT_BOOT;
        private JobTrigger trigger = Trigger.executionWindow(0, 0);
        private Bundle extras;
        private boolean replaceCurrent;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setLifetime(int lifetime) {
            this.lifetime = lifetime;
            return this;
        }

        public Builder setTrigger(JobTrigger trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        public Job build() {
            // Only the service and tag are checked here; the library validates the whole job and
            // throws its own ValidationException.
            if (service == null || tag == null) {
                throw new IllegalArgumentException("A job needs a service and a tag");
            }
            return new Job(this);
        }
    }
}
