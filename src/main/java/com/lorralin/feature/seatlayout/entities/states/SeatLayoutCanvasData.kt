/*
 * Carries grid dimensions, a nullable Int deck name, two display flags, a leg index and a
 * string-keyed map of seat details.
 */
package com.lorralin.feature.seatlayout.entities.states

import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatDetails

data class SeatLayoutCanvasData(
    val rowCount: Int,
    val columnCount: Int,
    val deckName: Int?,
    val isHeadingRequire: Boolean,
    val displayDriverIcon: Boolean,
    val legIndex: Int,
    val seats: HashMap<String, SeatDetails>,
)
