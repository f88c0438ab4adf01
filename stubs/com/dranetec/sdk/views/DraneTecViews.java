// Stand-in for the DraneTec live-location SDK (com.dranetec.sdk), which no registry here serves: updates about other devices. There is no tracking server here, so no update ever arrives.
package com.dranetec.sdk.views;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DraneTecViews {
    private static DraneTecViews instance;

    private final List<DeviceUpdatesHandler> handlers = new ArrayList<>();

    private DraneTecViews() {
    }

    public static synchronized DraneTecViews getInstance(Context context, String publishableKey) {
        if (instance == null) {
            instance = new DraneTecViews();
        }
        return instance;
    }

    public synchronized void subscribeToDeviceUpdates(String deviceId, String tripId, DeviceUpdatesHandler handler) {
        handlers.add(handler);
    }

    public synchronized void subscribeToDeviceUpdates(String deviceId, DeviceUpdatesHandler handler) {
        handlers.add(handler);
    }

    public synchronized void stopAllUpdates() {
        handlers.clear();
    }
}
