/*
 * Models one cancellable booking item as read from JSON through Gson, where each @SerializedName
 * key ties a property to a response field. The outer class holds totals, flags and warning
 * messages. It nests three lists: time-slot cancellation policies, offer breakups and refund
 * breakups.
 */
package `in`.redbus.android.cancellation.entities.poko

import com.google.gson.annotations.SerializedName

/**
 * Gson sets these fields by reflection, so Kotlin's non-null types are not checked against the
 * JSON. The protect-plan text is read from the capitalised key ProtectPlanText.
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
    val refundBreakUp: List<RefundBreakUp>,
    @SerializedName("subTitle")
    val subTitle: String?,
    @SerializedName("title")
    val title: String,
    @SerializedName("totalFare")
    val totalFare: Double,
    @SerializedName("totalPaid")
    val totalPaid: Double,
    @SerializedName("wngMsg")
    val wngMsg: List<String>?,

    @SerializedName("totalPaidText")
    val totalPaidText: String?,

    @SerializedName("ProtectPlanText")
    val protectPlanText:String?,

    @SerializedName("isTravelProtectPlanOpted")
    val isTravelProtectPlanOpted : Boolean = false
    ) {
    /**
     * One cancellation time slot, where currentSlot marks the slot that applies now. The JSON keys
     * chargeExact and chargePerc land in amount and percentage, and money values here stay
     * strings, unlike the Doubles elsewhere.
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
        val refundableAmount: String?,
    )

    /**
     * One offer line with its display name, pairing amount with its refundable and non-refundable
     * parts.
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

    /**
     * Has the same fields as OfferBreakUp, but each entry is a line of the refund breakup.
     */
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
