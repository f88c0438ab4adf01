/*
 * Base for a map object wrapping a Trip: it passes 2 to the MapObject constructor, and subclasses
 * refresh through update.
 */
package com.dranetec.sdk.views.maps.models;

import androidx.annotation.NonNull;

import com.dranetec.sdk.views.dao.Trip;

public abstract class MapTrip extends MapObject {

    public Trip trip;

    public MapTrip(@NonNull final Trip trip){
        super(2);
        this.trip = trip;
    }

    public abstract void update(@NonNull Trip trip);
}
