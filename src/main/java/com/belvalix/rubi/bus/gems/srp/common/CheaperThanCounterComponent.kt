/*
 * Composables that draw a deal badge, made of an optional icon and optional text, from
 * RedDealProperties. CheaperThanCounterSRPComponent picks one of two badges: a live countdown
 * while the deal has a positive expiry epoch, and the static default badge otherwise. The
 * countdown runs an Android CountDownTimer tied to composition through DisposableEffect, and each
 * tick writes formatted text into Compose state. When the timer finishes it calls onFinished,
 * which the SRP component uses to switch to the default badge for good.
 */
package com.belvalix.rubi.bus.gems.srp.common

import android.os.CountDownTimer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.bus.gems.srp.one.RedDealProperties
import com.belvalix.rubi.bus.gems.srp.one.inBetweenPadding
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

@Composable
fun CheaperThanCounterComponent(redDealProperties: RedDealProperties?) {
    // When the properties are null nothing is drawn, not even the trailing spacer.
    redDealProperties?.let {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {

            // The badge sits at the end of a full-width box, and its gradient runs from
            // transparent to the surface colour, so its leading edge fades in.
            Row(modifier = Modifier
                .align(Alignment.CenterEnd)
                .clip(MaterialTheme.localShapes.shape_8dp)
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            RColor.PRIMARYSURFACE.getColor().copy(alpha = 0f),
                            RColor.PRIMARYSURFACE.getColor()
                        )
                    )
                )
                .padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically
            ) {
                it.redDealIcon?.let { cheaperThanIcon ->
                    RImageView(
                        imageModel = cheaperThanIcon,
                        modifier = Modifier
                            .height(24.dp),
                        contentDescription = "",
                        scale = ContentScale.FillHeight
                    )
                }

                // This spacer is drawn even when both the icon and the text are null.
                Spacer(modifier = Modifier.width(4.dp))

                it.redDealText?.let { cheaperThanText ->
                    RText(
                        text = cheaperThanText,
                        style = MaterialTheme.localTypography.caption_b,
                        color = RColor.PRIMARYTEXT.getColor()
                    )
                }
            }
        }
        // Sits outside the Box, so it adds a vertical gap below the badge.
        Spacer(modifier = Modifier.height(inBetweenPadding))
    }
}

@Composable
fun CheaperThanCounterDefaultComponent(
    modifier: Modifier = Modifier, redDealProperties: RedDealProperties
) {
    // The gradient runs the other way here, solid at the start and fading out at the end. The
    // shape is passed to background rather than clip, so the content itself is not clipped.
    Row(
        modifier = modifier
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        RColor.PRIMARYSURFACE.getColor(),
                        RColor.PRIMARYSURFACE.getColor().copy(alpha = 0f)
                    )
                ),
                shape = MaterialTheme.localShapes.shape_8dp
            ), verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(8.dp))

        // The text comes before the icon here, the reverse of the order in
        // CheaperThanCounterComponent.
        redDealProperties.redDealText?.let {
            RText(
                text = it,
                style = MaterialTheme.localTypography.caption_b,
                color = RColor.PRIMARY.getColor()
            )
        }

        Spacer(modifier = Modifier.width(4.dp))
        redDealProperties.redDealIcon?.let {
            RImageView(
                imageModel = it,
                modifier = Modifier.height(24.dp),
                scale = ContentScale.FillHeight,
            )
        }
    }
}

@Composable
fun CheaperThanCounterSRPComponent(modifier: Modifier = Modifier, redDealProperties: RedDealProperties?) {
    redDealProperties?.let {
        // remember has no key, so this is worked out once for this call site. An expiry of 0 goes
        // straight to the default badge, and a later change to the expiry is not picked up.
        var showCounter = remember { mutableStateOf(it.redDealExpiryEpoch > 0) }
        if (showCounter.value) {
            // Keyed on the state holder, so the same lambda is reused across recompositions.
            val finishAction = remember(showCounter) {
                {
                    // Setting this to false recomposes into the default branch. That removes the
                    // timer composable, and its onDispose cancels the timer.
                    showCounter.value = false
                    Unit
                }
            }

            CheaperThanCounterTimerComponent(
                modifier = modifier,
                redDealProperties = redDealProperties,
                onFinished = finishAction
            )
        } else {
            CheaperThanCounterDefaultComponent(modifier = modifier, redDealProperties = redDealProperties)
        }
        Spacer(modifier = Modifier.height(inBetweenPadding))
    }
}

/**
 * Cheaper than counter component
 *
 * @param onFinished Callback on counter finished.
 */
@Composable
fun CheaperThanCounterTimerComponent(
    modifier: Modifier = Modifier, redDealProperties: RedDealProperties, onFinished: (() -> Unit) = {}
) {
    // Stays empty, so the timer text shows nothing, until the first tick.
    val timeRemaining = remember { mutableStateOf("") }
    // The expiry is read as epoch seconds. For example, an expiry 60 s ahead of the current time
    // gives a 60,000 ms countdown ticking every 1,000 ms. An expiry already in the past gives a
    // non-positive duration, which CountDownTimer finishes at once on start.
    val expiryTimeinMillis = redDealProperties.redDealExpiryEpoch * 1000
    val countDownTimer = object : CountDownTimer(expiryTimeinMillis - System.currentTimeMillis(), 1000) {
        override fun onTick(millisUntilFinished: Long) {
            timeRemaining.value = redDealProperties.getRedDealTimerText(millisUntilFinished).toString()
        }

        override fun onFinish() {
            onFinished()
        }
    }
    // The Unit key means only the timer built in the first composition is started, and that same
    // timer is cancelled when this leaves composition. Timer objects built during later
    // recompositions are never started.
    DisposableEffect(Unit) {
        countDownTimer.start()
        onDispose {
            countDownTimer.cancel()
        }
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        RColor.YELLOWCONTAINER.getColor(),
                        RColor.YELLOWCONTAINER.getColor().copy(alpha = 0f)
                    )
                ),
                shape = MaterialTheme.localShapes.shape_8dp
            ), verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(8.dp))

        // weight(1f) gives this row all the width left after the spacer and the icon. Inside it,
        // the weighted timer text pushes the deal text to the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 2.dp)
                .weight(1f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            RText(
                text = timeRemaining.value,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
                style = MaterialTheme.localTypography.caption_r
            )
            // A null deal text becomes an empty string here, while the other badges skip the text
            // entirely.
            RText(
                text = redDealProperties.redDealText ?: "",
                style = MaterialTheme.localTypography.caption_b,
                color = RColor.PRIMARY.getColor()
            )
        }

        Spacer(modifier = Modifier.width(4.dp))
        redDealProperties.redDealIcon?.let {
            RImageView(
                imageModel = redDealProperties.redDealIcon,
                modifier = Modifier.height(24.dp),
                scale = ContentScale.FillHeight,
            )
        }
    }
}
