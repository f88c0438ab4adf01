/*
 * One line item of a refund breakdown, listed in RefundMode's refundObjects, with a type, detail
 * text and amount.
 */
package com.lorralin.core.entities.common.postbooking

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * A plain class, not a data class, so equality is by reference.
 */
@Parcelize
class RefundObject(
    @SerializedName("refundDetail")
    var refundDetail: String? = null,
    @SerializedName("refundValue")
    var refundValue: Float = 0.0f,
    @SerializedName("refundObjectType")
    var refundObjectType: String? = null
) : Parcelable
