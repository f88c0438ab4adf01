/*
 * Holds one refund record read from JSON by Gson, with each property bound to the key in its
 * SerializedName annotation. It is a subtype of AbstractPersonalizedData, so it can be passed
 * wherever that type is expected. The dates and times (dateofIssueUnix, doj, expectedTime,
 * refundTime) and refundAmount are kept as raw Long values, with no unit conversion here.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers must pass businessUnit, destination, destinationId, source and sourceId, because
 * these have no default. Each other parameter falls back to an empty string or zero when left out.
 */
data class RefundStatusData(
    @SerializedName("businessUnit")
    val businessUnit: String,
    @SerializedName("country")
    val country: String ="",
    @SerializedName("dateofIssueUnix")
    val dateofIssueUnix: Long? =0,
    @SerializedName("destination")
    val destination: String,
    @SerializedName("destinationId")
    val destinationId: Long,
    @SerializedName("doj")
    val doj: Long? = 0,
    @SerializedName("email")
    val email: String? ="",
    @SerializedName("expectedTime")
    val expectedTime: Long? =0L,
    @SerializedName("itemUuid")
    val itemUuid: String ="",
    @SerializedName("mobile")
    val mobile: String? ="",
    @SerializedName("orderUuid")
    val orderUuid: String? ="",
    @SerializedName("refundAmount")
    val refundAmount: Long? =0,
    @SerializedName("refundReason")
    val refundReason: String? ="",
    @SerializedName("refundStatus")
    val refundStatus: String? ="",
    @SerializedName("refundStatusMessage")
    val refundStatusMessage: String? ="",
    @SerializedName("refundTime")
    val refundTime: Long? = 0,
    @SerializedName("refundType")
    val refundType: String? ="",
    @SerializedName("source")
    val source: String,
    @SerializedName("sourceId")
    val sourceId: String,
    @SerializedName("textToShow")
    val textToShow: String? ="",
    @SerializedName("travelName")
    val travelName: String? =""
    ):AbstractPersonalizedData()
