/*
 * Holds totRt, cT, a safety flag and optional RatingDetails under their Gson keys; missing keys
 * leave zero, null and false.
 */
package com.lorralin.core.entities.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BusRating(
    @SerializedName("totRt")
    var totRt: Float = 0.0f,
    @SerializedName("ct")
    var cT: String? = null,
    @SerializedName("SafetyRated")
    var safetyRating: Boolean = false,
    @SerializedName("Rt")
    var ratingDetails: RatingDetails? = null
) : Parcelable
