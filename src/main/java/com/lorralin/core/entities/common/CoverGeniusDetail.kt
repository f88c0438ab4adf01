/*
 * Parcelable rating with title, subtitle and star count; Gson maps the capitalized JSON keys
 * RatingTitle, RatingStars and RatingSubTitle onto these fields.
 */
package com.lorralin.core.entities.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CoverGeniusDetail(
    @SerializedName("RatingTitle")
    val ratingTitle: String,
    @SerializedName("RatingStars")
    val ratingStars: Float = 0f,
    @SerializedName("RatingSubTitle")
    val ratingSubTitle: String
) : Parcelable
