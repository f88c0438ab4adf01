/*
 * Holds one passenger's ticket-card data: name and currentStatus are required, and the status and
 * seat strings default to null.
 */
package com.belvalix.rubi.rails.gem.ticketDetails.ticketCard.data

import com.belvalix.rubi.crystals.foundation.crystal.Data

data class Passenger(
    val name: String,
    val ticketAndFoodStatus: String? = null,
    val whichSeat: String? = null,
    val seatPosition: String? = null,
    val currentStatus: TrainTicketDesignProperties,
) : Data
