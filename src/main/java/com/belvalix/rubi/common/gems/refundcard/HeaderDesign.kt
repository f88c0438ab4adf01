/*
 * Holds the text color, header color and height for a refund card header; each default applies
 * when a caller omits that argument.
 */
package com.belvalix.rubi.common.gems.refundcard

import androidx.compose.ui.unit.Dp
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.ui.theme.color.RColor

data class HeaderDesign(
    val textColor: RColor = RColor.INVERSETEXT,
    val headerColor: RColor = RColor.PRIMARY,
    val headerHeight: Dp = REFUND_CARD_HEADER_HEIGHT_DEFAULT
) : Design
