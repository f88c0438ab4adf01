/*
 * Builds story-style segmented progress bars in two forms: a tappable screen header driven by one
 * animated fraction, and a canvas line indicator sized from a lazy list's item count.
 * InstagramScreen owns the fill fraction and the press state, passes the fraction down to
 * InstagramSlicedProgressBar, and that passes it to one MakeContent per segment. Pressing pauses
 * the fill, and a short tap on either half resets it to zero and reports a step of plus or minus
 * one through onTabUpdated. LineProgressIndicator is separate and repeats a timed fill over the
 * segment that currentIndicator picks.
 */
package com.belvalix.rubi.crystals.indicator

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun InstagramScreen(
    count: Int,
    index: Int,
    inactiveColor: RColor = RColor.DIVIDER,
    activeColor: RColor = RColor.PRIMARY,
    onTabUpdated: (Int) -> Unit,
    content: @Composable () -> Unit
) {
    // Press state is the key of the LaunchedEffect below, so each change cancels the running fill
    // and either stops it or resumes it.
    val pressed = remember {
        mutableStateOf(false)
    }
    val progress = remember {
        Animatable(0f)
    }
    LaunchedEffect(pressed.value) {
        if (pressed.value) {
            progress.stop()
        } else {
            // The duration scales with what is left, so the fill speed stays the same after a
            // pause; at 0.25 it takes (1 - 0.25) * 2000 = 1500 ms to reach 1.
            progress.animateTo(
                targetValue = 1f,
                animationSpec = tween(durationMillis = ((1 - progress.value) * 2000).toInt(), easing = LinearEasing)
            )
        }
    }
    Column(
        modifier = Modifier.pointerInput(Unit) {
            // The width is read once when this pointer block starts and is used to split taps into
            // left and right halves.
            val viewWidth = this.size.width
            // A press shorter than 200 ms counts as a tap. A longer hold only pauses the fill, and
            // setting pressed back to false afterwards resumes it.
            detectTapGestures(onPress = { offset ->
                val currentTime = System.currentTimeMillis()
                pressed.value = true
                tryAwaitRelease()
                if (System.currentTimeMillis() - currentTime < 200) {
                    // Click
                    if (offset.x > (viewWidth / 2)) {
                        // The fraction is reset while pressed is still true, so after release the
                        // fill restarts from 0 and runs the full 2000 ms.
                        progress.snapTo(0f)
                        onTabUpdated.invoke(1)
                    } else {
                        progress.snapTo(0f)
                        onTabUpdated.invoke(-1)
                    }
                }
                pressed.value = false
            })
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This gets the fraction's current value, so the bar recomposes on every animation frame.
        InstagramSlicedProgressBar(count, index, progress.value, activeColor, inactiveColor, onFinished = {
        })
        content.invoke()
    }
}

@Composable
fun InstagramSlicedProgressBar(
    count: Int,
    index: Int,
    progress: Float,
    activeColor: RColor = RColor.PRIMARY,
    inactiveColor: RColor = RColor.DIVIDER,
    onFinished: () -> Unit
) {
    Row(
        modifier = Modifier
            .height(48.dp)
            .padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Segments get 1-based numbers and equal weights. Each MakeContent call also adds its own
        // trailing spacer inside this Row.
        repeat(count) {
            MakeContent(
                modifier = Modifier.weight(1f),
                count,
                it + 1,
                index,
                progress,
                activeColor,
                inactiveColor,
            )
        }
    }
}

@Preview
@Composable
fun InstagramSlicedProgressBarPreview() {
    // With count 3 and index 2, segment 1 is drawn full, segment 2 is fully filled by the fraction
    // 1, and segment 3 stays inactive.
    InstagramSlicedProgressBar(3, 2, 1f, onFinished = {})
}

@Composable
fun MakeContent(
    modifier: Modifier = Modifier,
    count: Int,
    index: Int,
    current: Int,
    fraction: Float,
    activeColor: RColor = RColor.PRIMARY,
    inactiveColor: RColor = RColor.DIVIDER,
) {
    Row(
        modifier = modifier
            .height(4.dp)
            .clip(RoundedCornerShape(50))
            .background(if (index in 0 until current) activeColor.getColor() else inactiveColor.getColor()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Only the current segment gets a partial fill, with its width set to fraction of the
        // track.
        if (index == current) {
            Box(
                Modifier
                    .background(activeColor.getColor())
                    .fillMaxHeight()
                    .fillMaxWidth(fraction = fraction)
            )
        }
    }

    // A 4 dp gap follows every segment except the one numbered count. It is emitted in the
    // caller's Row scope.
    if (index != count) { //last
        Spacer(modifier = Modifier.width(4.dp))
    }
}

@Composable
fun LineProgressIndicator(state: LazyListState, width: Float, color: Color = RColor.PRIMARY.getColor(), durationMillis: Int = 2000) {
    // derivedStateOf lets this composable react to changes in the list's layout info.
    val layoutInfo by remember {
        derivedStateOf {
            state.layoutInfo
        }
    }

    // A single-item list draws nothing.
    if (layoutInfo.totalItemsCount == 1) return

    val listTotal = layoutInfo.totalItemsCount
    val firstAlphaIndex = currentIndicator(listTotal, state)
    val infiniteTransition = rememberInfiniteTransition()
    if (listTotal == 0) return

    // Each item gets an equal slot, and 20 px of each slot is left as a gap. For a width of 300
    // and 3 items, the slots are 100 wide, the bars 80 wide, and the bars start at x 0, 100 and
    // 200.
    val indiWidth = width / listTotal
    val rectWidth = indiWidth - 20f

    // The fill grows from 0 to the full bar width over durationMillis, then jumps back to 0 and
    // repeats.
    val currentIndicatorWidth = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = rectWidth,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = durationMillis),
            repeatMode = RepeatMode.Restart,
        )
    )

    Canvas(modifier = Modifier) {
        // Bars before firstAlphaIndex are drawn in the color, and the rest in gray.
        repeat(layoutInfo.totalItemsCount){ index ->
            drawRoundRect(
                color = if (index < firstAlphaIndex) color else Color.Gray,
                topLeft = Offset(indiWidth * index, .0f),
                size = Size(rectWidth, 20f),
                cornerRadius = CornerRadius(16f, 16f)
            )
        }
        // The growing bar is drawn last, so it covers the gray bar in the slot at firstAlphaIndex.
        drawRoundRect(
            color = color,
            topLeft = Offset(indiWidth * firstAlphaIndex, .0f),
            size = Size(currentIndicatorWidth.value, 20f),
            cornerRadius = CornerRadius(16f, 16f)
        )
    }
}
