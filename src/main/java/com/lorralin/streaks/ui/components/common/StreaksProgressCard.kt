/*
 * Composables for a streak progress card and its animated parts: a streak counter badge that grows
 * and glows, a countdown tag, and two card layouts. StreakProgressCard picks a gradient from the
 * streak state, then shows either a progress row or a logo with a CountdownTimer. CountdownTimer
 * recomputes the remaining time in a coroutine loop and hands the text and the hour-of-day
 * remainder to DisplayRTagV4, which pulses each time the text changes. StreakCounter owns the
 * animated width, height and text-size States and a glow loop that swaps the image resource. It
 * passes those States as objects to AnimatedImageComponent2, which reads them during composition.
 * drawHexagonPath writes a hexagon outline into a Path the caller supplies.
 */
package com.lorralin.streaks.ui.components.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belvalix.rubi.crystals.cards.CARD_DEFAULT_CONTENT_WRAP_SIZE
import com.belvalix.rubi.crystals.cards.CARD_DEFAULT_FILL_MAX_SIZE
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.cards.RBaseCard
import com.belvalix.rubi.crystals.cards.cardContainer
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.tags.RTag
import com.belvalix.rubi.crystals.tags.RTagDataProperties
import com.belvalix.rubi.crystals.tags.RTagDefaults
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getStreakOpId
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DevUiUtils
import com.lorralin.streaks.utils.UiUtils
import com.lorralin.streaks.R
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.utils.Constants
import com.lorralin.streaks.utils.Constants.StreakOpIdCollection
import java.util.concurrent.TimeUnit
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Draws an image resource with a number centred on top of it. The sizes arrive as States rather
 * than plain values, so reading .value here subscribes this composable to the caller's animations.
 * The box is 62dp tall when isEnabled is true and 30dp otherwise.
 */
@Composable
fun AnimatedImageComponent(
    imageSource: State<Int>,
    isEnabled: Boolean,
    width: State<Dp>,
    height: State<Dp>,
    value: String,
    textSize: State<Float>
) {
    // Reading imageSource.value during composition makes this composable recompose whenever the
    // caller's image State changes.
    val updatedImageSource = rememberUpdatedState(imageSource.value)
    // The target elevation is 2dp only for the enabled streak icon, eased over 300 ms.
    val elevation by animateDpAsState(
        targetValue = if (updatedImageSource.value == R.drawable.ic_streak_enabled) 2.dp else 0.dp,
        animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing), label = ""
    )
    AnimatedVisibility(
        visible = true, // Assuming it's always visible here
        enter = fadeIn(animationSpec = tween(1200)),
        exit = fadeOut(animationSpec = tween(1200))
    ) {
        Crossfade(
            targetState = updatedImageSource,
            animationSpec = tween(durationMillis = 900), label = ""
        ) { image ->
            Box(
                modifier = Modifier
                    .height(if (isEnabled) 62.dp else 30.dp),
                contentAlignment = Alignment.Center
            ) {
                // The image size comes from the caller's animated width and height. FillBounds
                // stretches the drawable to exactly that box, so a drawable with another aspect
                // ratio is distorted.
                RImageView(
                    imageModel = RContent(type = RContentType.LOCAL_ID, source = image.value),
                    modifier = Modifier
                        .width(width = width.value)
                        .height(height = height.value)
                        .animateContentSize(),
                    contentDescription = "",
                    scale = ContentScale.FillBounds
                )
                // The count text is drawn over the image because the Box centres both children on
                // the same spot, and its size follows the animated text-size State.
                Text(
                    text = value,
                    modifier = Modifier.animateContentSize(),
                    color = RColor.ALWAYSWHITE.color,
                    fontSize = textSize.value.sp,
                )
            }
        }
    }
}

/**
 * Streak badge used by StreakCounter: the same image-with-number as AnimatedImageComponent, split
 * into two AnimatedVisibility branches so the enabled and disabled looks fade with different
 * timing. The two branches take negated visible flags, so at most one of them is meant to be
 * shown.
 */
@Composable
fun AnimatedImageComponent2(
    imageSource: State<Int>,
    isExpanded: Boolean,
    width: State<Dp>,
    height: State<Dp>,
    value: String,
    textSize: State<Float>
) {
    // Reading imageSource.value here lets the glow loop in StreakCounter swap the drawable inside
    // whichever branch is visible.
    val currentImageSource = rememberUpdatedState(imageSource.value)
    // Computed once from the first image: remember has no key and nothing sets the value. It
    // therefore fixes which of the two branches below is shown for this composition, and later
    // image changes swap the drawable inside that branch rather than switching branches.
    val isEnabled = remember { mutableStateOf(currentImageSource.value == R.drawable.ic_streak_enabled) }
    // The outline of this shape is built by drawHexagonPath from the layout size.
    val hexagonShape: GenericShape = GenericShape { size, _ ->
        drawHexagonPath(size.width, size.height, this)
    }

    val elevation by animateDpAsState(
        targetValue = if (currentImageSource.value == R.drawable.ic_streak_enabled) 2.dp else 0.dp,
        animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing), label = ""
    )

    // Enabled branch: fades in over 1200 ms with FastOutSlowIn and fades out over 900 ms.
    AnimatedVisibility(
        visible = isEnabled.value,
        enter = fadeIn(animationSpec = tween(1200, easing = FastOutSlowInEasing)),
        exit = fadeOut(animationSpec = tween(900))
    ) {
        // A 62dp row height when expanded leaves room for the tallest expanded badge, 41dp × 1.5 =
        // 61.5dp; collapsed, the row is 30dp.
        Box(
            modifier = Modifier
                .height(if (isExpanded) 62.dp else 30.dp),
            contentAlignment = Alignment.Center
        ) {
            // Drawn 2dp larger than the passed size in each direction, so 22×24dp becomes 24×26dp.
            RImageView(
                imageModel = RContent(type = RContentType.LOCAL_ID, source = currentImageSource.value),
                modifier = Modifier
                    .width(width = width.value + 2.dp)
                    .height(height = height.value + 2.dp)
                    .animateContentSize(),
                contentDescription = "",
                scale = ContentScale.FillBounds
            )
            Text(
                text = value,
                modifier = Modifier.animateContentSize(),
                color = RColor.ALWAYSWHITE.color,
                fontSize = textSize.value.sp,
            )
        }

    }

    // Disabled branch: a plain 1200 ms fade in and a 900 ms eased fade out, drawn at exactly the
    // passed size.
    AnimatedVisibility(
        visible = !isEnabled.value,
        enter = fadeIn(animationSpec = tween(1200)),
        exit = fadeOut(animationSpec = tween(900, easing = FastOutSlowInEasing))
    ) {

        Box(
            modifier = Modifier
               .height(if (isExpanded) 62.dp else 30.dp),
            contentAlignment = Alignment.Center
        ) {
            RImageView(
                imageModel = RContent(type = RContentType.LOCAL_ID, source = currentImageSource.value),
                modifier = Modifier
                    .width(width = width.value)
                    .height(height = height.value)
                    .animateContentSize(),
                contentDescription = "",
                scale = ContentScale.FillBounds
            )
            Text(
                text = value,
                modifier = Modifier.animateContentSize(),
                color = RColor.ALWAYSWHITE.color,
                fontSize = textSize.value.sp,
            )
        }
    }


}


/**
 * The epoch millis of an ISO-8601 time (e.g. 2024-03-01T18:30:00+05:30); a time without an offset
 * is read in the streaks' own "yyyy-MM-dd HH:mm:ss" format. Unreadable text gives 0, which the
 * countdown shows as expired.
 */
private fun getTimeFromISO(time: String): Long =
    try {
        java.time.OffsetDateTime.parse(time).toInstant().toEpochMilli()
    } catch (e: Exception) {
        // The fallback swaps 'T' for a space so that a time written with the ISO separator but no
        // offset still matches the space-separated pattern. A failure in either parser is caught
        // and gives 0.
        try { UiUtils.getUTCTimeFormat().parse(time.replace('T', ' '))?.time ?: 0L } catch (e: Exception) { 0L }
    }
/**
 * Shows the time left until targetTimeStr as a pulsing tag. A coroutine started on first
 * composition recomputes the remaining time and writes it into two States, which drive
 * DisplayRTagV4.
 */
@Composable
fun CountdownTimer(targetTimeStr: String) {
    // Empty until the first loop pass, so the first frame composes the tag with blank text.
    val timeLeftString = remember { mutableStateOf("") }
    // Holds only the hour part within the current day (0 to 23), not total hours. DisplayRTagV4
    // colours the tag by this value.
    val remainHour = remember { mutableStateOf(0L) }

    // Keyed on Unit, so the loop starts once per entry into composition and keeps running across
    // recompositions. It is cancelled when CountdownTimer leaves composition, and both isActive
    // and delay observe that cancellation.
    LaunchedEffect(Unit) {
        while (isActive) {
            val currentTime = System.currentTimeMillis()
            // The target is parsed again on every pass. An unreadable string yields 0, so duration
            // is negative and the loop ends with "Expired" on its first pass.
            val targetTime = getTimeFromISO(targetTimeStr)
            val duration = targetTime - currentTime

            if (duration > 0) {
                // Each unit is taken from the full duration and then reduced modulo the next
                // larger unit. For example, 93,784,000 ms gives 1 day, 2 h, 3 min and 4 s.
                val days = TimeUnit.MILLISECONDS.toDays(duration)
                val hours = TimeUnit.MILLISECONDS.toHours(duration) % 24
                val minutes = TimeUnit.MILLISECONDS.toMinutes(duration) % 60
                val seconds = TimeUnit.MILLISECONDS.toSeconds(duration) % 60
                remainHour.value = hours
                // The first matching case wins. With 1d 2h left the text is "1d 2h"; with 3h 5m it
                // is "3h 05m"; with 45m 7s it is "45m 07s"; with 40 s it is "40s".
                when {
                    days > 0 && hours > 0 -> {
                        timeLeftString.value = "${days}d ${hours}h"
                        // The coarser displays sleep a full minute between passes, so the minutes
                        // shown can trail real time by up to 60 s.
                        delay(1000 * 60)
                    }

                    hours >= 1 -> {
                        timeLeftString.value = "${hours}h ${String.format("%02d", minutes)}m"
                        delay(1000 * 60)
                    }

                    hours < 1 && minutes > 1 -> {
                        timeLeftString.value =
                            "${String.format("%02d", minutes)}m ${String.format("%02d", seconds)}s"
                        // Displays that show seconds refresh every second so the seconds field
                        // stays current.
                        delay(1000)
                    }

                    minutes < 1 -> {
                        timeLeftString.value = "${String.format("%02d", seconds)}s"
                        delay(1000)
                    }
                }
            } else {
                // Once expired, the loop breaks and does not restart while this composition lives.
                // The text stays "Expired" and remainHour keeps its last value.
                timeLeftString.value = "Expired"
                break
            }
        }
    }

    // Both State values are read here, so every write in the loop recomposes the tag.
    DisplayRTagV4(
        timeLeft = timeLeftString.value,
        remaining = remainHour.value
    )
}

/**
 * A plain tag with no animation, left out entirely when the text is blank. The background is
 * ALERT_TWO when the hour value is above 2 and ALERT otherwise, so remaining 3 gives ALERT_TWO and
 * 2 gives ALERT.
 */
@Composable
fun DisplayRTag(
    timeLeft: String,
    remaining: Long) {
    if(timeLeft.isNotBlank()) {
        RTag(
            dataProperties = RTagDataProperties(
                tag = timeLeft,
                tagTextStyle = RTextDesignProperties(
                    textType = RLocalTypography.footnote_b,
                    textColor = RColor.ALWAYSWHITE,
                )
            ),
            rTagColors = RTagDefaults.tagColors(
                backgroundColor = if(remaining > 2L) RColor.ALERT_TWO else RColor.ALERT,
                titleTextColor = RColor.ALWAYSWHITE
            )
        )
    }

}

/**
 * key(timeLeft) gives each distinct text its own composition group. The AnimatedVisibility and
 * Crossfade inside are therefore discarded and recreated on every text change instead of being
 * updated in place.
 */
@Composable
fun DisplayRTagV2(
    timeLeft: String,
    remaining: Long) {

    key(timeLeft) {
        AnimatedVisibility(
            visible = timeLeft.isNotBlank(),
            enter = fadeIn(animationSpec = tween(500)),
            exit = fadeOut(animationSpec = tween(500))
        ) {
            Crossfade(
                targetState = timeLeft,
                animationSpec = tween(500), label = ""
            ) { text ->
                RTag(
                    dataProperties = RTagDataProperties(
                        tag = text,
                        tagTextStyle = RTextDesignProperties(
                            textType = RLocalTypography.footnote_b,
                            textColor = RColor.ALWAYSWHITE,
                        )
                    ),
                    rTagColors = RTagDefaults.tagColors(
                        backgroundColor = if (remaining > 2L) RColor.ALERT_TWO else RColor.ALERT,
                        titleTextColor = RColor.ALWAYSWHITE
                    )
                )
            }
        }
    }
}

/**
 * Same blank check and colour rule as DisplayRTag. The key makes each new text a fresh RTag, and
 * animateContentSize animates size changes within that tag.
 */
@Composable
fun DisplayRTagV3(
    timeLeft: String,
    remaining: Long){
    key(timeLeft) {
            if (timeLeft.isNotBlank()) {
                RTag(
                    modifier = Modifier
                        .animateContentSize(),
                        dataProperties = RTagDataProperties(
                        tag = timeLeft,
                        tagTextStyle = RTextDesignProperties(
                            textType = RLocalTypography.footnote_b,
                            textColor = RColor.ALWAYSWHITE,
                        )
                    ),
                    rTagColors = RTagDefaults.tagColors(
                        backgroundColor = if (remaining > 2L) RColor.ALERT_TWO else RColor.ALERT,
                        titleTextColor = RColor.ALWAYSWHITE
                    )
                )
        }
    }


}

/**
 * The variant CountdownTimer uses: it shrinks the tag to 95% and springs it back each time the
 * text changes. Unlike DisplayRTag, nothing here hides a blank text.
 */
@Composable
fun DisplayRTagV4(
    timeLeft: String,
    remaining: Long) {

    key(timeLeft) {
        // This sits inside key(timeLeft), so each new text gets a fresh Animatable starting at 1f
        // and the previous one is dropped with its group.
        val scale = remember { Animatable(1f) }

        // Both animateTo calls run in sequence in one coroutine; the second starts only after the
        // bouncy spring to 0.95 settles. If timeLeft changes mid-pulse, the key drops this group
        // and its effect is cancelled.
        LaunchedEffect(timeLeft) {
            // Pulse animation: scale down then back to 1f
            scale.animateTo(
                targetValue = 0.95f,
                animationSpec = spring(
                    dampingRatio = Spring.DampingRatioMediumBouncy,
                    stiffness = Spring.StiffnessLow
                )
            )
            scale.animateTo(
                targetValue = 1f,
                animationSpec = spring(
                    dampingRatio = Spring.DampingRatioMediumBouncy,
                    stiffness = Spring.StiffnessLow
                )
            )
        }

            // scale.value is read during composition, so every animation frame recomposes this
            // RTag. The colour rule matches DisplayRTag, with remaining above 2 giving ALERT_TWO.
            RTag(
                modifier = Modifier
                    .scale(scale.value),
                dataProperties = RTagDataProperties(
                    tag = timeLeft,
                    tagTextStyle = RTextDesignProperties(
                        textType = RLocalTypography.footnote_b,
                        textColor = RColor.ALWAYSWHITE,
                    )
                ),
                rTagColors = RTagDefaults.tagColors(
                    backgroundColor = if (remaining > 2L) RColor.ALERT_TWO else RColor.ALERT,
                    titleTextColor = RColor.ALWAYSWHITE
                )
            )

    }
}

/**
 * Shows an image with text over it. When isMirroring turns true, the image fades in and settles
 * from 1.5× to 1×; when it turns false, the image fades out and returns to 1.5×. The image
 * switches to targetImage one second after isMirroring turns true.
 */
@Composable
fun MirroringImageAnimation(
    initialImage: Int,
    targetImage: Int,
    isMirroring: Boolean,
    width: Dp,
    height: Dp,
    value: String,
    textSize: State<Float>
) {
    // Seeded from initialImage on first composition only. Later changes to initialImage are
    // applied only when the effect below runs with isMirroring false.
    var imageResource by remember { mutableStateOf(initialImage) }
    // Starts at false, so if isMirroring is already true on first composition the image animates
    // in from the hidden state rather than appearing at once.
    val transitionState = remember { MutableTransitionState(false) }
    // Assigned on every recomposition; the transition animates toward the latest value.
    transitionState.targetState = isMirroring

    val transition = updateTransition(transitionState = transitionState, label = "imageTransition")

    // Define the animated values for mirroring effect
    val scale by transition.animateFloat(
        transitionSpec = {
            if (targetState) {
                // The spring toward the shown state uses a different damping ratio from the spring
                // back, so the overshoot around 1f differs from the overshoot around 1.5f.
                spring(Spring.DampingRatioLowBouncy) // when entering
            } else {
                spring(Spring.DampingRatioHighBouncy) // when exiting
            }
        },
        label = "scale"
    ) { isMirroring -> if (isMirroring) 1f else 1.5f }

    // Alpha takes 1000 ms in either direction, so a full fade-in ends about when the 1000 ms delay
    // before the image swap runs out.
    val alpha by transition.animateFloat(
        transitionSpec = {
            if (targetState) {
                tween(durationMillis = 1000) // Fade in over 1 second when entering
            } else {
                tween(durationMillis = 1000) // Fade out over 1 second when exiting
            }
        },
        label = "alpha"
    ) { isMirroring -> if (isMirroring) 1f else 0f }

    // Animate the image change
    LaunchedEffect(isMirroring) {
        // Turning mirroring off restores initialImage at once, while alpha is still fading out
        // from its current value.
        if (!isMirroring) {
            imageResource = initialImage
        } else {
            // Switch to the target image after a delay
            delay(1000) // 1000ms delay
            // Reached only if isMirroring stays true for the whole delay; a change before then
            // cancels this effect before the swap.
            imageResource = targetImage
        }
    }

    // The box has a fixed size. graphicsLayer scaling draws outside the layout bounds instead of
    // resizing the box, so content at 1.5× can spill past it.
    Box(
        contentAlignment = Alignment.Center,
        modifier= Modifier
            .size(width, height)

    ) {
        // Main image animation
        RImageView(
            imageModel = RContent(type = RContentType.LOCAL_ID, source = imageResource),
            modifier = Modifier
                .graphicsLayer {
                    // scale and alpha are delegated State reads inside the graphicsLayer block, so
                    // their frames update the layer without recomposing this composable.
                    scaleX = scale
                    scaleY = scale
                    this.alpha = alpha
                }

                .animateContentSize(),
            contentDescription = "",
            scale = ContentScale.FillBounds

        )

        // Overlay text
        Text(
            text = value,
            modifier = Modifier.animateContentSize(),
            color = RColor.ALWAYSWHITE.color,
            fontSize = textSize.value.sp
        )
    }
}

/**
 * The streak number badge. It picks the image from isEnabled and the streak type, optionally runs
 * a glow loop, animates size and text, and renders through AnimatedImageComponent2.
 */
@Composable
fun StreakCounter(
    isEnabled: Boolean,
    value : String,
    isExpanded : Boolean = false,
    reCompose : Boolean = false,
    streakOpIdCollection: StreakOpIdCollection
) {
    // Recreated whenever isEnabled changes. PRIMO streaks get their own badge, and every other
    // type gets the generic enabled icon.
    val buttonState = remember(isEnabled) {
        mutableStateOf(
            if (isEnabled) {
                when (streakOpIdCollection) {
                    StreakOpIdCollection.PRIMO -> {
                        R.drawable.ic_streak_badge_primo
                    }
                    else -> {
                        R.drawable.ic_streak_enabled
                    }
                }
            } else {
                R.drawable.ic_streak_disabled
            }
        )
    }

    // True during the bright half of each glow cycle; it selects the animation spec for the three
    // size animations below.
    val isGlowing = remember { mutableStateOf(false) }
    // Expanded badges are drawn 1.5× larger in all three animated values.
    val scaleRatio = when (isExpanded) {
        true -> {
            1.5f
        }
        false -> {
            1f
        }
    }

    // Restarts when reCompose or isEnabled changes and does nothing unless both are true. While
    // running, it shows the enabled image for 1800 ms, then the disabled image for 900 ms, a 2700
    // ms cycle. It stops when either key changes or the counter leaves composition.
    LaunchedEffect(reCompose, isEnabled) {
        if (!reCompose || !isEnabled) return@LaunchedEffect
        // Animate glow with potential suspension (by delay)
        while (isActive) {
            buttonState.value = when (streakOpIdCollection) {
                StreakOpIdCollection.PRIMO -> {
                    R.drawable.ic_streak_badge_primo
                }
                else -> {
                    R.drawable.ic_streak_enabled
                }
            } // Set final state
            isGlowing.value = true
            delay(1800L)

            buttonState.value = R.drawable.ic_streak_disabled // Revert to initial state
            isGlowing.value = false
            delay(900L)
        }
    }


    // Drives the one-time grow-and-shrink of an expanded badge; only the effect under isExpanded
    // sets it.
    val isTransitioned = remember { mutableStateOf(false) }

    // The target width is 38dp when enabled and transitioned, else 22dp, times scaleRatio.
    // Expanded and transitioned gives 38 × 1.5 = 57dp, expanded at rest gives 33dp, and collapsed
    // gives 22dp. While glowing, a 400 ms tween is used; otherwise a very stiff spring with
    // damping 0.2 snaps to the target and overshoots.
    val width = animateDpAsState(
        targetValue = ((if (isEnabled && isTransitioned.value) 38 else 22).dp) * scaleRatio,
        animationSpec = when (isGlowing.value) {
            true -> {
                tween(
                    durationMillis = 400
                )
            }

            else -> {
                spring(
                    dampingRatio = 0.2f,
                    stiffness = 10000f,
                )
            }
        },
        label = "",
    )

    // Height follows the same rule with 41dp or 24dp, so expanded and transitioned gives 61.5dp
    // and collapsed gives 24dp.
    val height = animateDpAsState(
        targetValue = ((if (isEnabled && isTransitioned.value) 41 else 24).dp) * scaleRatio,
        animationSpec = when (isGlowing.value) {
            true -> {
                tween(
                    durationMillis = 400
                )
            }

            else -> {
                spring(
                    dampingRatio = 0.2f, stiffness = 10000f
                )
            }
        },
        label = "",
    )

    // Text grows from 12 sp to 20 sp, or from 18 sp to 30 sp when expanded.
    val textSize = animateFloatAsState(
        targetValue = (if (isEnabled && isTransitioned.value) 20f else 12f) * scaleRatio,
        animationSpec = when (isGlowing.value) {
            true -> {
                tween(
                    durationMillis = 400
                )
            }

            else -> {
                spring(
                    dampingRatio = 0.2f, stiffness = 10000f
                )
            }
        },
        label = "",
    )


    // The effect sits inside the if, so it runs when isExpanded becomes true and is cancelled if
    // it turns false; turning it true again replays the sequence. The sequence is 500 ms at rest,
    // 1200 ms large, then back to rest.
    if (isExpanded) {
        LaunchedEffect(Unit) { // Trigger on component composition
            delay(500L) // Delay before first animation starts
            isTransitioned.value = true
            delay(1200L)
            isTransitioned.value = false
        }
    }



    // The animated values are passed as State objects, not values, so only AnimatedImageComponent2
    // reads them and recomposes on each frame.
    AnimatedImageComponent2(
        imageSource = buttonState,
        isExpanded = isExpanded,
        width = width,
        height = height,
        value = value,
        textSize = textSize
    )

}


/**
 * A card for one streak: a gradient background, a title, then either a progress row for a streak
 * in progress or a logo with a countdown. It ends with footer text and an optional trailing icon,
 * all inside RBaseCard.
 */
@Composable
fun StreakProgressCard(
    modifier: Modifier,
    data: CardDataProperties,
    designProperties: CardDesignProperties,
    provider: ActionProvider? = null,
    streakItemState: StreakItemState
) {

    // Qualified streaks get the gradient for 0 of 0; every other state passes its current and
    // maximum counts.
    val gradient = if (streakItemState is StreakItemState.Qualified) {
        StreaksBrush.gradient(
            current = 0,
            total = 0,
            streakOpIdCollection = getStreakOpId(
                streakItemState,
                Constants.StreakOpIdCollection
            )
        )
    } else {
        StreaksBrush.gradient(
            current = streakItemState.currentCount,
            total = streakItemState.maximumCount,
            streakOpIdCollection = getStreakOpId(
                streakItemState,
                Constants.StreakOpIdCollection
            )
        )
    }
    RBaseCard(
        modifier = modifier,
        data = data,
        designProperties = designProperties,
        provider = provider,
        content = {

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(gradient)
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    modifier = modifier.cardContainer(designProperties.height, designProperties.width)
                ) {
                    // A minimum height of 140dp keeps the card from collapsing when the title and
                    // footer are absent.
                    Box(
                        modifier = Modifier.cardContainer(
                            designProperties.height,
                            designProperties.width
                        ).sizeIn(minHeight = 140.dp),
                    ) {


                        Column(
                            modifier = Modifier.padding(
                                start = 0.dp,
                                top = 16.dp,
                                end = 16.dp,
                                bottom = 16.dp,
                            ),
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.spacedBy(10.dp)
                        ) {

                            // The title is optional. When it is null, the footer text below uses
                            // body_b instead of subhead_r.
                            data.title?.let {

                                RText(
                                    text = it,
                                    color = RColor.PRIMARYTEXT.color,
                                    style = MaterialTheme.getLocalTypography().subhead_b
                                )
                            }

                            // The progress row appears only when both counts are positive and the
                            // streak is not Qualified. For example, 2 of 5 shows progress, while 0
                            // of 5, any count with a maximum of 0, or a Qualified streak falls
                            // through to the logo-and-countdown row.
                            if (streakItemState.maximumCount > 0 && streakItemState.currentCount > 0
                                && streakItemState !is StreakItemState.Qualified
                            ) {
                                Row(
                                    modifier = Modifier,
                                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                                ) {
                                    StreaksProgressComponent(
                                        modifier = Modifier,
                                        sizeCategory = StreakComponentVariant.SizeCategory.M,
                                        tintCategory = StreakComponentVariant.TintCategory.UNSPECIFIED,
                                        activeCount = streakItemState.currentCount,
                                        totalCount = streakItemState.maximumCount,
                                        streakOpIdCollection = getStreakOpId(
                                            streakItemState,
                                            Constants.StreakOpIdCollection
                                        )
                                    )

                                }

                            } else {


                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                ) {

                                    // The logo is inactive and 94dp wide; SpaceBetween pushes the
                                    // countdown tag to the right edge.
                                    StreakLogoComponent(
                                        modifier = Modifier.width(94.dp),
                                        size = 22.dp,
                                        isActive = false,
                                        streakOpIdCollection = getStreakOpId(
                                            streakItemState,
                                            Constants.StreakOpIdCollection
                                        )
                                    )

                                    // data.tag is read as the countdown's target time; without a
                                    // tag, only the logo shows.
                                    data.tag?.let {
                                        CountdownTimer(
                                            targetTimeStr = it
                                        )
                                    }

                                }

                                // The spacer appears for both null and empty titles, while the
                                // footer style below checks only for null.
                                if (data.title.isNullOrEmpty()) {
                                    Spacer(modifier = modifier.height(15.dp))
                                }
                            }

                            data.footerText?.let {
                                // A null result from DevUiUtils renders as empty text.
                                val text = DevUiUtils.getBoldTextBetweenHashtags(it)

                                RText(
                                    text = text ?: "",
                                    modifier = Modifier.padding(
                                        start = 0.dp,
                                        top = 0.dp,
                                        end = 12.dp,
                                        bottom = 0.dp
                                    ),
                                    color = RColor.PRIMARYTEXT.color,
                                    style = when {
                                        data.title == null -> {
                                            MaterialTheme.getLocalTypography().body_b
                                        }
                                        else -> {
                                            MaterialTheme.getLocalTypography().subhead_r
                                        }
                                    }
                                )

                                // An extra subtitle shown only for PRIMO streaks that are
                                // Qualified. offset moves its drawing 6dp up, closer to the footer
                                // line, without changing the 10dp layout spacing.
                                if (getStreakOpId(
                                        streakItemState,
                                        Constants.StreakOpIdCollection
                                    ) == StreakOpIdCollection.PRIMO
                                    && streakItemState is StreakItemState.Qualified
                                ) {
                                    RText(
                                        text = AppUtils.getStringResource(R.string.card_footer_Qualified_primo_subtitle),
                                        modifier = Modifier
                                            .padding(
                                                start = 0.dp,
                                                top = 0.dp,
                                                end = 12.dp,
                                                bottom = 0.dp
                                            )
                                            .offset(y = (-6).dp),
                                        color = RColor.PRIMARYTEXT.color,
                                        style = MaterialTheme.getLocalTypography().subhead_r
                                    )
                                }
                            }
                        }

                        // The icon is aligned to CenterEnd of the surrounding Box, so it is drawn
                        // over the column's area rather than taking space in it.
                        data.footerIcon?.let {
                            Icon(
                                ImageVector.vectorResource(id = it),
                                contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .padding(
                                        start = 16.dp,
                                        top = 16.dp,
                                        end = 0.dp,
                                        bottom = 16.dp
                                    )
                            )
                        }
                    }
                }
            }


        },
    )
}

/**
 * A compact locked-streak card: a streak image, a title with an optional lock, and a subtitle, in
 * a rounded box whose top-start corner is square.
 */
@Composable
fun StreakProgressCard_B(
    modifier: Modifier,
    cardDataProperties: CardDataProperties,
    designProperties: CardDesignProperties, streakOpIdCollection: StreakOpIdCollection
) {

    // Uses designProperties.backgroundBrush when it is set; otherwise a two-stop gradient of the
    // same COMPONENT colour, which paints a solid fill.
    Box(
        modifier= modifier.cardContainer(
            designProperties.height,
            designProperties.width
        )
        .background(
            brush = designProperties.backgroundBrush ?: Brush.linearGradient(
                listOf(
                    RColor.COMPONENT.color, RColor.COMPONENT.color
                )
            ),
            shape = RoundedCornerShape(
                topStart = 0.dp,
                topEnd = 16.dp,
                bottomStart = 16.dp,
                bottomEnd = 16.dp
            )
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // wrapContentSize lets the image take its own intrinsic size instead of a fixed one.
            RImageView(
                imageModel = RContent(type = RContentType.LOCAL_ID, streakLockedImageResource(false, streakOpIdCollection)),
                modifier = Modifier.wrapContentSize(),
                contentDescription = "",
                scale = ContentScale.FillBounds
            )

            // weight(1f) gives the text column all the width left after the image and the 12dp
            // gap.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top
            ) {

                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    cardDataProperties.title?.let {
                        RText(
                            text = it,
                            color = RColor.PRIMARYTEXT.color,
                            style = MaterialTheme.getLocalTypography().body_m
                        )
                    }

                    // Only whether footerIcon is set matters here; the image drawn is always
                    // ic_lock at 18dp.
                    cardDataProperties.footerIcon?.let {
                        RImageView(
                            imageModel = RContent(
                                type = RContentType.LOCAL_ID,
                                R.drawable.ic_lock
                            ),
                            modifier = Modifier.size(18.dp),
                            contentDescription = "",
                            scale = ContentScale.FillBounds
                        )
                    }
                }

                cardDataProperties.subTitle?.let {
                    RText(
                        text = it,
                        color = RColor.SECONDARYTEXT.color,
                        style = MaterialTheme.getLocalTypography().subhead_r
                    )
                }


            }

        }
    }
}

/**
 * The border shape repeats the card's background shape, so the outline and clip follow the same
 * square top-start corner.
 */
@Preview
@Composable
fun StreakProgressCard_BPreview() {
    StreakProgressCard_B(
        modifier = Modifier.borderAndClip(
            borderStroke = BorderStroke(1.dp, RColor.OUTLINE.color),
        shape = RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 16.dp,
            bottomStart = 16.dp,
            bottomEnd = 16.dp
        )
        ),
        cardDataProperties = CardDataProperties(
            title = "Free ticket",
            subTitle = "Earn & travel before 1 Mar 2024"
        ),
        streakOpIdCollection = StreakOpIdCollection.PRIMO,
        designProperties = CardDesignProperties(
            height = CARD_DEFAULT_CONTENT_WRAP_SIZE,
            width = CARD_DEFAULT_FILL_MAX_SIZE,
            header = false,
            footer = false,
            border = false,
            displayTag = false,
            displayLottie = false,
            backgroundBrush = StreaksBrush.gradient(
                2, 4,
                streakOpIdCollection = StreakOpIdCollection.PRIMO
            )
        ),
    )
}

/**
 * Replaces the path's contents with a six-vertex polygon centred at (width/2, width/2) with a
 * circumradius of width/2. height is not used in the maths, so the hexagon fits a width-by-width
 * square.
 */
fun drawHexagonPath(width: Float, height: Float, path: Path) {
    val radius = width / 2

    // reset clears any earlier contour, so repeated calls with the same Path do not stack shapes.
    path.reset()

    // Calculate points for a hexagonal shape by rotating around the center
    for (i in 0..5) {
        // Vertices fall at 30°, 90° and so on up to 330°. With width 100, radius is 50 and the
        // first vertex is at (93.3, 75); the 90° vertex lands at (50, 100), the bottom point,
        // since y grows downward.
        val angle = Math.toRadians(60.0 * i + 30)  // 30-degree offset gives a pointy-top hexagon
        val x = cos(angle).toFloat() * radius + radius
        val y = sin(angle).toFloat() * radius + radius

        if (i == 0) {
            path.moveTo(x, y)  // Move to the first point
        } else {
            path.lineTo(x, y)  // Draw lines to subsequent points
        }
    }
    // close adds the last edge, from the sixth vertex back to the first.
    path.close()  // Close the path to form a complete hexagon
}
