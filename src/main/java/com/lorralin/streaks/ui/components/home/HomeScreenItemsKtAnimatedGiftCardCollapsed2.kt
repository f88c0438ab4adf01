/*
 * Forwards the card's data, collection, design and click handler unchanged to
 * AnimatedGiftCardCollapsed.
 */
package com.lorralin.streaks.ui.components.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.lorralin.streaks.utils.Constants

/**
 * This wrapper adds no state or logic, so the collapsed rendering is always what is shown.
 */
@Composable
internal fun AnimatedGiftCardData(
    modifier: Modifier,
    data: CardDataProperties,
    collection: Constants.StreakOpIdCollection,
    design: CardDesignProperties,
    onClick: (Any) -> Unit
) {
    AnimatedGiftCardCollapsed(modifier, data, collection, design, onClick)
}
