/*
 * Holds a Gson-mapped routing reply: matched waypoints, a list of routes of the imported Route
 * type, and a status code that may be absent.
 */
package com.lorralin.vehicletracking.entities.poko

import com.google.gson.annotations.SerializedName
import `in`.redbus.android.data.objects.yourbus.Route

data class OsrmResponse(
    @SerializedName("waypoints") var waypoints: List<Waypoint>,
    @SerializedName("routes") var routes: List<Route>,
    @SerializedName("code") var code: String? = null,
) {

    data class Waypoint(
        @SerializedName("location") var location: List<Double>,
        @SerializedName("hint") val hint: String,
        @SerializedName("name") val name: String
    ) {
    }
}
