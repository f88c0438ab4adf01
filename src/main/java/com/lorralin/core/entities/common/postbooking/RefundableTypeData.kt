/*
 * Pairs a refundable amount with a value, both mapped from JSON.
 */
package com.lorralin.core.entities.common.postbooking

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * refundableValue may be null, while value cannot.
 */
@Parcelize
data class RefundableTypeData(
    @SerializedName("refundableValue")
    val refundableValue: Float?=0.0f,
    @SerializedName("value")
    val value: Float=0.0f
): Parcelable
