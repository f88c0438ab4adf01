/*
 * One fare summary entry mapped from the JSON keys Key and Value, passable as a Parcelable.
 */
package com.lorralin.core.entities.common.postbooking

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Value is non-null and has no default, so direct construction must supply it.
 */
@Parcelize
data class FareSummary(
    @SerializedName("Key") private var Key: String?=null,
    @SerializedName("Value") private var value: RefundableTypeData,
): Parcelable
