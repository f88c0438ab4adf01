/*
 * Parcelable rating summary; Gson reads the nested Rt object into ratingDetails, and the other
 * fields match JSON by their own names.
 */
package com.lorralin.core.entities.seat.vehicle.details

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BusRating(
    val totRt: Float = 0F,
    val ct: String? = null,
    val safetyRated: Boolean = false,
    @SerializedName("Rt")
    val ratingDetails: RatingDetails? = null
) : Parcelable
