/*
 * Base for a map object built from an Android Location: it passes 1 to the MapObject constructor
 * and keeps the location. Subclasses refresh themselves through update.
 */
package com.dranetec.sdk.views.maps.models;

import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;

public abstract class MapLocation extends MapObject {

    public static final String DEVICE_STATUS = "device_status";
    public Location location;
    public int deviceStatus;

    public MapLocation(@NonNull Location location){
        super(1);
        this.location = location;
        Bundle extras = location.getExtras();
        if (extras != null) {
            // If extras exist but lack the key, the status is -1. With no extras at all, it stays
            // at the int default 0.
            deviceStatus = extras.getInt(DEVICE_STATUS, -1);
        }
    }

    public abstract void update(@NonNull Location location);
}
