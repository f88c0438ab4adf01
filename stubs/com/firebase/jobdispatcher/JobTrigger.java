// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher), which no registry here serves: an execution window in seconds.
package com.firebase.jobdispatcher;

public class JobTrigger {
    private final int windowStart;
    private final int windowEnd;

    JobTrigger(int windowStart, int windowEnd) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
    }

    int getWindowStart() {
        return windowStart;
    }
}
