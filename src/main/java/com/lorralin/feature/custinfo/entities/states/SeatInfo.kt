/*
 * Holds one seat's state as an immutable value: its identity and label, reservation and assignment
 * flags, deck, x/y/z position and optional preference fields.
 */
package com.lorralin.feature.custinfo.entities.states

import com.lorralin.core.entities.seat.SeatData

/**
 * Only id, seatNumber, seatDeck, x, y, z and isSeaterBirth lack defaults, so every caller must
 * pass them.
 */
data class SeatInfo(
    val id: Int,
    val seatNumber: String,
    val seatReservationStatus: SeatData.SeatReservationStatus = SeatData.SeatReservationStatus.NOT_RESERVED,
    val seatAssigned: Boolean = false,
    val seatDeck: Int,
    val isDoubleBirth: Boolean = false,
    val isPartnerSeat: Boolean = false,
    val x: Int,
    val y: Int,
    val z: Int,
    val isSeaterBirth: Boolean,
    val legIndex: Int? = null,
    val seatPref: String? = null,
    val seatPrefID: Int? = null
)
