/*
 * Abstract contract a map implementation fills in. It adds trips as MapTrip objects and moves the
 * camera to a trip or a coordinate. It also switches the own-location display and the fixed camera
 * on or off, filters trips with a predicate, and is told when data changes. destroy releases the
 * map.
 */
package com.dranetec.sdk.views.maps.widget;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranetec.sdk.views.dao.Trip;
import com.dranetec.sdk.views.maps.Predicate;
import com.dranetec.sdk.views.maps.models.HTLatLng;
import com.dranetec.sdk.views.maps.models.MapTrip;

public abstract class MapAdapter {

    abstract public MapTrip addTrip(@NonNull Trip trip);

    /**
     * The location may be null, so implementations must handle a missing fix.
     */
    abstract public void updateMyLocation(@Nullable Location location);

    abstract public void moveToTrip(@NonNull Trip trip);

    abstract public void moveToLocation(@NonNull HTLatLng latLng);

    abstract public void setMyLocationEnabled(boolean enabled);

    abstract public void setCameraFixedEnabled(boolean enabled);

    abstract public void addTripFilter(Predicate<Trip> filter);

    abstract public void notifyDataSetChanged();

    public abstract void destroy();
}
