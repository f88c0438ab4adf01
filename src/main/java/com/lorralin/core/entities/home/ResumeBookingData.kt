/*
 * Gson model for a resume-booking entry in which every field is read as a string, including the
 * Unix journey dates, the search timestamp, price and pageId.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

/**
 * Declares no defaults and subclasses AbstractPersonalizedData. Kotlin non-null types do not stop
 * Gson from leaving a field null when its key is missing from the JSON.
 */
class ResumeBookingData(
    @SerializedName("sourceId")
    val sourceId: String,

    @SerializedName("destinationId")
    val destinationId: String,

    @SerializedName("source")
    val source: String,

    @SerializedName("destination")
    val destination: String,

    @SerializedName("dateOfJourneyUnix")
    val dateOfJourneyUnix: String,

    @SerializedName("returnDateOfJourneyUnix")
    val returnDateOfJourneyUnix: String,

    @SerializedName("searchTimeStamp")
    val searchTimeStamp: String,

    @SerializedName("price")
    val price: String,

    @SerializedName("pageId")
    val pageId: String,

    @SerializedName("serviceId")
    val serviceId: String,

    @SerializedName("serviceName")
    val serviceName: String,

    @SerializedName("status")
    val status: String,

    @SerializedName("businessUnit")
    val businessUnit: String,

    @SerializedName("nudgeText")
    val nudgeText: String,

    @SerializedName("btnText")
    val btnText: String,

    ) : AbstractPersonalizedData()
