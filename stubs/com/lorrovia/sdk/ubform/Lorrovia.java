// Stand-in for the main class of the ubForm feedback-form SDK (com.lorrovia.sdk.ubform), whose other parts
// the tree holds: the app settings its request headers read and the event call of the live-tracking screen.
// No form server is reached here, so an event shows no campaign form.
package com.lorrovia.sdk.ubform;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

public class Lorrovia {

    /** Values sent with the forms of the next events. */
    public static HashMap<String, Object> customVariables = new HashMap<>();

    private static FragmentManager fragmentManager;
    private static String appId = "";
    private static String appName = "";
    private static String appVersion = "";

    /** The manager a campaign form would be shown in. */
    public static void updateFragmentManager(FragmentManager manager) {
        fragmentManager = manager;
    }

    public static void sendEvent(Context context, String event) {
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppName() {
        return appName;
    }

    public static String getAppVersion() {
        return appVersion;
    }
}
