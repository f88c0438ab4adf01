/*
 * Pairs a card's id and its content with base card data; cardId is typed Any, matching the value
 * STCardClicked carries.
 */
package com.belvalix.rubi.bus.gems.shortRouteCard

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.foundation.crystal.Data

@Stable
data class STCardDataProperties(
    val cardId: Any,
    val cardData: STDataProperties,
    val baseCardData: CardDataProperties = CardDataProperties() ):Data
