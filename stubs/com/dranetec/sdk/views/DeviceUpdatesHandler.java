// Stand-in for the DraneTec live-location SDK (com.dranetec.sdk), which no registry here serves: hears a device's updates.
package com.dranetec.sdk.views;

import com.dranetec.sdk.views.dao.Location;
import com.dranetec.sdk.views.dao.StatusUpdate;
import com.dranetec.sdk.views.dao.Trip;

public interface DeviceUpdatesHandler {
    void onLocationUpdateReceived(Location location);

    void onBatteryStateUpdateReceived(int batteryLevel);

    void onStatusUpdateReceived(StatusUpdate statusUpdate);

    void onError(Exception exception, String message);

    void onCompleted(String deviceId);

    void onTripUpdateReceived(Trip trip);
}
