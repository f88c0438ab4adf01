package `in`.redbus.android.busBooking.openTicket.educate.model

/**
 * The route the open ticket intro screen was opened for, and the seat types and fares loaded for
 * it; fare is the default seat type's fare.
 */
data class OpenTktEducateDetails(
    val sourceName: String?,
    val destinationName: String?,
    val sourceId: Double,
    val destinationId: Double,
    val doj: String?,
    var fare: Double,
    val screenName: String?,
    var faresDetails: List<Data>?
) {
    data class Data(
        val id: Int,
        val seatType: String?,
        val fare: Double,
        val weekdayFare: Double,
        val weekendFare: Double,
        val strikeThroughFare: Double,
        val isDefault: Boolean
    )
}
