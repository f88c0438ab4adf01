package com.belvalix.rubi.common.gems.seatlayout.canvas

import androidx.compose.runtime.Stable
import androidx.compose.ui.geometry.Rect

import com.belvalix.rubi.crystals.foundation.crystal.Data

/**
 * Coordinates are in pixels of the canvas draw area, and rect is also the tap target.
 */
@Stable
data class SeatCanvasDetails(
    val xpos: Float, // In draw size, top left corner
    val ypos: Float, // In draw size, top left corner
    val rect: Rect, // In draw size
    val seatDetails: SeatDetails
): Data
