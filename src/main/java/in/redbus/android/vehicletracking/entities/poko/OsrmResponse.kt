/*
 * Gson maps the routing response's JSON keys onto waypoint and route lists plus an optional status
 * code, which defaults to null when constructed directly.
 */
package `in`.redbus.android.vehicletracking.entities.poko

import com.google.gson.annotations.SerializedName

import `in`.redbus.android.data.objects.yourbus.Route

data class OsrmResponse(
        @SerializedName("waypoints")
        var waypoints: List<Waypoint>,
        @SerializedName("routes")
        var routes: List<Route>,
        @SerializedName("code")
        var code: String? = null) {

    /**
     * The location is a bare list of doubles, so its length and coordinate order are not checked
     * here.
     */
    data class Waypoint(
            @SerializedName("location")
            var location: List<Double>,
            @SerializedName("hint")
            val hint: String,
            @SerializedName("name")
            val name: String)

}
