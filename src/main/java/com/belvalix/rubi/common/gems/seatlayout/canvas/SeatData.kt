/*
 * Holds one seat's immutable state (flags, type, position, size, prices and reservation status),
 * with data-class equality comparing every field.
 */
package com.belvalix.rubi.common.gems.seatlayout.canvas

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

import com.belvalix.rubi.crystals.foundation.crystal.Data

/**
 * Coordinates, size and both prices have no defaults, so callers must pass them; otherwise a seat
 * starts unselected, available, unfiltered and not reserved.
 */
@Stable
data class SeatData(
    val isSelected: Boolean = false,
    val isAvailable: Boolean = true,
    val isFiltered: Boolean = false,
    val seatType: SeatType = SeatType.SLEEPER,
    val x: Int,
    val y: Int,
    val z: Int,
    val height: Int,
    val width: Int,
    val seatOriginalPrice: Float,
    val seatDiscountedPrice: Float,
    val seatConvenienceFee:Float=0f,
    val seatColor:Color?=null,
    val reservationType:SeatReservationStatus=SeatReservationStatus.NOT_RESERVED
): Data {

    enum class SeatReservationStatus{
        RESERVED_FOR_MALE,
        RESERVED_FOR_FEMALE,
        NOT_RESERVED,
        RESERVED_FOR_SOCIAL_DISTANCING
    }
}
