/*
 * Supplies a composable that adds the theme's default minimum width and height to a modifier
 * through defaultMinSize.
 */
package com.belvalix.rubi.crystals.extensions

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvalix.rubi.ions.ui.theme.RTheme

/**
 * The minimum takes effect only where the incoming constraint for that axis is zero.
 */
internal object DefaultMinSizeModifier {
    @Composable
    operator fun invoke(
        modifier: Modifier
    ): Modifier = modifier.defaultMinSize(
        minWidth = RTheme.dimensions.defaultMinSize,
        minHeight = RTheme.dimensions.defaultMinSize
    )
}
