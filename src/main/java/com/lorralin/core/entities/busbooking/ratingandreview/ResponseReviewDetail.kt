/*
 * Wraps a review-list response: a TotalReviews count, the IndividualBusReviews array parsed into
 * IndividualBusReview objects, and two message strings, where missing keys leave 0 or null.
 */
package com.lorralin.core.entities.busbooking.ratingandreview

import com.google.gson.annotations.SerializedName

data class ResponseReviewDetail(
    @field:SerializedName("TotalReviews")
    var totalreviews:Int = 0,
    @field:SerializedName("IndividualBusReviews")
    val individualBusReviews:List<IndividualBusReview>?=null,
    @field:SerializedName("Message") val message:String?=null,
    @field:SerializedName("DetailedMessage") val detailedMessage:String?=null,
)
