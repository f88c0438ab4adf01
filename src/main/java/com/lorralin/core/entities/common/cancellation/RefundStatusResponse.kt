/*
 * Models a refund-status reply that Gson builds from JSON, where each @SerializedName sets the
 * JSON key a property is read from. The nested classes hold the repeated or grouped parts of that
 * reply: trips, refund states, refund details and rebook data with its link.
 */
package com.lorralin.core.entities.common.cancellation

import com.google.gson.annotations.SerializedName

/**
 * Some property names differ from their JSON keys: rtcDisclaimer reads "RTCdisclaimer" and
 * refundStatusMessage reads "refundText". The top-level refundAmount is a Double, while
 * RefundDetails.refundAmount is a String.
 */
data class RefundStatusResponse(
    @SerializedName("items")
    val items: List<CancellationItem>,
    @SerializedName("refundAmount")
    val refundAmount: Double,
    @SerializedName("states")
    val states: List<RefundState>,
    @SerializedName("totalFare")
    val totalFare: Double,
    @SerializedName("totalPaid")
    val totalPaid: Double,
    @SerializedName("tnc")
    val tnc: List<RefundStatusTncResponse>?,
    @SerializedName("RTCdisclaimer")
    val rtcDisclaimer: String?,
    @SerializedName("curr")
    val curr: String?,
    @SerializedName("fare")
    val fare: String?,
    @SerializedName("trips")
    val trips: List<TripItem>?,
    @SerializedName("arn")
    val arn: String?,
    @SerializedName("refundDetails")
    val refundDetails: RefundDetails?,
    @SerializedName("rebook")
    val rebook: RebookData? = null,
    @SerializedName("refundText") val refundStatusMessage: String?
) {

    /**
     * Every property has a default, so Kotlin also gives this class a no-argument constructor.
     */
    data class RebookData(
        @SerializedName("tt")
        var tt: String? = null,
        @SerializedName("st")
        var st: String? = null,
        @SerializedName("btn")
        var btn: String? = null,
        @SerializedName("link")
        var link: Link? = null
    )

    data class Link(
        @SerializedName("sid")
        var sid: Int? = null,
        @SerializedName("did")
        var did: Int? = null,
        @SerializedName("doj")
        var doj: String? = null,
        var sourceName: String = "",
        var destName: String = ""
    )

    /**
     * date is read from the key "doj". orderID is a var with no annotation, so it can be set after
     * parsing.
     */
    data class TripItem(
        @SerializedName("itemType")
        val itemType: String,
        @SerializedName("uuid")
        val uuid: String,
        @SerializedName("src")
        val src: String,
        @SerializedName("dst")
        val dst: String,
        @SerializedName("tvs")
        val tvs: String,
        @SerializedName("seats")
        val seats: Int,
        @SerializedName("doj")
        val date: String,
        var orderID: String? = null
    )

    data class RefundState(
        @SerializedName("date")
        val date: String,
        @SerializedName("msg")
        val msg: String,
        @SerializedName("processed")
        val processed: Int
    )

    /**
     * expectedTAT, refundAmount and refundStatus are declared non-null. The other three properties
     * are nullable.
     */
    data class RefundDetails(
        @SerializedName("actualTAT")
        val actualTAT: String?,
        @SerializedName("creditedTime")
        val creditedTime: String?,
        @SerializedName("expectedTAT")
        val expectedTAT: String,
        @SerializedName("refundAmount")
        val refundAmount: String,
        @SerializedName("refundMode")
        val refundMode: Int?,
        @SerializedName("refundStatus")
        val refundStatus: String
    )
}
