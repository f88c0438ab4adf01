/*
 * Builds the standard counter colors, keeping the background as an RColor token and resolving the
 * content color with getColor().
 */
package com.belvalix.rubi.crystals.groupedbutton

import androidx.compose.runtime.Composable
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Disabled colors ignore the contentColor argument: both come from PRIMARYTEXT, at 0.38 alpha for
 * content and 0.12 alpha for backgrounds.
 */
private val DisabledCounterContentAlpha = 0.38f
private val DisabledCounterBackgroundAlpha = 0.12f

object RCounterDefaults {
    @Composable
    fun counterColors(
        backgroundColor: RColor = RColor.PRIMARYCONTAINER,
        contentColor: RColor = RColor.PRIMARYTEXT,
    ): RCounterColors = RDefaultCounterColors(
        backgroundColor = backgroundColor,
        contentColor = contentColor.getColor(),
        disabledContentColor = RColor.PRIMARYTEXT.getColor().copy(alpha = DisabledCounterContentAlpha),
        disabledBackgroundColor = RColor.PRIMARYTEXT.getColor().copy(alpha = DisabledCounterBackgroundAlpha)
    )
}
