/*
 * Holds footer text color, background color and height, each defaulted so callers override only
 * what differs.
 */
package com.belvalix.rubi.crystals.cards.loyalty.pass

import androidx.compose.ui.unit.Dp
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.ui.theme.color.RColor

data class FooterDesign(
    val textColor: RColor = RColor.INVERSETEXT,
    val footerColor: RColor = RColor.SUCCESS,
    val footerHeight: Dp = LOYALTY_CARD_FOOTER_HEIGHT_DEFAULT,
): Design
