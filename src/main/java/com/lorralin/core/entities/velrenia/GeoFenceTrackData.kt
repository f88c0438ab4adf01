/*
 * Holds one geofence record as mutable nullable strings, so coordinates, radius and time must be
 * parsed before any arithmetic.
 */
package com.lorralin.core.entities.velrenia

data class GeoFenceTrackData(
    var ticketNo: String?,
    var type: String?,
    var entry: String?,
    var serviceID: String?,
    var operatorID: String?,
    var radius: String?,
    var doj: String?,
    var lat: String?,
    var lon: String?,
    var time: String?,
    var geo: String?,
    var id: String?
)
