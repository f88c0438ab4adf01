/*
 * Builds the default RFeatureCardColors from theme RColor values, optionally letting one caller
 * brush replace both backgrounds.
 */
package com.belvalix.rubi.crystals.featurecards

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import com.belvalix.rubi.ions.ui.theme.color.RColor

object RFeatureCardDefaults {
    @Composable
    fun featureCardColors(
        brush: Brush? = null
    ): RFeatureCardColors {
        // A given brush serves both modes; otherwise each background is a gradient between two
        // identical colors, so it paints solid. Text colors never depend on the brush.
        return RFeatureCardColors(
            darkBackground = if (brush != null) { brush} else { Brush.linearGradient(listOf(RColor.SECONDARYTEXT.color, RColor.SECONDARYTEXT.color))},
            lightBackground = if (brush != null) { brush} else { Brush.linearGradient(listOf(RColor.ALWAYSWHITE.color, RColor.ALWAYSWHITE.color))},
            lightColor = RColor.ALWAYSWHITE.color,
            darkColor = RColor.ALWAYSBLACK.color
        )
    }
}
