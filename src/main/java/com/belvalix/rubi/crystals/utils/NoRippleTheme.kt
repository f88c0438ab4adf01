/*
 * Supplies a ripple theme with an unspecified color and zero alpha in all four interaction states,
 * so ripples stay invisible.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.belvalix.rubi.crystals.utils

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
object NoRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor() = Color.Unspecified

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(0.0f, 0.0f, 0.0f, 0.0f)
}
