/*
 * Wraps a base modifier with a linear gradient background that fades from transparent to the given
 * theme color.
 */
package com.belvalix.rubi.bus.gems.srp.one

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import com.belvalix.rubi.ions.ui.theme.color.RColor

internal class RedDealTagBackgroundModifier(
    private val color: RColor
) {
    @Composable
    operator fun invoke(base: Modifier): Modifier {
        // Because then appends after base, any size or padding set in base applies first, and the
        // default offsets run the gradient corner to corner.
        return base.then(Modifier.background(Brush.linearGradient(listOf(color.color.copy(alpha = 0f), color.color))))
    }
}
