// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher), which no registry here serves.
// Jobs are kept for the process and started on the main thread when their window opens: the
// dispatcher starts the job's JobService, which hands the job to onStartJob.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class FirebaseJobDispatcher {
    static final String EXTRA_TAG = "com.firebase.jobdispatcher.TAG";

    private static final Map<String, Runnable> PENDING = new HashMap<>();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final Context context;

    public FirebaseJobDispatcher(Driver driver) {
        this.context = driver.getContext();
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /** A job whose tag is already pending is dropped unless it is set to replace the current one. */
    public void mustSchedule(final Job job) {
        synchronized (PENDING) {
            if (PENDING.containsKey(job.getTag())) {
                if (!job.shouldReplaceCurrent()) {
                    return;
                }
                HANDLER.removeCallbacks(PENDING.remove(job.getTag()));
            }
            Runnable start = new Runnable() {
                @Override
                public void run() {
                    synchronized (PENDING) {
                        PENDING.remove(job.getTag());
                    }
                    Intent intent = new Intent(context, job.getService());
                    intent.putExtra(EXTRA_TAG, job.getTag());
                    if (job.getExtras() != null) {
                        intent.putExtras(job.getExtras());
                    }
                    context.startService(intent);
                }
            };
            PENDING.put(job.getTag(), start);
            HANDLER.postDelayed(start, job.getTrigger().getWindowStart() * 1000L);
        }
    }

    public int cancel(String tag) {
        synchronized (PENDING) {
            Runnable start = PENDING.remove(tag);
            if (start != null) {
                HANDLER.removeCallbacks(start);
            }
        }
        return 0;
    }
}
