package `in`.redbus.android.busBooking.openTicket.educate.model

/**
 * The routes an open ticket can be bought for from a city: exactRoutes start at the user's
 * location (userLocation), routes are all the others. Fares are the weekday and weekend fares.
 */
data class OpenTicketRoutesResponse(
    val userLocation: String?,
    val exactRoutes: List<Routes>?,
    val routes: List<Routes>?
) {
    data class Routes(
        val sourceId: Long,
        val sourceName: String?,
        val destinationId: Long,
        val destinationName: String?,
        val wkfare: Double,
        val wkendfare: Double,
        var isSelectedRoute: Boolean = false
    )
}
