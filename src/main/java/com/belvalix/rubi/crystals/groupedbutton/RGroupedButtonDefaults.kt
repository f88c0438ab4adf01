/*
 * Factory for standard grouped-button colors that resolves each RColor token to a Color with
 * getColor() at call time and passes them to RGroupedButtonDefaultColors.
 */
package com.belvalix.rubi.crystals.groupedbutton

import androidx.compose.runtime.Composable
import com.belvalix.rubi.ions.ui.theme.color.RColor

object RGroupedButtonDefaults {
    /**
     * Defaults are PRIMARYCONTAINER when selected, TRANSPARENT when not, an OUTLINE border, and
     * PRIMARYTEXT for both text and icon.
     */
    @Composable
    fun groupedButtonColors(
        selectedBackgroundColor: RColor = RColor.PRIMARYCONTAINER,
        unselectedBackgroundColor: RColor = RColor.TRANSPARENT,
        borderColor: RColor = RColor.OUTLINE,
        textColor: RColor = RColor.PRIMARYTEXT,
        iconColor: RColor = RColor.PRIMARYTEXT,
    ): RGroupedButtonColors = RGroupedButtonDefaultColors(
        selectedBackgroundColor = selectedBackgroundColor.getColor(),
        unselectedBackgroundColor = unselectedBackgroundColor.getColor(),
        borderColor = borderColor.getColor(),
        textColor = textColor.getColor(),
        iconColor = iconColor.getColor()
    )
}
