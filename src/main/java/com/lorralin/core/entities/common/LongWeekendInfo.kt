/*
 * Holds a long weekend's start and end dates as strings, read by Gson from same-named keys.
 */
package com.lorralin.core.entities.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LongWeekendInfo(
    @SerializedName("startDate") val startDate: String,
    @SerializedName("endDate") val endDate: String
) : Parcelable
