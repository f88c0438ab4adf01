/*
 * Bundles a seat layout canvas's height and width, its seat entries and an optional header into
 * one Data value.
 */
package com.belvalix.rubi.common.gems.seatlayout.canvas

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Data

@Stable
data class CanvasDetails(
    val height: Float,
    val width: Float,
    val seatCanvasDetails: ArrayList<SeatCanvasDetails>,
    val headerDetails: HeaderDetails? = null
) : Data
