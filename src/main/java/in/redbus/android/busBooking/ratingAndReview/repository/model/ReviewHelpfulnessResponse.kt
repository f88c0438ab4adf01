/*
 * Gson model that maps the JSON "Message" field of a review-helpfulness reply into message.
 */
package `in`.redbus.android.busBooking.ratingAndReview.repository.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class ReviewHelpfulnessResponse(
    @SerializedName("Message")
    val message: String
)
