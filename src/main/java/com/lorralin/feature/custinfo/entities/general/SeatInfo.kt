/*
 * Identifies one seat by its number, deck and reservation status.
 */
package com.lorralin.feature.custinfo.entities.general

import com.lorralin.core.entities.seat.SeatData

data class SeatInfo(
    val seatNumber : String,
    val seatDeck : Int,
    val seatReservedType: SeatData.SeatReservationStatus
)
