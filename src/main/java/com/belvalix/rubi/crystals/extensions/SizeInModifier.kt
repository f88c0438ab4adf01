/*
 * Supplies a composable that enforces the theme's default minimum size on a modifier through
 * sizeIn.
 */
package com.belvalix.rubi.crystals.extensions

import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvalix.rubi.ions.ui.theme.RTheme

/**
 * Unlike defaultMinSize, this minimum is intersected with the incoming constraints even when they
 * are nonzero.
 */
internal object SizeInModifier {
    @Composable
    operator fun invoke(
        modifier: Modifier
    ): Modifier = modifier.sizeIn(
        minWidth = RTheme.dimensions.defaultMinSize,
        minHeight = RTheme.dimensions.defaultMinSize
    )
}
