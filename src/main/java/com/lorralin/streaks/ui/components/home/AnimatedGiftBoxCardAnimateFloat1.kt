/*
 * Supplies the animation spec for a float animated by a Boolean transition: a spring with
 * Compose's default damping ratio and stiffness.
 */
package com.lorralin.streaks.ui.components.home

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable

@Composable
private fun AnimatedGiftBoxCardAnimateFloat1(
    transition: Transition.Segment<Boolean>,
): SpringSpec<Float> {
    val animationSpec = spring<Float>()
    return animationSpec
}
