/*
 * Wraps one date string for Gson and parceling, stored exactly as given without parsing.
 */
package com.lorralin.core.entities.velrenia.googlewallet

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DateTimeData(
    @SerializedName("date")
    val date: String
) : Parcelable
