/*
 * Gson wrapper that serializes a list of route helpfulness entries under "HelpFulness".
 */
package `in`.redbus.android.busBooking.ratingAndReview.repository.model

import com.google.gson.annotations.SerializedName

data class ReviewHelpfulnessInput(
    @SerializedName("HelpFulness")
    val helpFulness: ArrayList<HelpFulness>,
)
