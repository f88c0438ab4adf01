/*
 * Parcelable holder of two optional strings, mapped from the JSON keys msg and charges; both
 * default to null.
 */
package com.lorralin.core.entities.common.cancellation

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DateChange(
    @SerializedName("msg")
    val msg: String? = null,
    @SerializedName("charges")
    val charges: String? = null
):Parcelable
