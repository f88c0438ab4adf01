/*
 * Supplies the alpha animation spec for a Boolean transition: every segment, in either direction,
 * gets a 900 ms tween with no delay and default easing.
 */
package com.lorralin.streaks.ui.components.common

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

internal object MirroringImageAlphaSpec {
    @Composable
    operator fun invoke(segment: Transition.Segment<Boolean>): FiniteAnimationSpec<Float> {
        return tween<Float>(
            durationMillis = 900,
            delayMillis = 0
        )
    }
}
