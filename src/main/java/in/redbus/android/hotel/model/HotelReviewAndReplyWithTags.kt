package `in`.redbus.android.hotel.model

import com.google.gson.annotations.SerializedName

/**
 * One page of hotel reviews with the review tags. The JSON keys are guessed in the style of
 * HotelReviewsAndReplyData.
 */
data class HotelReviewAndReplyWithTags(
    @SerializedName("reviewData")
    val reviewData: ReviewData?
) {
    data class ReviewData(
        @SerializedName("reviewTags")
        val hotelReviewTagArrayList: ArrayList<HotelReviewTag>?,
        @SerializedName("reviews")
        val hotelReviewsAndReplyDataArrayList: ArrayList<HotelReviewsAndReplyData>?
    )
}
