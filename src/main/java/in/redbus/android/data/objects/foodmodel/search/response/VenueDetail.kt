/*
 * Holds a venue's address, coordinates and contact, stored inside SearchActivity through
 * VenueDetailConverter.
 */
package `in`.redbus.android.data.objects.foodmodel.search.response

/**
 * Every field is non-null, so building one requires a value for each.
 */
data class VenueDetail(
    val address: String,
    val cityCode: String,
    val cityID: Int,
    val landmark: String,
    val lat: Double,
    val localityID: Int,
    val lon: Double,
    val venueContact: String,
    val venueID: Int,
    val venueName: String
)
