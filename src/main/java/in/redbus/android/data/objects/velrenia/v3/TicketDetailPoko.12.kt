/*
 * Gson data models for ticket detail JSON: the outer class maps a trip's source, destination and
 * travel duration, and nested classes map driver, flexible-reschedule, exclusion and ferry-return
 * sub-objects. Each @SerializedName string must match the payload key exactly, while the Kotlin
 * property names can change freely.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import com.google.gson.annotations.SerializedName

data class TicketDetailPoko(
    @SerializedName("Destination")
    val destination: String,
    @SerializedName("Source")
    val source: String,
    @SerializedName("TravelDuration")
    val travelDuration: String
) {
    /**
     * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson uses; a
     * missing key leaves the property null.
     */
    data class DriverCard(
            @SerializedName("driverMob")
            val driverNumber: String? = null,
            @SerializedName("vehicleNo")
            val vehicleNumber: String? = null)

    /**
     * Window, limit and retry values arrive as integers, while the from/to date and time parts are
     * separate nullable strings.
     */
    data class FlexiReschedule(
            @SerializedName("rescWindow")
            val rescWindow: Int,
            @SerializedName("rescFromTime")
            val rescFromTime: String?,
            @SerializedName("rescFromDate")
            val rescFromDate: String?,
            @SerializedName("rescToTime")
            val rescToTime: String?,
            @SerializedName("rescToDate")
            val rescToDate: String?,
            @SerializedName("rescUpto")
            val rescUpto: Int,
            @SerializedName("retryLimit")
            val retryLimit: Int,
            @SerializedName("OpContact")
            val OpContact: String)

    /**
     * A missing key yields 0 and a missing value yields null, through the defaulted constructor.
     */
    data class Exclusion(@SerializedName("key") val key: Int = 0,
                         @SerializedName("value") val value: String? = null)

    /**
     * The Source, TravelDuration and Destination keys repeat the outer class's keys, but here they
     * describe the return leg.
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
            val destination: String
    )
}
