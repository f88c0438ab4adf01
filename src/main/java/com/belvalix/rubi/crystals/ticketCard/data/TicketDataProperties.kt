/*
 * Bundles the content of a ticket card, including journey, passengers, optional bus and primo
 * info, and footer parts, as an immutable Data value.
 */
package com.belvalix.rubi.crystals.ticketCard.data

import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.crystals.imageview.RContent

/**
 * busDetails and footerBtnTxt may be null but have no default, so every caller must pass them,
 * even as null.
 */
data class TicketDataProperties(
    val journeyDetails: JourneyDetails,
    val passengerDetails: List<Passenger>,
    val busDetails: BusDetails?,
    val primoInfo: PrimoInfo? = null,
    val footerBtnTxt: String?,
    val footerBtnIcon: RContent? = null,
    val primaryLabel: String? = null,
    val footerText: Pair<RContent, String>? = null
) : Data
