/*
 * Bundles the content of a train ticket card. Train and journey details are required, while the
 * PNR, last-update text, passenger list and footer button text and icon default to empty or null,
 * so a card can be built from partial data.
 */
package com.belvalix.rubi.rails.gem.ticketDetails.ticketCard.data

import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.crystals.imageview.RContent

data class TrainTicketDataProperties(
    val trainDetails: TrainDetail,
    val journeyDetails: JourneyDetails,
    val pnr: String? = null,
    val lastPnrUpdate: CharSequence? = null,
    val passengerDetails: List<Passenger> = emptyList(),
    val footerBtnTxt: CharSequence? = null,
    val footerBtnIcon: RContent? = null
):Data
