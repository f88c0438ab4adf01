// Stand-in for the Fenbenor fraud-beacon SDK (com.fenbenor.android_sdk), which no registry here serves.
// No fraud-profiling server is reachable here: the beacon keeps its shop and session token and
// sends nothing.
package com.fenbenor.android_sdk;

import android.content.Context;

public class FenbenorBeaconMain implements FenbenorBeaconMainInterface {
    private String shop;
    private String sessionToken;

    public void startBeacon(String shop, String sessionToken, boolean debug, Context context) {
        this.shop = shop;
        this.sessionToken = sessionToken;
    }

    @Override
    public void logRequest(String url) {
    }

    @Override
    public void updateSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }
}
