/*
 * Wraps content in RubiconTheme, passing the full-white color for both color arguments and the
 * system dark-mode flag for both boolean arguments.
 */
package com.belvalix.rubi.common.gems.base

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun RMaterialTheme(
    content: @Composable () -> Unit
) {
    val isSystemInDarkTheme = isSystemInDarkTheme()
    val lightThemeColor = RColor.FULLWHITE
    // Both boolean arguments come from the same system dark-mode setting.
    RubiconTheme(
        lightThemeColor.color,
        lightThemeColor.color,
        isSystemInDarkTheme(),
        isSystemInDarkTheme,
        content = { content() }
    )
}
