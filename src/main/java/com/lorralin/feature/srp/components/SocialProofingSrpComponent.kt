/*
 * Shows a search-results banner with a count, a trailing '+' and a localized title, where the
 * count can animate upward. SocialProofingSrpComponent resolves the title from the item's type and
 * reveals a wavy card after a short delay. When animate is set, it passes AnimatedCounter a start
 * value lowered by ANIM_DIFF_STARTER. AnimatedCounter tweens a float to the target and reformats
 * it on each frame, then sweeps a purple highlight across the characters and back before reporting
 * completion through onAction. RollingCounter separately animates six zero-padded digit slots.
 */
package com.lorralin.feature.srp.components

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.DevUiUtils
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SocialProofingType
import com.lorralin.streaks.ui.components.common.WavyShape2
import kotlinx.coroutines.delay
import kotlin.math.pow

/**
 * Subtracted from the count to get the animated start value, so 1250 counts up from 1200.
 */
const val ANIM_DIFF_STARTER = 50

@Composable
fun AnimatedCounter(
    from: Long,
    to: Long,
    durationMillis: Int = 1000,
    animate: Boolean = false,
    onAction: ((Action) -> Unit)? = null,
) {
    // Quadratic ease-out f(x) = 1 - (1 - x)^2, so at x = 0.5 three quarters of the distance is
    // already covered and the count slows near the target.
    val strongEaseOut = Easing { x ->
        1f - (1f - x).pow(2)
    }

    // Created once by remember, so a later change of from does not reset it, and animateTo then
    // starts from wherever it currently is.
    val animatable = remember { Animatable(from.toFloat()) }
    // Overwritten on every recomposition below; the initial value matters only for sizing
    // characterActiveStates.
    val digitCount = remember { mutableStateOf(DevUiUtils.getUSFormattedFloat(from.toFloat())) }
    val toDigit = remember { mutableStateOf(DevUiUtils.getUSFormattedFloat(to.toFloat())) }
    // One highlight state per character, plus one for the trailing '+'
    val characterActiveStates = remember {
        // Sized from the longer of the formatted start and target plus one slot for '+'. Each
        // character of the current text is looked up here by its position, so the current text
        // should never be longer than the longer of the two.
        List(maxOf(toDigit.value.length, digitCount.value.length) + 1) { mutableStateOf(false) }
    }

    // Without animate the value stays at from, and the caller passes from equal to the count, so
    // the text is static.
    if (animate) {
        // Keyed on from and to, so a change cancels and restarts the whole count, highlight and
        // callback sequence.
        LaunchedEffect(from, to) {

            delay(300)

            animatable.animateTo(
                targetValue = to.toFloat(),
                animationSpec = tween(
                    durationMillis = durationMillis,
                    easing = strongEaseOut
                )
            )


            delay(200)

            // The pause after slot i is i * 80 ms, so the gaps grow; five slots take 0 + 80 + 160
            // + 240 + 320 = 800 ms. Slots beyond the current text are flagged too but colour
            // nothing.
            characterActiveStates.forEachIndexed { i, it ->
                it.value = true
                delay((i * 80).toLong())
            }

            delay(200)

            // Clears from the last slot back to the first with pauses of i * 30 ms, so the gaps
            // shrink toward the start.
            for (i in characterActiveStates.indices.reversed()) {
                characterActiveStates[i].value = false
                delay(i * 30L)
            }
            // Reached only if the full sequence finishes without the effect being cancelled.
            onAction?.invoke(SrpScreenAction.UpdateSocialProofingAnimationState(false))
        }
    }

    // Reading animatable.value here subscribes this composable, so every animation frame
    // recomposes and reformats the count.
    digitCount.value = DevUiUtils.getUSFormattedFloat(animatable.value)
    // One span per character, so each character can carry its own animated colour.
    val finalText = buildAnnotatedString {
        (digitCount.value + '+').forEachIndexed { index, char ->

            val transition = updateTransition(characterActiveStates[index], label = "")
            // Fades between primary text and purple over 500 ms whenever this character's
            // highlight flag flips.
            val color by transition.animateColor(
                transitionSpec = {
                    tween(durationMillis = 500)
                },
                label = "Color"
            ) { state ->
                if (state.value) RColor.PURPLE.getColor() else RColor.PRIMARYTEXT.getColor()
            }

            withStyle(
                SpanStyle(
                    color = color,
                    fontSize = MaterialTheme.localTypography.subhead_b.fontSize,
                    fontWeight = MaterialTheme.localTypography.subhead_b.fontWeight,
                    fontStyle = MaterialTheme.localTypography.subhead_b.fontStyle,
                    fontFamily = MaterialTheme.localTypography.subhead_b.fontFamily
                )
            ) {
                append(char)
            }
        }
    }

    // The per-span colours in finalText override this base colour.
    RText(
        text = finalText,
        color = RColor.PRIMARYTEXT.getColor(),
        textAlign = TextAlign.Center
    )
}

@Composable
fun RollingCounter(
    from: Int,
    to: Int,
    duration: Int = 1000
) {
    // Padding lines up the digits of both numbers by position, e.g. 42 becomes "000042".
    val fromStr = from.toString().padStart(6, '0') // Pad to 6 digits
    val toStr = to.toString().padStart(6, '0')

    val digitAnimatables = remember {
        List(6) { Animatable(0f) }
    }

    // Keyed only on to. Because animateTo suspends, slots animate one after another, each snapping
    // to its start only when its turn comes.
    LaunchedEffect(to) {
        digitAnimatables.forEachIndexed { index, animatable ->
            val start = fromStr[index].toString().toFloat()
            // The target is end + 100, and the display takes the value mod 10, so it settles on
            // end after about ten extra cycles. For example, 3 to 7 runs from 3 up to 107.
            val end = toStr[index].toString().toFloat()

            // Snap to "from"
            animatable.snapTo(start)

            // Animate to "end"
            animatable.animateTo(
                targetValue = end + 10 * 10, // extra rotations before settling
                animationSpec = tween(
                    durationMillis = duration + index * 100, // stagger
                    delayMillis = index * 100
                )
            )
        }
    }

    // Each slot shows the integer part of its value mod 10.
    Row(verticalAlignment = Alignment.CenterVertically) {
        digitAnimatables.forEach { animatable ->
            RText(
                text = "${(animatable.value % 10).toInt()}",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
            )
        }
    }
}


@Composable
fun SocialProofingSrpComponent(
    socialProofingItemState: SearchUiItemState.SocialProofingItemState,
    animate: Boolean = false,
    onAction: ((Action) -> Unit)? = null,
) {
    // Starts false so the card enters with the expand animation rather than appearing at once.
    var isVisible by remember { mutableStateOf(false) }
    var socialProofingTitle by remember { mutableStateOf("") }
    val ctx = LocalContext.current

    // Keyed on Unit, so it runs once while in composition, and a later change of the item's type
    // does not refresh the title. The title is set before the 600 ms wait, so it is ready when the
    // card appears.
    LaunchedEffect(key1 = Unit, block = {
        socialProofingTitle = getSocialProofingTitle(ctx, socialProofingItemState.type)
        delay(600)
        isVisible = true
    })

    AnimatedVisibility(
        visible = isVisible,
        enter = expandVertically(expandFrom = Alignment.Top)
    ) {
        Card(
            shape = WavyShape2(36.dp, 3.dp),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .offset(y = (-8).dp)
                .background(color = RColor.BACKGROUND.getColor())
                .padding(bottom = 5.dp),
            ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = RColor.SUCCESSCONTAINER.getColor())
                    .padding(
                        top = 12.dp, bottom = 18.dp
                    ), contentAlignment = Alignment.Center
            ) {
                Row {
                    // With animate, the count runs up by ANIM_DIFF_STARTER over 3000 ms; without
                    // it, from equals to and nothing moves.
                    AnimatedCounter(
                        from = socialProofingItemState.count - if (animate) ANIM_DIFF_STARTER else 0,
                        to = socialProofingItemState.count,
                        3000,
                        animate,
                        onAction
                    )
                    RText(
                        text = socialProofingTitle, modifier = Modifier.padding(start = 2.dp),
                        color = RColor.PRIMARYTEXT.getColor(),
                        style = MaterialTheme.localTypography.subhead_m
                    )
                }

            }
        }
    }
}

/**
 * The when is an expression, so it must cover every SocialProofingType to compile, and a new type
 * needs a branch here.
 */
private fun getSocialProofingTitle(context: Context, type: SocialProofingType): String {
    return when (type) {
        SocialProofingType.VIEW -> context.getString(R.string.social_proof_searches)
        SocialProofingType.TRANSACTION -> context.getString(R.string.social_proof_transaction)
    }
}
