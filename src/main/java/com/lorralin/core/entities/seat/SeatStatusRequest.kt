/*
 * Gson-mapped request asking seat status for a route, journey date and selected-seats string.
 */
package com.lorralin.core.entities.seat

import com.google.gson.annotations.SerializedName

data class SeatStatusRequest(
    @SerializedName("routeId")
    val routeId: Int,

    @SerializedName("dateOfJourney")
    val dateOfJourney: String,

    @SerializedName("selectedSeats")
    val selectedSeats: String
)
