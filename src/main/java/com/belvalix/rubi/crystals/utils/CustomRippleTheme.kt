/*
 * Supplies a ripple theme that uses the color given to the constructor, with a fixed alpha of 0.12
 * in the pressed, focused, dragged and hovered states alike.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.belvalix.rubi.crystals.utils

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
class CustomRippleTheme(val defaultColor: Color) : RippleTheme {

    @Composable
    override fun defaultColor() = defaultColor

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(
        pressedAlpha = 0.12f,
        focusedAlpha = 0.12f,
        draggedAlpha = 0.12f,
        hoveredAlpha = 0.12f
    )
}
