/*
 * One row of a reschedule fare breakdown: a type code, a label for display and an amount held in
 * Value.
 */
package com.lorralin.core.entities.common.postbooking

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * JSON keys are capitalised, and defaults give empty strings and a default-built Value.
 */
@Parcelize
data class RescheduleFareBreakUp(
    @SerializedName("Type")
    val type: String = "",
    @SerializedName("DisplayName")
    val displayName: String = "",
    @SerializedName("Value")
    val value: Value = Value()
) : Parcelable
