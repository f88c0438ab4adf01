package `in`.redbus.android.busBooking.openTicket.educate.model

/**
 * Holds one search: source and destination ids, journey date and search date.
 */
data class OpenTktRecentSearch(
    var sourceId: Double,
    var destinationId: Double,
    var doj: String?,
    var dateOfSearch: String?
)
