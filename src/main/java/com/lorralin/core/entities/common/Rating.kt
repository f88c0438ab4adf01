/*
 * Parcelable rating holder that Gson fills from the JSON keys "totRt" and "Rt"; both fields
 * default to null.
 */
package com.lorralin.core.entities.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Rating(
    @SerializedName("totRt")
    var totRt: Double? = null,

    @SerializedName("Rt")
    var busRating: BusRating? = null
) : Parcelable
