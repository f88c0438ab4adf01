/*
 * Holds drawing data for the lower and upper decks, a selected price-ploy number and one tooltip
 * model per deck.
 */
package com.lorralin.feature.seatlayout.entities.states

import com.lorralin.feature.seatlayout.entities.general.SeatLayoutTooltipDataModel

/**
 * Either deck may be null; currentSelectedPricePloy defaults to 0 and both tooltips default to an
 * empty model.
 */
data class SeatLayoutViewData(
    val modifyDeckData: Boolean = false,
    val lowerDeckData: SeatLayoutCanvasData? = null,
    val upperDeckData: SeatLayoutCanvasData? = null,
    val currentSelectedPricePloy: Int = 0,
    val showToolTipLower: SeatLayoutTooltipDataModel = SeatLayoutTooltipDataModel(),
    val showToolTipUpper: SeatLayoutTooltipDataModel = SeatLayoutTooltipDataModel()
)
