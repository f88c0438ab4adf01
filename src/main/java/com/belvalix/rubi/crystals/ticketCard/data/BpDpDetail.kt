/*
 * Groups a name, point name, and journey date and time, all as strings.
 */
package com.belvalix.rubi.crystals.ticketCard.data

import com.belvalix.rubi.crystals.foundation.crystal.Data

data class BpDpDetail(
    val name: String,
    val pointName: String,
    val dateOfJourney: String,
    val timeOfJourney: String
): Data
