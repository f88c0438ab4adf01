package com.lorralin.feature.seatlayout.entities.states

import com.lorralin.core.entities.seat.SeatDataResponse

/**
 * Price may be null; discount and convenience fee default to null.
 */
data class SelectedSeatItem(
    val id: String,
    val price: Float?,
    val reservationType: SeatDataResponse.SeatResponseItem.ReservationType,
    val discountedPrice: Float? = null,
    val convenienceFee: Float? = null // Convenience fee to be paid per seat
)
