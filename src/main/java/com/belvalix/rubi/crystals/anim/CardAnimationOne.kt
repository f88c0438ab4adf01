/*
 * Builds Compose UI that slides two caller-supplied composables in and out when a button is
 * pressed, plus a box that animates a text toward its horizontal centre. Each card function keeps
 * its own remembered boolean. The button flips that boolean, and both AnimatedVisibility blocks
 * read it, so the two pieces of content enter and leave together over 2000 ms. CardOneAnimation
 * measures the box and the text with onGloballyPositioned and turns the difference into an
 * animated x offset.
 */
package com.belvalix.rubi.crystals.anim

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.text.RText

@Composable
fun AnimateFirstComposable() {

}

@Composable
fun CardAnimationFirst(
    modifier: Modifier = Modifier, firstComposable: @Composable () -> Unit,
    secondComposable: @Composable () -> Unit
) {
    // Starts false, so both pieces of content are hidden until the first press. A single press
    // toggles both blocks because they share this flag.
    val enableAnimation = remember { mutableStateOf(false) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AnimatedVisibility(
            visible = enableAnimation.value,
            enter = slideInVertically(tween(2000, 0)) { -it * 2 },
            exit = slideOutVertically(tween(2000, 0)) { -it * 2 })
        {
            firstComposable()
        }
        AnimatedVisibility(
            visible = enableAnimation.value,
            enter = slideInHorizontally(tween(2000, 0)) { -it * 2 },
            exit = slideOutHorizontally(tween(2000, 0)) { -it * 2 })
        {
            secondComposable()
        }
        Button(onClick = {
            enableAnimation.value = !enableAnimation.value
        }) {

        }
    }
}

@Composable
fun CardComposableSecond(
    modifier: Modifier = Modifier, firstComposable: @Composable () -> Unit,
    secondComposable: @Composable () -> Unit
) {
    val enableAnimation = remember { mutableStateOf(false) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AnimatedVisibility(
            visible = enableAnimation.value,
            enter = slideInVertically(tween(2000, 0)) { it * 2 },
            exit = slideOutVertically(tween(2000, 0)) { -it * 2 })
        {
            firstComposable()
        }
        AnimatedVisibility(
            visible = enableAnimation.value,
            enter = slideInHorizontally(tween(2000, 0)) { -it * 2 },
            exit = slideOutHorizontally(tween(2000, 0)) { -it * 2 })
        {
            secondComposable()
        }
        Button(onClick = {
            enableAnimation.value = !enableAnimation.value
        }) {

        }
    }
}

@Composable
fun CardOneAnimation(
    firstComposable: @Composable () -> Unit,
    secondComposable: @Composable () -> Unit
) {
    // Both sizes start at zero, so the first target offset is 0 until layout reports real sizes.
    val parentSize = remember { mutableStateOf(IntSize.Zero) }
    val size = remember { mutableStateOf(IntSize.Zero) }
    // The target is the left offset that centres the text. For example, a 200 px wide box and an
    // 80 px wide text give (200 - 80) / 2 = 60 px. The animation reruns over 1000 ms whenever
    // either size changes.
    val animatedOffset = animateIntAsState(
        targetValue = (parentSize.value.width - size.value.width) / 2,
        animationSpec = tween(1000, 0, FastOutSlowInEasing)
    )
    Box(modifier = Modifier
        .width(200.dp)
        .height(200.dp)
        .background(Color.Green)
        .onGloballyPositioned {
            // Writing the measured size into state triggers recomposition, which recomputes the
            // animation target.
            parentSize.value = it.size
            it.size.toString()
        }) {
        RText(text = "Hello boy", modifier = Modifier
            .onGloballyPositioned {
                size.value = it.size
                it.size.toString()
            }
            .offset(x = with(LocalDensity.current) { animatedOffset.value.toDp() }, y = 0.dp))
    }
}
