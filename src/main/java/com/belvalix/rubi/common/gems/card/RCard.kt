/*
 * Draws one card by passing the modifier, data, design properties and optional click action to the
 * given card type, which decides how that card is laid out.
 */
package com.belvalix.rubi.common.gems.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider

@Composable
fun RCard(
    cardType: CardType,
    modifier : Modifier = Modifier,
    data: CardDataProperties,
    designProperties: CardDesignProperties,
    onclick: ActionProvider? = null
) {
    // Argument order must follow GetCard's parameters.
    cardType.GetCard(modifier,data,designProperties,onclick)
}
