/*
 * Holds one journey for a ticket card: two RouteDetail endpoints, a travel duration and an
 * optional boarding value. The endpoints' time of journey defaults to an empty string.
 */
package com.belvalix.rubi.rails.gem.ticketDetails.ticketCard.data

import com.belvalix.rubi.crystals.foundation.crystal.Data

data class JourneyDetails(
    val sourceDetails: RouteDetail,
    val departureDetails: RouteDetail,
    val travelDuration: String,
    val boardingValue: String? = null,
) : Data {

    data class RouteDetail(
        val stationCode: String,
        val stationName: String,
        val dateOfJourney: String,
        val timeOfJourney: String = "",
    ) : Data
}
