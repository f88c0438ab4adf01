/*
 * Describes a refund status reply as nested data classes that Gson fills from JSON. Each field
 * takes the key named in its SerializedName annotation, or its own name if it has none. The outer
 * class holds amounts, progress states, trips and optional rebook data, and the nested classes
 * only hold values.
 */
package com.lorralin.cancellation.entities.poko

import com.google.gson.annotations.SerializedName

/**
 * Some properties differ from their JSON keys: rtcDisclaimer reads "RTCdisclaimer" and
 * refundStatusMessage reads "refundText".
 */
data class RefundStatusResponse(
    @SerializedName("items") val items: List<CancellationItem>,
    @SerializedName("refundAmount") val refundAmount: Double,
    @SerializedName("states") val states: List<RefundState>,
    @SerializedName("totalFare") val totalFare: Double,
    @SerializedName("totalPaid") val totalPaid: Double,
    @SerializedName("tnc") val tnc: List<RefundStatusTncResponse>?,
    @SerializedName("RTCdisclaimer") val rtcDisclaimer: String?,
    @SerializedName("curr") val curr: String?,
    @SerializedName("fare") val fare: String?,
    @SerializedName("trips") val trips: List<TripItem>?,
    @SerializedName("refundDetails") val refundDetails: RefundDetails?,
    @SerializedName("rebook") val rebook: RebookData? = null,
    @SerializedName("refundText") val refundStatusMessage: String?

) {

    /**
     * Every parameter has a default, so Kotlin gives this class a no-arg constructor and keys
     * missing from JSON keep these defaults; sourceName and destName read keys of the same name.
     */
    data class Link(
        @SerializedName("sid") var sid: Int? = null,
        @SerializedName("did") var did: Int? = null,
        @SerializedName("doj") var doj: String? = null,
        var sourceName: String = "",
        var destName: String = ""
    )

    /**
     * All fields default to null, and link nests a Link.
     */
    data class RebookData(
        @SerializedName("tt") var tt: String? = null,
        @SerializedName("st") var st: String? = null,
        @SerializedName("btn") var btn: String? = null,
        @SerializedName("link") var link: Link? = null
    )

    /**
     * The TAT fields and refundAmount are kept as text here, unlike the Double amounts in the
     * outer class.
     */
    data class RefundDetails(
        @SerializedName("actualTAT") val actualTAT: String?,
        @SerializedName("creditedTime") val creditedTime: String?,
        @SerializedName("expectedTAT") val expectedTAT: String,
        @SerializedName("refundAmount") val refundAmount: String,
        @SerializedName("refundMode") val refundMode: Int?,
        @SerializedName("refundStatus") val refundStatus: String
    )

    data class RefundState(
        @SerializedName("date") val date: String,
        @SerializedName("msg") val msg: String,
        @SerializedName("processed") val processed: Int
    )

    /**
     * The JSON key "doj" fills date, and orderID is mutable, so it can be set after parsing.
     */
    data class TripItem(
        @SerializedName("itemType") val itemType: String,
        @SerializedName("uuid") val uuid: String,
        @SerializedName("src") val src: String,
        @SerializedName("dst") val dst: String,
        @SerializedName("tvs") val tvs: String,
        @SerializedName("seats") val seats: Int,
        @SerializedName("doj") val date: String,
        var orderID: String? = null
    )
}
