/*
 * Immutable summary of seat counts by reservation type, all-female and all-male flags, and onward
 * and return seat lists. Every field defaults to zero, false or empty.
 */
package com.lorralin.feature.custinfo.entities.states

data class SeatDataInfo(
    val femaleReservationSeats: Int = 0,
    val maleReservationSeats: Int = 0,
    val unReservedSeats: Int = 0,
    val allFemaleSeats:Boolean=false,
    val allMaleSeats: Boolean = false,
    val onwardSeatData: List<SeatInfo> = listOf(),
    val returnSeatData: List<SeatInfo> = listOf(),
    val isDoubleBirth: Boolean = false
)
