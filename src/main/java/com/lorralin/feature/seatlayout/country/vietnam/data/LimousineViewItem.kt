/*
 * Defines one row of the limousine seat picker, holding the seat's identity, amount and price
 * text, availability limits, the current counter value, its colours and reservation status.
 */
package com.lorralin.feature.seatlayout.country.vietnam.data

import com.lorralin.core.entities.seat.SeatDataResponse

data class LimousineViewItem(
    val seatID:Int,
    val seatName:String,
    val seatAmount:Float,
    val seatAvailableCount:Int,
    val maxSeatCount:Int,
    val counterValue:Int = 0,
    val price:String,
    val limousineColors: LimousineColors,
    val maxSeatCountAvailable:Int = 0,
    val reservationType: SeatDataResponse.SeatResponseItem.ReservationType = SeatDataResponse.SeatResponseItem.ReservationType.NOT_RESERVED,
)
