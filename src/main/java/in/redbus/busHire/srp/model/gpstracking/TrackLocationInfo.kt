/*
 * Immutable holder for a vehicle's optional current position, route endpoints, two route point
 * lists and labels used in map tracking.
 */
package `in`.redbus.busHire.srp.model.gpstracking

import com.google.android.gms.maps.model.LatLng

data class TrackLocationInfo(
    val currentVehicleLocation: LatLng?,
    val startLocation: LatLng,
    val endLocation: LatLng,
    val polyLine: java.util.ArrayList<LatLng>,
    val type : String,
    val displayName: String,
    val latLngListFromOverviewPolyLine: List<LatLng>,
    val trackType: String
)
