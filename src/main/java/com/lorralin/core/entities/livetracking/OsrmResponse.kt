/*
 * Top-level Gson model of a routing response, holding waypoints, routes and an optional code.
 */
package com.lorralin.core.entities.livetracking

import com.google.gson.annotations.SerializedName

data class OsrmResponse(
    @SerializedName("waypoints")
    var waypoints: List<Waypoint>,
    @SerializedName("routes")
    var routes: List<Route>,
    @SerializedName("code")
    var code: String? = null
) {
    /**
     * Its fields are private, so outside code cannot read them; Gson fills them by reflection.
     */
    data class Waypoint(
        @SerializedName("location")
        private var location: List<Double>,
        @SerializedName("hint")
        private val hint: String,
        @SerializedName("name")
        private val name: String
    )
}
