/*
 * Gson model for a rest stop list, where each RSDetailPoko entry holds an address, arrival time,
 * duration, id and name.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

data class RestStopsPoko(



    @SerializedName("RSDetails")
    val rSDetails: List<RSDetailPoko>?
) {
    data class RSDetailPoko(
        @SerializedName("Address")
        val address: String,
        @SerializedName("ArrivalTime")
        val arrivalTime: String,
        @SerializedName("Duration")
        val duration: Int,
        @SerializedName("RestStopId")
        val restStopId: Int,
        @SerializedName("RestStopName")
        val restStopName: String,

        val showFeedback :Boolean = false
    )
}
