package `in`.redbus.android.hotel.model

import com.google.gson.annotations.SerializedName

/**
 * A review tag: its label, how many reviews carry it, its sentiment, and the id sent back as a
 * review filter. The JSON keys are guessed in the style of HotelReviewsAndReplyData.
 */
data class HotelReviewTag(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("count")
    val count: Int,
    @SerializedName("sentiment")
    val sentiment: String?
)
