/*
 * Returns the spec for a second float driven by the same kind of Boolean transition segment, again
 * a spring with default parameters.
 */
package com.lorralin.streaks.ui.components.home

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable

@Composable
private fun AnimatedGiftBoxCardAnimateFloat2(
    transition: Transition.Segment<Boolean>,
): SpringSpec<Float> {
    val animationSpec = spring<Float>()
    return animationSpec
}
