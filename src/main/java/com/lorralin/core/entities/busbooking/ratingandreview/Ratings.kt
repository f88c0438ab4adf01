/*
 * Carries a rating summary from JSON, with the "Ratings" array read into ratingBreakUp, which
 * stays null when that key is absent.
 */
package com.lorralin.core.entities.busbooking.ratingandreview

import com.google.gson.annotations.SerializedName

data class Ratings(
    @field:SerializedName("averageRating")
    var averageRating:Double=0.0,
    @field:SerializedName("totalRatings")
    val totalRating:Int = 0,
    @field:SerializedName("Ratings")
    val ratingBreakUp:List<Double>?=null,
)
