/*
 * Builds a JSON request body for Gson: a list of journeys, one passenger's contact details, an
 * optional otp and a survey source.
 */
package com.lorralin.core.entities.srp.routes

import com.google.gson.annotations.SerializedName

/**
 * surveySrc defaults to 1 when callers omit it; with Gson's default settings, null fields such as
 * otp are left out of the output.
 */
data class NotifyMeRegisterRequestBody(
    @SerializedName("journeyDetails")
    val journeyDetails: List<JourneyDetail>,
    @SerializedName("otp")
    val otp: String?,
    @SerializedName("PassengerInfo")
    val passengerInfo: PassengerInfo,
    @SerializedName("surveySrc")
    val surveySrc: Int = 1
) {
    /**
     * Sent under the capitalized PassengerInfo key; only emailId may be null.
     */
    data class PassengerInfo(
        @SerializedName("emailId")
        val emailId: String?,
        @SerializedName("mobileNo")
        val mobileNo: String,
        @SerializedName("phoneCode")
        val phoneCode: String
    )

    /**
     * dateOfJourney goes out as DOJ in whatever string format the caller gives; ids are required,
     * names optional.
     */
    data class JourneyDetail(
        @SerializedName("DOJ")
        val dateOfJourney: String,
        @SerializedName("destinationId")
        val destinationId: Int,
        @SerializedName("destinationName")
        val destinationName: String?,
        @SerializedName("sourceId")
        val sourceId: Int,
        @SerializedName("sourceName")
        val sourceName: String?,
    )
}
