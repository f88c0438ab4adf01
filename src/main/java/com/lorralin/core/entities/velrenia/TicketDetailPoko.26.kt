package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

/**
 * Populated only by Gson reflection; every field is private and has no accessor here. Each key
 * must match the payload's casing exactly, for example "AdviceTips" next to "amenities". Gson
 * skips the Kotlin constructor, so a missing key leaves non-null fields such as boardingPoint null
 * and numeric fields at 0.
 */
class TicketDetailPoko (
    @SerializedName("AdviceTips")
    private val adviceTips: List<String>?,
    @SerializedName("AmountReceived")
    private val amountReceived: Float,
    @SerializedName("BPDetails")
    private val bPDetails: BPDetailsPoko,
    @SerializedName("BoardingPoint")
    private val boardingPoint: String,
    @SerializedName("BusType")
    private val busType: String,
    @SerializedName("CancellationPolicy")
    private val cancellationPolicy: String,
    @SerializedName("Country")
    private val country: String,
    @SerializedName("amenities")
    private val amenities: List<Int>?,
    @SerializedName("bookingCustomerDetails")
    private val bookingCustomerDetails: BookingCustomerDetailsPoko?,
    @SerializedName("concession")
    private val concession: Float,
    @SerializedName("Addons")
    private val addons: List<AddonOrderDetailResponse>?,
    @SerializedName("AddonIds")
    private val addonIds: List<String>?,
           @SerializedName("ArrLocTimeZone")
           private val arrLocTimeZone : String?,
           @SerializedName("ArrLocalTime")
           private val arrLocalTime : String?,
           @SerializedName("BusPassInfo")
           private val busPassInfo : BusPassInfo?,
           @SerializedName("CancellationInitiatedTime")
           private val cancellationInitiatedTime : String?,
           @SerializedName("CrossSellBusPassDetails")
           private val crossSellBusPassDetails : CrossSellBusPassDetails?,
           @SerializedName("cancellationType")
           private val cancellationType : String?,
           @SerializedName("CGCancellationRefTime")
           private val cGCancellationRefTime : String?,
           @SerializedName("cancelRefTime")
           private val cancelRefTime : String?,
           @SerializedName("arrCountry")
           private val arrCountry : String?,
           @SerializedName("boardingPassDetails")
           private val boardingPassDetails : BoardingPassDetailsResponse?,
           @SerializedName("boardingPassStatus")
           private val boardingPassStatus : String?
) {
    // Nested rather than inner, so Gson can build it alone with no outer instance. It reads the
    // same keys as the outer class but maps AmountReceived and concession to Double instead of
    // Float. Fields typed Any? take whatever Gson's default object adapter produces: a JSON number
    // becomes Double, an object becomes a map and an array becomes a list, so callers must check
    // the runtime type before casting. As with the outer class, a key missing from the payload
    // leaves a non-null property such as bookingCustomerDetails or cancelRefTime null at runtime.
    class TicketsInfo (
            @SerializedName("AddonIds")
            val addonIds: List<String>?,
            @SerializedName("Addons")
            val addons: List<AddonOrderDetailResponse>?,
            @SerializedName("AdviceTips")
            val adviceTips: Any?,
            @SerializedName("amenities")
            val amenities: List<Int>,
            @SerializedName("AmountReceived")
            val amountReceived: Double,
            @SerializedName("AppLink")
            val appLink: Any?,
            @SerializedName("AppRating")
            val appRating: Double,
            @SerializedName("arrCountry")
            val arrCountry: Any?,
            @SerializedName("ArrLocTimeZone")
            val arrLocTimeZone: Any?,
            @SerializedName("ArrLocalTime")
            val arrLocalTime: Any?,
            @SerializedName("BOContact")
            val bOContact: String,
            @SerializedName("BPDetails")
            val bPDetails: BPDetailsPoko,
            @SerializedName("bPassFare")
            val bPassFare: Double,
            @SerializedName("boardingPassDetails")
            val boardingPassDetails: BoardingPassDetailsResponse?,
            @SerializedName("boardingPassStatus")
            val boardingPassStatus: String?,
            @SerializedName("BoardingPoint")
            val boardingPoint: String,
            @SerializedName("bookingCustomerDetails")
            val bookingCustomerDetails: BookingCustomerDetailsPoko,
            @SerializedName("velreNiaCards")
            val velreNiaCards: List<Int>,
            @SerializedName("BusPassInfo")
            val busPassInfo: BusPassInfo?,
            @SerializedName("BusType")
            val busType: String,
            @SerializedName("CGCancellationRefTime")
            val cGCancellationRefTime: String?,
            @SerializedName("cancelRefTime")
            val cancelRefTime: String,
            @SerializedName("CancellationInitiatedTime")
            val cancellationInitiatedTime: String?,
            @SerializedName("CancellationPolicy")
            val cancellationPolicy: String,
            @SerializedName("cancellationType")
            val cancellationType: String?,
            @SerializedName("concession")
            val concession: Double,
            @SerializedName("confirmationTime")
            val confirmationTime: String,
            @SerializedName("context_id")
            val contextId: Any?,
            @SerializedName("Country")
            val country: String,
            @SerializedName("CrossSellBusPassDetails")
            val crossSellBusPassDetails: CrossSellBusPassDetails?)
}
