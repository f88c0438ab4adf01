/*
 * Bundles the card's appearance: size, background color, optional images, brush and shadow, and
 * nested primary, secondary and footer designs.
 */
package com.belvalix.rubi.crystals.cards.loyalty.pass

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.ions.common.ShadowProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Every field has a default, drawn from the LoyaltyDesignKt constants or the nested designs' own
 * defaults, so LoyaltyDesign() alone yields a full style; footer is a separate Boolean, apart from
 * footerDesign.
 */
data class LoyaltyDesign(
    val height: Dp = LOYALTY_CARD_HEIGHT_DEFAULT,
    val width: Dp = LOYALTY_CARD_WIDTH_DEFAULT,
    val backgroundColor: RColor = RColor.ALWAYSBLACK,
    val image: RContent? = null,
    val backgroundImage: RContent? = null,
    val footer: Boolean = true,
    val backgroundBrush: Brush? = null,
    val shadowProperties: ShadowProperties? = null,
    val primaryTextDesign: PrimaryTextDesign = PrimaryTextDesign(),
    val secondaryTextDesign: SecondaryTextDesign = SecondaryTextDesign(),
    val footerDesign: FooterDesign = FooterDesign(),
): Design
