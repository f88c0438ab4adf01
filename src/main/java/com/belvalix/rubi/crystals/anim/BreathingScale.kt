/*
 * Supplies animated scale factors for Compose: one loops endlessly between two values, the other
 * eases toward one of two values when a flag changes. Both return only the current Float, so
 * callers read it on every recomposition and apply it themselves, for example through a scale
 * modifier.
 */
package com.belvalix.rubi.crystals.anim

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

/**
 * With Reverse, each leg waits delayMillis and then runs the tween, so with the defaults one
 * shrink-and-return cycle takes 2 × (100 + 500) = 1200 ms.
 */
@Composable
fun BreathingScale(
    initialScale: Float = 1.0f,
    targetScale: Float = 0.95f,
    durationMillis: Int = 500,
    delayMillis: Int = 100
): Float {
    // The transition is remembered, so the loop keeps its phase across recompositions instead of
    // restarting.
    val infiniteTransition = rememberInfiniteTransition()

    // Scale animation (1.0 -> 0.95 -> 1.0)
    return infiniteTransition.animateFloat(
        initialValue = initialScale,
        targetValue = targetScale,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis,
                delayMillis = delayMillis,
                easing = FastOutSlowInEasing
            ),
            repeatMode = RepeatMode.Reverse
        )
    ).value
}

/**
 * The destination is initialScale or targetScale, chosen only by useTargetScale; with iterations =
 * 1 there is no reverse leg, so each flag change animates once from the current value.
 */
@Composable
fun BreathingScaleOnlyOnce(
    initialScale: Float = 1.0f,
    targetScale: Float = 0.95f,
    durationMillis: Int = 500,
    delayMillis: Int = 100,
    useTargetScale: Boolean = false
): Float {

    // Animates once towards the selected scale
    return animateFloatAsState(
        targetValue = if (useTargetScale) targetScale else initialScale,
        animationSpec = repeatable(
            animation = tween(
                durationMillis = durationMillis,
                delayMillis = delayMillis,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Reverse,
            iterations = 1
        )
    ).value
}
