/*
 * Two composable helpers that each start a remembered infinite transition and return the value for
 * the current frame. One returns a Color and the other a Float, each swinging between two
 * endpoints on a tween that repeats forever.
 */
package com.belvalix.rubi.crystals.anim

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.animateFloat
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * The result is read on every recomposition, so callers get a new Color each animation frame; both
 * RColor endpoints are turned into Color through getColor() on each call.
 */
@Composable
fun colorAnimator(
    startColor: RColor,
    endColor: RColor,
    durationMillis: Int = 1000,
    delayMillis: Int = 100,
    mode: RepeatMode = RepeatMode.Reverse,
    easing: Easing = LinearEasing,
): Color {
    // Remembering the transition keeps its running clock across recompositions instead of
    // restarting the animation.
    val infiniteTransition = rememberInfiniteTransition()
    return infiniteTransition.animateColor(
        initialValue = startColor.getColor(),
        targetValue = endColor.getColor(),
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis,
                delayMillis = delayMillis,
                easing = easing
            ),
            repeatMode = mode
        )
    ).value
}

/**
 * With the defaults the value goes from 1.00 to 0.95 in 500 ms, then back under Reverse mode, and
 * each leg first waits the 100 ms delay.
 */
@Composable
fun valueAnimator(
    startValue: Float = 1.00f,
    endValue: Float = 0.95f,
    durationMillis: Int = 500,
    delayMillis: Int = 100,
    mode: RepeatMode = RepeatMode.Reverse,
    easing: Easing = LinearEasing,
): Float {
    val infiniteTransition = rememberInfiniteTransition(label = "")
    return infiniteTransition.animateFloat(
        initialValue = startValue,
        targetValue = endValue,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis,
                delayMillis = delayMillis,
                easing = easing
            ),
            repeatMode = mode
        ), label = ""
    ).value
}
