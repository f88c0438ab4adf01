/*
 * Wraps a map from string keys to PriceDetails under the Gson key calendarDetails, starting empty
 * rather than null.
 */
package com.lorralin.core.entities.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CalendarDetails(
    @SerializedName("calendarDetails")
    val calendarDetails: HashMap<String, PriceDetails> = HashMap()
) : Parcelable
