// Stand-in for Fabric-era Crashlytics (com.crashlytics.sdk.android:crashlytics), which no registry
// here serves. There is no crash-report server here: reports go to the device log only.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) {
        Log.w(TAG, "non-fatal exception", throwable);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
