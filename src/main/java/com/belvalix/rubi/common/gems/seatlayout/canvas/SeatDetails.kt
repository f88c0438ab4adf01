/*
 * Ties a seat's id and position to its data, using a default design if none is given.
 */
package com.belvalix.rubi.common.gems.seatlayout.canvas

import androidx.compose.runtime.Stable

import com.belvalix.rubi.crystals.foundation.crystal.Data

@Stable
data class SeatDetails(
    val id: Any,
    val data: SeatData,
    val design: SeatDesign = SeatDesign(),
    val position: Int
) : Data
