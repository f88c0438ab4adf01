/*
 * Gson-mapped pair of review counts; both stay zero when the JSON omits them.
 */
package com.lorralin.core.entities.busbooking.ratingandreview

import com.google.gson.annotations.SerializedName

data class ReviewCount(
    @SerializedName("totalCount")
    val totalCount: Int = 0,
    @SerializedName("pTypeCount")
    val pTypeCount: Int = 0
)
