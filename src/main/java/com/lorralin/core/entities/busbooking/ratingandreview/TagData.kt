/*
 * Holds rating entries read from the JSON "Negative" and "Positive" arrays; either list stays null
 * when its key is absent.
 */
package com.lorralin.core.entities.busbooking.ratingandreview

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TagData(
    @Expose
    @SerializedName("Negative")
    var negative: List<RatingInfo>? = null,
    @SerializedName("Positive")
    val positive: List<RatingInfo>? = null
)
