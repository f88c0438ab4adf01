package `in`.redbus.greenride.models

/**
 * Both ratings default to null, so either side's rating can be omitted.
 */
data class TripRatingPostBody (
    val _from: String,
    val _to: String,
    val TripIdKey: String,
    val CreatedOn: Long,
    val IsRideCompleted: Boolean,
    val RatingFromDriver: RatingsUser? = null,
    val RatingFromPax: RatingsUser? = null
)
