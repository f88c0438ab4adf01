/*
 * Ripple theme with a transparent color and zero alpha for all four states, so pressed items show
 * no ripple; the file-level suppression allows use of the deprecated RippleTheme API.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.belvalix.rubi.common.gems.bottomnav

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object ClearRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor() = Color.Transparent

    @Composable
    override fun rippleAlpha() = RippleAlpha(0.0f, 0.0f, 0.0f, 0.0f)
}
