/*
 * Carries one cancellation-policy slot's refund amount, charges and percentages, read from JSON
 * through Gson with some keys renamed.
 */
package com.lorralin.core.entities.common.cancellation

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a slot can travel in a Bundle; amounts and percentages stay strings and must be
 * parsed before any arithmetic.
 */
@Parcelize
data class CancelPolicyList(
    @SerializedName("RefundableAmount") val refundableAmount: String,
    val chargeAssociated: String,
    val duration: String,
    val percentage: String,
    @SerializedName("ZCafepercent") val isZCafeApplicable: Boolean,
    val currentSlot: Boolean,
    val currentSlotExpiry: String? = null,
    val refundPercentage: String? = null,
    val charges: String,
    @SerializedName("chargesWithRG") val chargesWithRefundGuarantee: String? = "0",
    @SerializedName("strikeoffPrice") val strikeOffPrice: String?,
) : Parcelable
