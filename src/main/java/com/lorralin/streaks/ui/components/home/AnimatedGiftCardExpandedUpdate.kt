/*
 * Wraps the expanded gift-card content in an RCard with its own shape, a thin gradient border and
 * low elevation. The caller's card data, streak op ids, design properties and callback are passed
 * straight through to the content composable.
 */
package com.lorralin.streaks.ui.components.home

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.cards.RCard
import com.belvalix.rubi.crystals.cards.RDefaultCardBorder
import com.lorralin.streaks.utils.Constants

/**
 * Only the modifier has a default. The caller's modifier is kept and a transparent background is
 * added to it.
 */
@Composable
internal fun AnimatedGiftCardExpanded(
    modifier: Modifier = Modifier,
    cardData: CardDataProperties,
    streakOpIds: Constants.StreakOpIdCollection,
    designProperties: CardDesignProperties,
    onAction: (Action?) -> Unit,
) =
    RCard(
        modifier = modifier.background(Color.Transparent),
        shape = StreaksTheme.shapes.animatedGiftTiCard,
        border =
            RDefaultCardBorder(
                borderWidth = 0.667.dp,
                brush =
                    Brush.linearGradient(
                        0f to Color(0x24E24A3F),
                        0.5f to Color(0x0AE24A3F),
                        1f to Color(0x24E24A3F),
                    ),
                shape = StreaksTheme.shapes.giftCardsShape,
            ),
        elevation = 1.dp,
    ) {
        // Arguments are positional, so cardData must stay in the dataProperties slot after
        // designProperties.
        AnimatedGiftCardExpandedContent(streakOpIds, designProperties, cardData, onAction)
    }
