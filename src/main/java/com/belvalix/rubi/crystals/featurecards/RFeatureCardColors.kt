/*
 * Holds a feature card's light and dark backgrounds and text colors, and returns the one a flag
 * selects as Compose State.
 */
package com.belvalix.rubi.crystals.featurecards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

class RFeatureCardColors internal constructor(
    private val lightBackground: Brush,
    private val darkBackground: Brush,
    private val lightColor: Color,
    private val darkColor: Color

){
    @Composable
    fun backgroundColor(isDark: Boolean): State<Brush> {
        // True picks darkBackground; rememberUpdatedState keeps one State across recompositions
        // and refreshes its value.
        return rememberUpdatedState(if (isDark) {darkBackground} else {lightBackground})
    }

    @Composable
    fun textColor(isLight:Boolean): State<Color> {
        // Here the flag means light: true returns lightColor.
        return rememberUpdatedState(if (isLight) {lightColor} else {darkColor})
    }
}
