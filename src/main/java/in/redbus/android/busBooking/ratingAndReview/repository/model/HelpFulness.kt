/*
 * Gson model pairing a route id with the helpful votes on its reviews.
 */
package `in`.redbus.android.busBooking.ratingAndReview.repository.model

import com.google.gson.annotations.SerializedName

data class HelpFulness(
    @SerializedName("routeId")
    val routeId: String,
    @SerializedName("HelpfulReviews")
    val helpfulReviews: List<HelpfulReview>,
)
