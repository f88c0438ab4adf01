package `in`.redbus.greenride.models

import com.google.gson.annotations.SerializedName

/**
 * Both ratings default to null, so either side's rating can be omitted.
 */
// Named as the rating screen fills it (the rater as rideUserPax, the rated as rideUserDriver); keys kept.
data class TripRatingPostBody (
    @SerializedName("_from") val rideUserPax: String,
    @SerializedName("_to") val rideUserDriver: String,
    @SerializedName("TripIdKey") val paxTripId: String,
    @SerializedName("CreatedOn") val tripTime: Long,
    @SerializedName("IsRideCompleted") val status: Boolean,
    @SerializedName("RatingFromDriver") val paxRating: RatingsUser? = null,
    @SerializedName("RatingFromPax") val driverRating: RatingsUser? = null
)
