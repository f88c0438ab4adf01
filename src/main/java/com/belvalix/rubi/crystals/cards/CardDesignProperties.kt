/*
 * Groups a card's size, on-off display flags and nested design settings into one value that
 * implements Design. Width and height default to CARD_DEFAULT_SIZE, every flag defaults to false,
 * and the content, action, footer and header settings each default to their own no-argument
 * instance.
 */
package com.belvalix.rubi.crystals.cards

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.ions.common.ShadowProperties

@Stable
data class CardDesignProperties(
    val height: Dp = CARD_DEFAULT_SIZE,
    val width: Dp = CARD_DEFAULT_SIZE,
    val header: Boolean = false,
    val footer: Boolean = false,
    val border: Boolean = false,
    val displayTag: Boolean = false,
    val displayLottie: Boolean = false,
    val backgroundBrush: Brush? = null,
    val shadowProperties: ShadowProperties? = null,
    val headerContent: RContent? = null,
    val cardContentProperties: ContentProperties = ContentProperties(),
    val cardActionProperties: CardActionProperties = CardActionProperties(),
    val footerDesign: FooterDesign = FooterDesign(),
    val headerDesign: HeaderDesign = HeaderDesign()
) : Design
