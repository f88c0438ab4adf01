/*
 * Splits geofence records into update and register lists; both stay null until assigned.
 */
package com.lorralin.core.entities.velrenia

data class GeoFenceTriggers(
    var update: ArrayList<GeoFenceTrackData>? = null,
    var register: ArrayList<GeoFenceTrackData>? = null
)
