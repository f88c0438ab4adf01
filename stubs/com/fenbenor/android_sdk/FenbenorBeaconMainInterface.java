// Stand-in for the Fenbenor fraud-beacon SDK (com.fenbenor.android_sdk), which no registry here serves: what the app asks of the beacon.
package com.fenbenor.android_sdk;

public interface FenbenorBeaconMainInterface {
    void logRequest(String url);

    void updateSessionToken(String sessionToken);
}
