/*
 * Holds one refund method's details, total refund amount and per-item breakdown, mapped from JSON
 * by Gson and passed between Android components as a Parcelable.
 */
package com.lorralin.core.entities.common.postbooking

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * JSON key totalRefundValue fills refundValue and refundVos fills refundObjects.
 */
@Parcelize
data class RefundMode(
    @SerializedName("refundDetails")
    val refundDetails: String?=null,
    @SerializedName("refundModeType")
    var refundModeType: String?=null,
    @SerializedName("totalRefundValue")
    var refundValue: Float=0.0f,
    @SerializedName("refundVos")
    var refundObjects: List<RefundObject>?=null
) : Parcelable
