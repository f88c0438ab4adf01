package `in`.redbus.android.busBooking.ratingAndReview.repository.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can travel in a Bundle; because equality ignores helpful, list lookups and
 * removals match on reviewId alone.
 */
@Parcelize
data class HelpfulReview(
    @SerializedName("reviewId")
    val reviewId: String,
    @SerializedName("Helpful")
    val helpful: Boolean,
): Parcelable {
    // Reviews are considered equal when they refer to the same review id
    override fun equals(other: Any?): Boolean =
        other is HelpfulReview && reviewId == other.reviewId

    override fun hashCode(): Int = reviewId.hashCode()
}
