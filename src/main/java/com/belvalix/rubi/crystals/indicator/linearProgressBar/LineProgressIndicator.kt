/*
 * Shows a story-style segmented progress bar on top of caller content and times each segment.
 * CarouselScreen keeps a pressed flag and an animated fraction. Its effect fills the current
 * segment over that step's listed duration, then resets the fraction and asks the caller to
 * advance by one. The tap modifier pauses while a finger is down, and on a short tap it resets the
 * fraction and requests a step forward or back. ProgressBar draws one indicator per segment, and
 * updateProgress decides each segment's fill.
 */
package com.belvalix.rubi.crystals.indicator.linearProgressBar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@Composable
fun CarouselScreen(
    properties: RCarouselDesignProperties? = null,
    segmentCount: Int,
    currentStep: Int,
    durationList: List<Int>,
    colors: ProgressBarColors = ProgressBarDefaults.DefaultColors(),
    forceProgress: Boolean = false,
    onTabUpdated: (Int) -> Unit,
    content: @Composable (isAnimating:Boolean) -> Unit,

) {
    val isPressed = remember { mutableStateOf(false) }
    val percent = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()


    // A press, a release, a step change or a forceProgress toggle cancels the running animation
    // and starts it again. The fraction is not reset here, so a resumed animation continues from
    // where stop() left it.
    LaunchedEffect(isPressed.value, currentStep, forceProgress) {
        progressBarAnimation(
            percent, durationList, isPressed.value || forceProgress, currentStep
        )
        // This holds only when the animation ran to the end rather than being stopped while
        // paused.
        if (percent.value == 1f && currentStep <= segmentCount) {
            percent.snapTo(0f)
            onTabUpdated(1)

        }
    }

    Box(
        modifier = Modifier
            .pausePlayLottie(isPressedValueUpdate = { isPressedVal -> isPressed.value = isPressedVal },
                onTabUpdated = {
                    onTabUpdated(it)
                },
                percentUpdate = { scope.launch { percent.snapTo(0f) } }),
        contentAlignment = Alignment.TopCenter
    ) {

        // The content receives true while playback is paused, either by holding or by
        // forceProgress.
        content(isPressed.value || forceProgress)


        ProgressBar(
            properties = properties,
            segmentCount = segmentCount,
            currentStep = currentStep,
            percent = percent.value,
            colors = colors,
        )


    }
}

@Preview
@Composable
fun InstagramSlicedProgressBarPreview() {

    // The preview shows segments one and two full and segment three empty.
    ProgressBar(
        segmentCount = 3,
        currentStep = 2,
        percent = 1f,

        )

}


@Composable
fun ProgressBar(
    properties: RCarouselDesignProperties? = null,
    segmentCount: Int,
    currentStep: Int,
    percent: Float,
    colors: ProgressBarColors = ProgressBarDefaults.DefaultColors(),

    ) {

    Row(
        modifier = Modifier.padding(
            horizontal = properties?.paddingHorizontal ?: 16.dp,
            vertical = properties?.paddingVertical ?: 8.dp
        ), horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Segments are compared with currentStep as 1-based indices, so the zero-based repeat
        // index is shifted by one.
        repeat(segmentCount) {
            LinearProgressIndicator(

                progress = updateProgress(it + 1, currentStep, percent),
                modifier = Modifier.weight(1f),
                color = colors.progressBarDefaultColors().value.selectedColor,
                trackColor = colors.progressBarDefaultColors().value.unselectedColor,
                strokeCap = StrokeCap.Round,

                )
        }
    }

}


//------------------------------------------- Pause & Play view logic -------------------------------------------//

/**
 * Method to control the story view episode click functionality
 */
fun Modifier.pausePlayLottie(
    isPressedValueUpdate: (Boolean) -> Unit, onTabUpdated: (Int) -> Unit,
    percentUpdate: () -> Unit,
    ) = this.then(Modifier.pointerInput(Unit) {
    val viewWidth = size.width
    // onPress suspends until release. Holding for 200 ms or more only pauses and resumes, while a
    // shorter press counts as a tap. For example, with a width of 1080 a tap at x 600 is past 540,
    // so it steps forward.
    detectTapGestures(onPress = { offset ->
        val start = System.currentTimeMillis()
        isPressedValueUpdate(true)
        tryAwaitRelease()
        if (System.currentTimeMillis() - start < 200) {
            if (offset.x > (viewWidth / 2)) {
                // The reset is launched in the composable's scope, so it runs asynchronously after
                // onTabUpdated is called.
                percentUpdate()
                onTabUpdated(1)
            } else {
                percentUpdate()
                onTabUpdated(-1)
            }
        }
        isPressedValueUpdate(false)
    })
})

/**
 * When paused, stop() freezes the fraction at its current value, which the next call resumes from.
 */
suspend fun progressBarAnimation(percent: Animatable<Float, AnimationVector1D>, durationList: List<Int>, isPressed: Boolean, currentStep: Int) {
    if(isPressed){
        percent.stop()
        return
    }
    // currentStep is 1-based here, so durationList needs at least currentStep entries.
    val duration = durationList[currentStep - 1]
    // The remaining time is scaled to the unfinished part. For example, a 5000 ms step at 0.4 gets
    // 3000 ms, and with linear easing the fill speed stays constant.
    percent.animateTo(
        targetValue = 1f, animationSpec = tween(
            durationMillis = (duration * (1f - percent.value)).toInt(), easing = LinearEasing
        )
    )
}


/**
 * With currentStep 2, index 1 gives 1f, index 2 gives percent and index 3 gives 0f.
 */
fun updateProgress(index: Int, currentStep: Int, percent: Float): Float {
    return when {
        index in 0 until currentStep -> 1f // Fully completed
        index == currentStep -> percent // Currently animating progress

        else -> 0f                      // Not started

    }
}
