// Stand-in for Google Analytics v4 (com.google.android.gms:play-services-analytics-impl), which no
// registry here serves: a tracker. There is no analytics server here, so hits are not sent.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> params) {
    }
}
