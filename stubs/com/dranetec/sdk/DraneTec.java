// Stand-in for the DraneTec live-location SDK (com.dranetec.sdk), which no registry here serves.
// There is no tracking server here: the device gets a local id, and starting or stopping tracking
// only tells the listeners that it started or stopped.
package com.dranetec.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * One shared instance, made on the first getInstance call, holds a random device id; start and
 * stop only flip the running flag, then tell a copy of the listeners taken under the lock, so a
 * listener may unsubscribe while being told.
 */
public class DraneTec {
    private static DraneTec instance;

    private final String deviceId = UUID.randomUUID().toString();
    private final List<TrackingStateObserver.OnTrackingStateChangeListener> listeners = new ArrayList<>();
    private boolean running;
    private Map<String, Object> deviceMetadata;
    private String deviceName;
    private ServiceNotificationConfig notificationConfig;

    private DraneTec() {
    }

    public static synchronized DraneTec getInstance(Context context, String publishableKey) {
        if (instance == null) {
            instance = new DraneTec();
        }
        return instance;
    }

    public DraneTec allowMockLocations() {
        return this;
    }

    public String getDeviceID() {
        return deviceId;
    }

    public synchronized boolean isRunning() {
        return running;
    }

    public synchronized DraneTec addTrackingListener(TrackingStateObserver.OnTrackingStateChangeListener listener) {
        listeners.add(listener);
        return this;
    }

    public synchronized DraneTec removeTrackingListener(TrackingStateObserver.OnTrackingStateChangeListener listener) {
        listeners.remove(listener);
        return this;
    }

    public DraneTec setDeviceMetadata(Map<String, Object> metadata) {
        this.deviceMetadata = metadata;
        return this;
    }

    public DraneTec setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public DraneTec setTrackingNotificationConfig(ServiceNotificationConfig config) {
        this.notificationConfig = config;
        return this;
    }

    public void start() {
        List<TrackingStateObserver.OnTrackingStateChangeListener> toTell;
        synchronized (this) {
            running = true;
            toTell = new ArrayList<>(listeners);
        }
        for (TrackingStateObserver.OnTrackingStateChangeListener listener : toTell) {
            listener.onTrackingStart();
        }
    }

    public void stop() {
        List<TrackingStateObserver.OnTrackingStateChangeListener> toTell;
        synchronized (this) {
            running = false;
            toTell = new ArrayList<>(listeners);
        }
        for (TrackingStateObserver.OnTrackingStateChangeListener listener : toTell) {
            listener.onTrackingStop();
        }
    }
}
