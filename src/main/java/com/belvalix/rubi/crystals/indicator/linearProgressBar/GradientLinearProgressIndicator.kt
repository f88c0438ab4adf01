/*
 * Draws a horizontal progress bar on a Canvas: a full-width rounded track with a gradient-filled
 * rounded bar on top whose width follows an animated fraction. With animate set, a one-shot
 * LaunchedEffect flips a remembered flag after the first composition, so the bar slides in from an
 * edge to progress.
 */
package com.belvalix.rubi.crystals.indicator.linearProgressBar

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun GradientLinearProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    gradientColors: List<Color>,
    trackColor: Color = MaterialTheme.colorScheme.surfaceVariant,
    height: Dp = 2.dp,
    cornerRadius: Float = 50f,
    animationDurationMillis: Int = 1_000,
    easing: Easing = FastOutSlowInEasing,
    animate: Boolean = false,
    reverse: Boolean = false,
) {
    // Stays true only until the effect below runs, and is remembered so later recompositions keep
    // it false and never restart the intro.
    val startAnimation = remember { mutableStateOf(true) }

    // The first target becomes the starting value, so with animate the bar begins at 0 (or full
    // width when reverse) and then tweens to progress; without animate it starts at progress, and
    // only later changes tween.
    val animationProgress by animateFloatAsState(
        targetValue = if (animate && startAnimation.value) if (reverse) 1f else 0f else progress,
        animationSpec = tween(
            durationMillis = animationDurationMillis,
            easing = easing
        ), label = ""
    )
    if (animate) {
        LaunchedEffect(Unit) {
            // After the first composition, animate from the start value to the actual progress.
            startAnimation.value = false
        }
    }

    // The track is drawn before the fill so the gradient sits on top; the fill width is the
    // fraction times the canvas width, e.g. 0.6 on a 300px canvas gives 180px, and both rects use
    // the same pixel corner radius.
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(height),
        onDraw = {
            val canvasWidth = size.width
            val canvasHeight = size.height
            drawRoundRect(
                color = trackColor,
                size = size,
                cornerRadius = CornerRadius(cornerRadius, cornerRadius)
            )
            drawRoundRect(
                brush = Brush.horizontalGradient(gradientColors),
                size = size.copy(width = animationProgress * canvasWidth),
                cornerRadius = CornerRadius(cornerRadius, cornerRadius)
            )
        }
    )
}
