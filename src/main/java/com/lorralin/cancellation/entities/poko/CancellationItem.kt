/*
 * Models one item of a cancellation response as Gson reads it from JSON: its fares, refund total,
 * warning messages and opt-in flags, plus nested lists of charge slots, offer splits and refund
 * splits. Each property is bound to its JSON key by SerializedName, so renaming a Kotlin property
 * is safe but changing a key string breaks parsing.
 */
package com.lorralin.cancellation.entities.poko

import com.google.gson.annotations.SerializedName

/**
 * The three list fields and the text fields are nullable, so callers must handle an absent list or
 * string.
 */
data class CancellationItem(
    @SerializedName("cancelPolicy") val cancelPolicy: List<CancelPolicy>?,
    @SerializedName("isCancellable") val isCancellable: Boolean,
    @SerializedName("itemType") val itemType: String,
    @SerializedName("offerBreakUp") val offerBreakUp: List<OfferBreakUp>?,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("refundAmount") val refundAmount: Double,
    @SerializedName("refundBreakUp") val refundBreakUp: List<RefundBreakUp>?,
    @SerializedName("subTitle") val subTitle: String?,
    @SerializedName("title") val title: String,
    @SerializedName("totalFare") val totalFare: Double,
    @SerializedName("totalPaid") val totalPaid: Double,
    @SerializedName("wngMsg") val wngMsg: List<String>,
    @SerializedName("totalPaidText") val totalPaidText: String?,
    @SerializedName("ProtectPlanText") val protectPlanText: String?,
    @SerializedName("isTravelProtectPlanOpted") val isTravelProtectPlanOpted: Boolean,
    @SerializedName("CoverGeniusText") val coverGeniusText: String?,
    @SerializedName("isCoverGeniusOpted") val isCoverGeniusOpted: Boolean
) {


    /**
     * The charge values are kept as strings, unlike the Double amounts elsewhere. The keys
     * chargeExact and chargePerc map to the differently named properties amount and percentage.
     */
    data class CancelPolicy(
        @SerializedName("cancellationString") val cancellationString: String,
        @SerializedName("chargeExact") val amount: String?,
        @SerializedName("chargePerc") val percentage: String?,
        @SerializedName("currentSlot") val currentSlot: Boolean,
        @SerializedName("endDateTime") val endDateTime: String?,
        @SerializedName("startDateTime") val startDateTime: String?,
        @SerializedName("refundableAmount") val refundableAmount: String?
    )

    /**
     * Has the same fields as RefundBreakUp, but it is a separate type.
     */
    data class OfferBreakUp(
        @SerializedName("amount") val amount: Double,
        @SerializedName("displayName") val displayName: String,
        @SerializedName("refundAmount") val refundAmount: Double,
        @SerializedName("nonRefundAmount") val nonRefundAmount: Double
    )


    /**
     * Matches the JSON shape of OfferBreakUp, but the two classes cannot be swapped for one
     * another.
     */
    data class RefundBreakUp(
        @SerializedName("amount") val amount: Double,
        @SerializedName("displayName") val displayName: String,
        @SerializedName("refundAmount") val refundAmount: Double,
        @SerializedName("nonRefundAmount") val nonRefundAmount: Double
    )

}
