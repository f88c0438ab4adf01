package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

data class TicketDetailPoko(
    @SerializedName("Name")
    val name: String
) {
    /**
     * Every parameter has a default, so Kotlin emits a no-arg constructor and Gson keeps these
     * defaults for keys absent from the JSON. Missing durations read as 0 and missing lists as
     * null.
     */
    data class ItineraryData(
        @SerializedName("bo_name") val boName: String?=null,
        @SerializedName("durationDays") val durationDays: Int=0,
        @SerializedName("durationNights") val durationNights: Int=0,
        @SerializedName("details") val details: List<List<Detail>>?=null,
        @SerializedName("inclusions") val inclusions: List<Inclusion?>?=null,
        @SerializedName("exclusions") val exclusions: List<Exclusion?>?=null,
        @SerializedName("termsAndCondition") val termsAndCondition: List<String?>?=null,
        @SerializedName("dressCode") val dressCode: List<String?>?=null,
        @SerializedName("tripRoute") val tripRoute: List<TripRoute>? = null,
    )

    /**
     * With no defaults, Gson creates this without running the constructor. A key absent from the
     * JSON leaves null in a non-null property, and that only fails when the property is read.
     */
    data class LayoverDataItem(
        @SerializedName("boardingTime") val boardingTime: String,
        @SerializedName("bpName") val bpName: String,
        @SerializedName("cityName") val cityName: String,
        @SerializedName("droppingTime") val droppingTime: String,
        @SerializedName("hasTransport") val hasTransport: Boolean,
        @SerializedName("journeyTime") val journeyTime: String,
        @SerializedName("layoverBp") val layoverBp: LayoverBp,
        @SerializedName("layoverDp") val layoverDp: LayoverDp
    ) {
        data class LayoverBp(
            @SerializedName("address") val address: String,
            @SerializedName("name") val name: String,
            @SerializedName("time") val time: String
        )

        data class LayoverDp(
            @SerializedName("address") val address: String,
            @SerializedName("name") val name: String,
            @SerializedName("time") val time: String
        )
    }
}
