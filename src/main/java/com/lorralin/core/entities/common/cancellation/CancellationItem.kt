/*
 * Data model for one item of a cancellation response, read from JSON by Gson through the
 * SerializedName keys. Each item carries its flags, quantity and amounts, its warning messages and
 * three optional lists: policy slots, offer breakdowns and refund breakdowns.
 */
package com.lorralin.core.entities.common.cancellation

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys are matched exactly, including the capitalised "ProtectPlanText" and
 * "CoverGeniusText". Gson fills fields by reflection, so a key that is absent leaves its field
 * null, zero or false whatever its Kotlin type. The three list fields are declared nullable and
 * may be absent.
 */
data class CancellationItem(
    @SerializedName("cancelPolicy")
    val cancelPolicy: List<CancelPolicy>?,
    @SerializedName("isCancellable")
    val isCancellable: Boolean,
    @SerializedName("itemType")
    val itemType: String,
    @SerializedName("offerBreakUp")
    val offerBreakUp: List<OfferBreakUp>?,
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("refundAmount")
    val refundAmount: Double,
    @SerializedName("refundBreakUp")
    val refundBreakUp: List<RefundBreakUp>?,
    @SerializedName("subTitle")
    val subTitle: String?,
    @SerializedName("title")
    val title: String,
    @SerializedName("totalFare")
    val totalFare: Double,
    @SerializedName("totalPaid")
    val totalPaid: Double,
    @SerializedName("wngMsg")
    val wngMsg: List<String>,
    @SerializedName("totalPaidText")
    val totalPaidText: String?,
    @SerializedName("ProtectPlanText")
    val protectPlanText: String?,
    @SerializedName("isTravelProtectPlanOpted")
    val isTravelProtectPlanOpted: Boolean,
    @SerializedName("CoverGeniusText")
    val coverGeniusText: String?,
    @SerializedName("isCoverGeniusOpted")
    val isCoverGeniusOpted: Boolean
) {
    /**
     * The charge fields arrive as strings: "chargeExact" maps to amount and "chargePerc" maps to
     * percentage, so callers must parse them before doing arithmetic.
     */
    data class CancelPolicy(
        @SerializedName("cancellationString")
        val cancellationString: String,
        @SerializedName("chargeExact")
        val amount: String?,
        @SerializedName("chargePerc")
        val percentage: String?,
        @SerializedName("currentSlot")
        val currentSlot: Boolean,
        @SerializedName("endDateTime")
        val endDateTime: String?,
        @SerializedName("startDateTime")
        val startDateTime: String?,
        @SerializedName("refundableAmount")
        val refundableAmount: String?
    )

    /**
     * Has the same fields and keys as RefundBreakUp. It is still a separate type, so values cannot
     * be passed as the other type without conversion.
     */
    data class OfferBreakUp(
        @SerializedName("amount")
        val amount: Double,
        @SerializedName("displayName")
        val displayName: String,
        @SerializedName("refundAmount")
        val refundAmount: Double,
        @SerializedName("nonRefundAmount")
        val nonRefundAmount: Double
    )

    data class RefundBreakUp(
        @SerializedName("amount")
        val amount: Double,
        @SerializedName("displayName")
        val displayName: String,
        @SerializedName("refundAmount")
        val refundAmount: Double,
        @SerializedName("nonRefundAmount")
        val nonRefundAmount: Double
    )
}
