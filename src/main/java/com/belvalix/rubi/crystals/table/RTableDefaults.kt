/*
 * Supplies composable factory defaults for table styling: typography is passed through unchanged
 * into RTableStyles, while RColor choices are resolved with getColor() into the concrete values
 * RTableColors holds.
 */
package com.belvalix.rubi.crystals.table

import androidx.compose.runtime.Composable
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography

object RTableDefaults {
    @Composable
    fun tableDefaultStyle(
        selectedItemStyle: RLocalTypography = RLocalTypography.subhead_m,
        unSelectedItemStyle: RLocalTypography = RLocalTypography.subhead_r
    ): RTableStyles {
        return RTableStyles(selectedItemStyle, unSelectedItemStyle)
    }

    @Composable
    fun tableViewDefaultColors(
        selectedItemBackground: RColor = RColor.UNSPECIFIED,
        titleBackgroundColor: RColor = RColor.BACKGROUND

    ): RTableColors {
        // Colors resolve here in composition, so the result follows whatever getColor() returns at
        // the current point in the tree.
        return RTableColors(
            selectedItemBackground = selectedItemBackground.getColor(),
            titleBackgroundColor = titleBackgroundColor.getColor()
        )
    }
}
