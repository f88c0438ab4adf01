/*
 * Supplies the scale animation spec for a Boolean transition as a 900 ms tween without delay.
 */
package com.lorralin.streaks.ui.components.common

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

internal object MirroringImageScaleSpec {
    @Composable
    operator fun invoke(segment: Transition.Segment<Boolean>): FiniteAnimationSpec<Float> {
        // The false-to-true segment takes the first branch and every other segment the second, and
        // both yield the same tween.
        return if (with(segment) { false isTransitioningTo true }) tween(
            durationMillis = 900,
            delayMillis = 0
        ) else tween(
            durationMillis = 900,
            delayMillis = 0
        )
    }
}
