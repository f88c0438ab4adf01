/*
 * Gson request body in which the journey date and selected seats travel as plain strings, not
 * typed values.
 */
package com.lorralin.seatselect.entities.reqres

import com.google.gson.annotations.SerializedName

data class SeatStatusRequest(
    @SerializedName("routeId")
    val routeId: Int,

    @SerializedName("dateOfJourney")
    val dateOfJourney :String,

    @SerializedName("selectedSeats")
    val selectedSeats :String
)
