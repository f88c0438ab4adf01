/*
 * Builds RTagColors for callers outside the module, since that class's constructor is internal;
 * every color is optional, defaulting to BACKGROUND for the background and PRIMARYTEXT for both
 * icons and the title.
 */
package com.belvalix.rubi.crystals.tags

import androidx.compose.runtime.Composable
import com.belvalix.rubi.ions.ui.theme.color.RColor

object RTagDefaults {

    /**
     * Method used to create custom tag colors.
     */
    @Composable
    fun tagColors(
        backgroundColor: RColor = RColor.BACKGROUND,
        leadingIconTint: RColor = RColor.PRIMARYTEXT,
        trailingIconTint: RColor = RColor.PRIMARYTEXT,
        titleTextColor: RColor = RColor.PRIMARYTEXT,
    ): RTagColors = RTagColors(
        backgroundColor = backgroundColor,
        leadingIconTint = leadingIconTint,
        trailingIconTint = trailingIconTint,
        titleTextColor = titleTextColor,
    )
}
