/*
 * Describes a selected location for Gson to serialize as a request body under the annotated keys.
 */
package com.lorralin.core.entities.locationpicker

import com.google.gson.annotations.SerializedName

/**
 * countryCode goes out as cc; order, timeStamp and userState are nullable, and Gson by default
 * drops null fields from its output.
 */
data class SendSelectedLocationRequestBody(
    @SerializedName(value = "userId")
    val userId: String,
    @SerializedName(value = "locationName")
    val locationName: String,
    @SerializedName(value = "locationId")
    val locationId: Long,
    @SerializedName(value = "cc")
    val countryCode: String,
    @SerializedName(value = "order")
    val order: Int?,
    @SerializedName(value = "timeStamp")
    val timeStamp: String?,
    @SerializedName(value = "locationType")
    val locationType: String,
    @SerializedName(value = "srcId")
    val srcId: Long,
    @SerializedName(value = "userState")
    val userState: String?
)
