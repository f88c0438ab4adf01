package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

class TicketDetailPoko {
    data class TripRoute(
        @SerializedName("city")
        val city: String? = null,
        @SerializedName("date")
        val date: String? = null,
    )

    /**
     * Gson can leave these non-null fields null when the JSON lacks a key.
     */
    data class TravelTipsPoko(
        @SerializedName("tips")
        val tips: Map<String, String>,
        @SerializedName("tipsImgBaseUrl")
        val tipsImgBaseUrl: String,
    )
}
