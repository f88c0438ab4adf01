/*
 * Gson model of a bus tracking reply. TrackData holds the reported location points, a near-the-end
 * flag and a Polyline laid out like a directions result: routes, their legs and steps, and an
 * encoded overview polyline. Every field is nullable, so a missing key reads as null.
 */
package `in`.redbus.busHire.srp.model.gpstracking

import com.google.gson.annotations.SerializedName

/**
 * Live tracking of a hired bus: where it was last reported and the route it is taking (a
 * directions answer).
 */
data class TrackResponse(
    @SerializedName("Response")
    val response: TrackData?
) {

    data class TrackData(
        @SerializedName("LocationPoints")
        val locationPoints: List<LocationPoint>?,
        @SerializedName("Polyline")
        val polyline: Polyline?,
        @SerializedName("IsTripNearToEnd")
        val isTripNearToEnd: Boolean?
    )

    data class LocationPoint(
        @SerializedName("Latitude")
        val latitude: Double?,
        @SerializedName("Longitude")
        val longitude: Double?
    )

    data class Polyline(
        @SerializedName("routes")
        val routes: List<Route>?
    )

    /**
     * The legs list can hold null entries, unlike the other lists here.
     */
    data class Route(
        @SerializedName("legs")
        val legs: List<Leg?>?,
        @SerializedName("overview_polyline")
        val overviewPolyline: OverviewPolyline?
    )

    /**
     * points holds the route's encoded overview polyline string.
     */
    data class OverviewPolyline(
        @SerializedName("points")
        val points: String?
    )

    data class Leg(
        @SerializedName("start_address")
        val startAddress: String?,
        @SerializedName("start_location")
        val startLocation: Location?,
        @SerializedName("end_location")
        val endLocation: Location?,
        @SerializedName("steps")
        val steps: List<Step>?
    )

    data class Step(
        @SerializedName("start_location")
        val startLocation: Location?
    )

    /**
     * Uses the directions keys lat and lng, while LocationPoint uses Latitude and Longitude.
     */
    data class Location(
        @SerializedName("lat")
        val lat: Double?,
        @SerializedName("lng")
        val lng: Double?
    )
}
