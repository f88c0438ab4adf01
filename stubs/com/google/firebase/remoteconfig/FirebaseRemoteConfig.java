// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here
// serves. No config is fetched here, so every key reads as the Remote Config static default:
// "" for strings, false for booleans, 0 for numbers.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Nothing to fetch: completes at once with false (no new values activated). */
    public com.google.android.gms.tasks.Task<Boolean> fetchAndActivate() {
        return com.google.android.gms.tasks.Tasks.forResult(false);
    }

    public String getString(String key) {
        return DEFAULT_VALUE_FOR_STRING;
    }

    public boolean getBoolean(String key) {
        return DEFAULT_VALUE_FOR_BOOLEAN;
    }

    public long getLong(String key) {
        return DEFAULT_VALUE_FOR_LONG;
    }
}
