/*
 * Holds a seat-layout tooltip's screen offset, deck and optional text; every field has a default.
 */
package com.lorralin.feature.seatlayout.entities.general

import androidx.compose.ui.geometry.Offset
import com.lorralin.feature.seatlayout.domain.reducers.DeckType

data class SeatLayoutTooltipDataModel(
    val offset: Offset = Offset(0f, 0f),
    val deckTyp: DeckType = DeckType.LOWER,
    val text : String? = null,
    val updatedValue: Boolean = false
)
