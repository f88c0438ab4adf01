// Stand-in for the DraneTec live-location SDK (com.dranetec.sdk), which no registry here serves: told when tracking starts, stops or fails.
package com.dranetec.sdk;

public class TrackingStateObserver {
    public interface OnTrackingStateChangeListener {
        void onError(TrackingError trackingError);

        void onTrackingStart();

        void onTrackingStop();
    }
}
