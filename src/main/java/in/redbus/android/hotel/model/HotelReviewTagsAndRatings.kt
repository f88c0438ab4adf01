package `in`.redbus.android.hotel.model

/**
 * A hotel's review snapshot (the reviews service's snapshot call): the review tags guests gave it.
 * The top-level key is a guess from the entity's name.
 */
data class HotelReviewTagsAndRatings(val giData: GiDataEntity?) {

    data class GiDataEntity(val hotelReviewTagsList: List<HotelReviewTag>)
}
