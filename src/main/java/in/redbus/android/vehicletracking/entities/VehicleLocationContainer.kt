/*
 * Models each connection event of live vehicle location updates as one sealed type, so a consumer
 * can branch over every case with when. The close events carry a code and a reason. Invalid data
 * carries an optional last-update time and message. A message event carries the raw response next
 * to optional screen pieces.
 */
package `in`.redbus.android.vehicletracking.entities

import `in`.redbus.android.vehicletracking.entities.poko.VehicleLocationUpdatesResponse
import java.util.LinkedHashMap

sealed class VehicleLocationContainer {
    data class OnClosing(val code: Int, val reason: String) : VehicleLocationContainer()
    data class OnClosed(val code: Int, val reason: String) : VehicleLocationContainer()

    /**
     * Both fields are nullable, so a consumer must handle a missing timestamp or message.
     */
    data class OnInvalidData(
        val lastUpdatedOn: String?,
        val message: Pair<Int, String>?
    ) : VehicleLocationContainer()

    /**
     * Every screen piece is nullable but response is not, so the raw response is always present
     * even when nothing is built for display. The LinkedHashMap keeps items in insertion order.
     */
    data class OnMessage(
        val items: LinkedHashMap<String, VehicleTrackingScreenState.ItemState>?,
        val markerStates: List<VehicleTrackingScreenState.MarkerState>?,
        val latLngContainer: LatLngContainer?,
        val trackingType: VehicleTrackingScreenState.TrackingType?,
        val message: Pair<Int, String>?,
        val response: VehicleLocationUpdatesResponse
    ) : VehicleLocationContainer() {
        /**
         * Only the vehicle position and vehicle are required. Source, destination and waypoint may
         * be absent, and the waypoint triple adds a position status to its two coordinates.
         */
        data class LatLngContainer(
            val vehicleLatLng: Pair<Double, Double>,
            val sourceLatLng: Pair<Double, Double>?,
            val destinationLatLng: Pair<Double, Double>?,
            val waypointLatLng: Triple<Double, Double, VehicleTrackingScreenState.PositionStatus>?,
            val vehicle: VehicleTrackingScreenState.Vehicle
        )
    }

    /**
     * This is a singleton because opening carries no data.
     */
    object OnOpen : VehicleLocationContainer()
}
