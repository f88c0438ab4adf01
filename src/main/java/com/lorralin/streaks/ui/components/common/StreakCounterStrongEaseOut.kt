/*
 * Quadratic ease-out, 1 - (1 - f)^2, so 0.5 maps to 0.75 and 1 maps to 1.
 */
package com.lorralin.streaks.ui.components.common

import androidx.compose.animation.core.Easing

import kotlin.math.pow

internal object StreakCounterStrongEaseOut : Easing {
    override fun transform(fraction: Float): Float = 1 - (1 - fraction).pow(2)
}
