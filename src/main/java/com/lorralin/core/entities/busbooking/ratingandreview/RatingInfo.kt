/*
 * Pairs a review tag's message with its ID, read from the capitalised ReviewTagMsg and ReviewTagID
 * keys.
 */
package com.lorralin.core.entities.busbooking.ratingandreview

import com.google.gson.annotations.SerializedName

data class RatingInfo(
    @field:SerializedName("ReviewTagMsg")
    var reviewTagMsg:String?=null,
    @field:SerializedName("ReviewTagID") val reviewTagID:String?=null,
)
