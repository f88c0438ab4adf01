/*
 * Seat price record whose fields are all fixed except discountPrice, a var that starts at -1.0 and
 * can be reassigned.
 */
package `in`.redbus.android.data.objects.seat

data class SeatPricePloyDescriptionData(
    val price: Double,
    val seatProperties: List<String>?,
    val busSeatImageLink: String?,
    val description: String?,
    val seatColor: String?,
    val position: Int=0,
    var discountPrice: Double = -1.0
)
