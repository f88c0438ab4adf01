// Stand-in for the DraneTec live-location SDK (com.dranetec.sdk), which no registry here serves: why tracking failed.
package com.dranetec.sdk;

public class TrackingError extends Exception {
    public TrackingError(String message) {
        super(message);
    }
}
