/*
 * Adds a vertical gradient background to the given modifier. It runs from transparent at the top
 * to the primary text color at the bottom.
 */
package com.belvalix.rubi.crystals.extensions

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import com.belvalix.rubi.ions.ui.theme.color.RColor

internal object CardOverlayGradient {

    @Composable
    operator fun invoke(
        modifier: Modifier
    ) = modifier.then(
        Modifier
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        RColor.TRANSPARENT.getColor(),

                        RColor.TRANSPARENT.getColor(),

                        RColor.PRIMARYTEXT.getColor()
                    )
                )
            )
    )
}
