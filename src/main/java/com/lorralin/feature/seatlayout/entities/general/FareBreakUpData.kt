/*
 * Groups pricing with selection data: a required discounted price, an optional original price, and
 * lists of string-keyed maps of selected seats and seat-level fares.
 */
package com.lorralin.feature.seatlayout.entities.general

import com.lorralin.core.entities.seat.SeatFareResponse
import com.lorralin.feature.seatlayout.entities.states.BpDpScreenState
import com.lorralin.feature.seatlayout.entities.states.NoSeatLayoutData
import com.lorralin.feature.seatlayout.entities.states.SelectedSeatItem
import kotlinx.collections.immutable.ImmutableMap

/**
 * Only discountedPrice has no default. seatList starts as an empty ArrayList, while fareList and
 * noSeatLayout stay null unless a caller sets them.
 */
data class FareBreakUpData(
    val originalPrice: Float? = null,
    val discountedPrice: Float,
    val isColumnPriceView: Boolean = false,
    val bottomSheetStates: BpDpScreenState.BottomSheetStates = BpDpScreenState.BottomSheetStates(),
    val seatList: List<ImmutableMap<String, SelectedSeatItem>> = ArrayList(),
    val fareList: List<Map<String, SeatFareResponse.SeatLevelFare>>? = null,
    val noSeatLayout: NoSeatLayoutData? = null
)
