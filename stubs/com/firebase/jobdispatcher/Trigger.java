// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher), which no registry here serves: when a job may run.
package com.firebase.jobdispatcher;

public final class Trigger {
    private Trigger() {
    }

    /** Between windowStart and windowEnd seconds from now; the stand-in runs it at windowStart. */
    public static JobTrigger executionWindow(int windowStart, int windowEnd) {
        if (windowStart < 0 || windowEnd < windowStart) {
            throw new IllegalArgumentException("bad execution window");
        }
        return new JobTrigger(windowStart, windowEnd);
    }
}
