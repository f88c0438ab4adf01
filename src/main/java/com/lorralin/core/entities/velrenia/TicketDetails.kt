/*
 * Holds a booked ticket's identifiers, seat numbers and passenger list.
 */
package com.lorralin.core.entities.velrenia

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Parcelize generates the Parcelable code. The string fields default to empty, but passengerList
 * has no default and must always be passed.
 */
@Parcelize
data class TicketDetails(
    val ticketNumber: String = "",
    val pnr: String = "",
    val seatNos: String = "",
    val passengerList: List<PassengerItem>
) : Parcelable
