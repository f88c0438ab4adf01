/*
 * Holds one passenger's name, gender and seat number as strings.
 */
package com.belvalix.rubi.crystals.ticketCard.data

import com.belvalix.rubi.crystals.foundation.crystal.Data

data class Passenger(
    val name: String,
    val gender: String,
    val seatNo: String
): Data
