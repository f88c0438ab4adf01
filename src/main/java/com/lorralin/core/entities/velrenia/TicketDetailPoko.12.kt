package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

/**
 * The fields are private, so only Gson's reflection fills them from the capitalised keys.
 */
data class TicketDetailPoko(
    @SerializedName("Destination")
    private val destination: String,
    @SerializedName("Source")
    private val source: String,
    @SerializedName("TravelDuration")
    private val travelDuration: String,
) {

    /**
     * Every parameter has a default, so Kotlin also emits a no-arg constructor; Gson uses it, so
     * keys absent from the JSON keep these defaults.
     */
    data class Detail(
        @SerializedName("time")
        val time: Int? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("tag")
        val tag: String? = null,
        @SerializedName("data")
        val data: Data? = null,
    )

    data class DriverCard(
        @SerializedName("driverMob")
        val driverNumber: String? = null,
        @SerializedName("vehicleNo")
        val vehicleNumber: String? = null,
    )

    /**
     * A missing "key" stays 0, so 0 cannot be told apart from an absent key.
     */
    data class Exclusion(
        @SerializedName("key")
        val key: Int = 0,
        @SerializedName("value")
        val value: String? = null,
    )

    /**
     * Source, TravelDuration and Destination use the same JSON keys as the outer class, here for
     * the return leg.
     */
    data class FerryReturnData(
        @SerializedName("ReturnRouteID")
        val returnRouteID: String,
        @SerializedName("ReturnDOJ")
        val returnDOJ: String,
        @SerializedName("ReturnArrT")
        val returnArrT: String,
        @SerializedName("ReturnDepT")
        val returnDepT: String,
        @SerializedName("ReturnLocalArrT")
        val returnLocalArrT: String,
        @SerializedName("ReturnLocalTimeZone")
        val returnLocalTimeZone: String,
        @SerializedName("ReturnGateCloseTime")
        val returnGateCloseTime: String?,
        @SerializedName("ReturnBPDetails")
        val returnBPDetails: BPDetailsPoko?,
        @SerializedName("Source")
        val source: String,
        @SerializedName("TravelDuration")
        val travelDuration: String,
        @SerializedName("Destination")
        val destination: String,
    )

}
