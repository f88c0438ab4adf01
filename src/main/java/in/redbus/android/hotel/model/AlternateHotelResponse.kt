package `in`.redbus.android.hotel.model

/**
 * Hotels like the one on the detail screen (the detail screen's alternate-hotels call). Keys as the
 * adapters read them; the gallery's element type is a guess (image URLs).
 */
data class AlternateHotelResponse(val data: ArrayList<AlternativeHotel>?) {

    data class AlternativeHotel(
        val hotelCode: String,
        val ibiboPartners: String,
        val hotelName: String?,
        val location: String?,
        val imageUrl: String?,
        val gallery: ArrayList<String>?,
        val isRedHotel: Boolean?,
        val isCoupleFriendly: Boolean?,
        val allDayCheckin: Int,
        val distance: Double,
        val minPrice: Int,
        val originalPrice: Int,
        val recoPercentage: String?,
        val discountPercentage: String?,
        val goibiboRating: Double,
        val goibiboReviewCount: Int
    )
}
