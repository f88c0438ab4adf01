/*
 * Data classes that Gson fills from a refund-status JSON response. The top-level
 * RefundStatusResponse holds the cancelled items, money totals, a list of refund states, and
 * optional trip, rebooking and refund-detail blocks, each with its own nested class. Most
 * properties take their JSON key from @SerializedName, so a Kotlin name can differ from its wire
 * key; for example, rtcDisclaimer reads "RTCdisclaimer" and refundStatusMessage reads
 * "refundText".
 */
package `in`.redbus.android.cancellation.entities.poko

import com.google.gson.annotations.SerializedName

/**
 * The top-level amounts are Doubles, while RefundDetails carries its own refundAmount as a String,
 * so the two are not directly comparable without parsing. Fields typed nullable may be absent from
 * the response.
 */
data class RefundStatusResponse(
    @SerializedName(
        value = "items"
    )
    val items: List<CancellationItem>,
    @SerializedName(
        value = "refundAmount"
    )
    val refundAmount: Double,
    @SerializedName(value = "states")
    val states: List<RefundState>,
    @SerializedName(
        value = "totalFare"
    )
    val totalFare: Double,
    @SerializedName(
        value = "totalPaid"
    )
    val totalPaid: Double,

    @SerializedName(value = "tnc")
    val tnc: List<RefundStatusTncResponse>?,

    @SerializedName(value = "RTCdisclaimer")
    val rtcDisclaimer: String?,

    @SerializedName(value = "curr")
    val curr: String?,

    @SerializedName(value = "fare")
    val fare: String?,

    @SerializedName(value = "trips")
    val trips: List<TripItem>?,

    @SerializedName(value = "arn")
    val arn: String?,

    @SerializedName(value = "refundDetails")
    val refundDetails: RefundDetails?,

    @SerializedName(value = "rebook")
    val rebook: RebookData? = null,

    @SerializedName(value = "refundText")
    val refundStatusMessage: String?

) {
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
        @SerializedName(value = "doj")
        val date: String,
        var orderID:String? = null
    )


    /**
     * Only actualTAT, creditedTime and refundMode are nullable here; expectedTAT, refundAmount and
     * refundStatus are declared non-null.
     */
    data class RefundDetails(
        @SerializedName(value = "actualTAT")
        val actualTAT: String?,
        @SerializedName(value = "creditedTime")
        val creditedTime: String?,
        @SerializedName(value = "expectedTAT")
        val expectedTAT: String,
        @SerializedName(value = "refundAmount")
        val refundAmount: String,
        @SerializedName(value = "refundMode")
        val refundMode: Int?,
        @SerializedName(value = "refundStatus")
        val refundStatus: String

    )

    /**
     * Every property has a default, so the class can be built with no arguments.
     */
    data class RebookData(
        @SerializedName(value = "tt")
        var tt: String? = null,
        @SerializedName(value = "st")
        var st: String? = null,
        @SerializedName(value = "btn")
        var btn: String? = null,
        @SerializedName(value = "link")
        var link: Link? = null
    )
    /**
     * Represents a single name/value pair in a list of NEFT account details.
     */
    data class NEFTAccountDetails(@SerializedName(value="name")
                                  var name: String?,
                                  @SerializedName(value="value")
                                  var value: String?)
    data class ContactInfo(
        @SerializedName(value="msg")
        var msg: String?,
        @SerializedName(value="tag")
        var tag: String?,
        @SerializedName(value="link")
        var link: String?)
    data class Link(
        @SerializedName(value="sid")
        var sid: Int? = null,
        @SerializedName(value="did")
        var did: Int? = null,
        @SerializedName(value="doj")
        var doj: String? = null,
        var sourceName: String = "",
        var destName: String = ""
    )

    /**
     * Reached through RefundState.content; either list or contact block may be missing.
     */
    data class Content(
        @SerializedName(value="NEFTAccountDetails")
        var NEFTAccountDetails: List<NEFTAccountDetails>?,
        @SerializedName(value="contactInfo")
        var contactInfo: ContactInfo?)

    /**
     * processed is an Int flag from the server rather than a Boolean, and content carries optional
     * NEFT and contact data for that state.
     */
    data class RefundState(
        @SerializedName(
            value = "date"
        )
        val date: String,
        @SerializedName(
            value = "msg"
        )
        val msg: String,
        @SerializedName(
            value = "processed"
        )
        val processed: Int,

        @SerializedName(value = "subMessage")
        val subMessage: String?,

        @SerializedName(value = "content")
        val content :Content?

    )
}
