/*
 * Shows a banner that counts down to a deadline given as an epoch time in seconds, and slides it
 * away when a short countdown ends. The remaining time is computed from the current clock when the
 * function runs. Under one hour, a CountDownTimer rewrites the remembered counterText every second
 * as minutes and seconds. Otherwise a fixed hours-and-minutes text is set once. The counterText
 * and timerVisibility states link the timer callbacks to the AnimatedVisibility and RSnippet that
 * display them.
 */
package com.lorralin.feature.custinfo.ui

import android.os.CountDownTimer
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.crystals.snippet.SnippetAlignment
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R

@Composable
fun CheaperThanCounter(expiryTime: Long?) {
    // A null expiry renders nothing, and the check below also skips zero or negative values.
    expiryTime ?: return
    if (expiryTime > 0) {
        // expiryTime is in seconds, so it is scaled to milliseconds before the current clock is
        // subtracted.
        val milliSeconds = (expiryTime * 1000) - System.currentTimeMillis()
        val hours = (milliSeconds / (1000 * 60 * 60)).toInt()
        // Minutes are what remains after whole hours are removed; for example, 9,000,000 ms gives
        // hours 2 and minutes (9,000,000 − 7,200,000) / 60,000 = 30.
        val minutes = ((milliSeconds - hours * 1000L * 60 * 60) / (1000 * 60)).toInt()

        val counterText = remember { mutableStateOf("") }
        var timer: CountDownTimer? = null
        // Only onFinish sets this to false, which slides the banner out.
        val timerVisibility = remember { mutableStateOf(true) }

        AnimatedVisibility(visible = timerVisibility.value, enter = slideInVertically(), exit = slideOutVertically()) {
            Row(
                modifier = Modifier
                    .background(color = RColor.COMPONENT.color)
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
                horizontalArrangement = Arrangement.Start
            ) {
                RSnippet(
                    modifier = Modifier.fillMaxWidth(), data = SnippetData(
                        subtitle = buildAnnotatedString {
                            withStyle(style = SpanStyle(fontWeight = FontWeight.Medium)) {
                                // The label is drawn in medium weight and the countdown value
                                // after it in bold.
                                append(AppUtils.getStringResource(R.string.cheaper_than_counter_ends_text) + " ")
                            }
                            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                                append(counterText.value)
                            }
                        }
                    ), design = SnippetDesign(
                        background = RColor.YELLOWCONTAINER,
                        contentAlignment = SnippetAlignment.CENTER
                    ), onClick = {

                    }
                )
            }
        }

        // Keyed on Unit, so it runs once when this composable enters the composition, using the
        // hours and milliSeconds computed at that point.
        LaunchedEffect(key1 = Unit) {
            if (hours < 1) {
                // Ticks every 1000 ms across the remaining milliseconds.
                timer = object : CountDownTimer(milliSeconds, 1000) {
                    override fun onFinish() {
                        // Clears the text and hides the banner when the countdown completes.
                        counterText.value = ""
                        timerVisibility.value = false
                    }

                    override fun onTick(leftOverTime: Long) {
                        // Splits the remaining time into zero-padded minutes and seconds; for
                        // example, 605,000 ms gives time 605, minutes 10 and seconds 5, passed as
                        // "10" and "05".
                        val time = leftOverTime / 1000
                        val timeInMinutes = time / 60
                        counterText.value =
                            AppUtils.getStringResource(
                                R.string.text_timer_value_m_s,
                                if (timeInMinutes % 60 < 10) "0${timeInMinutes % 60}" else "${timeInMinutes % 60}",
                                if (time % 60 < 10) "0${time % 60}" else "${time % 60}"
                            )
                    }

                }
                timer?.start()
            } else {
                // With an hour or more left, the text is set once with zero-padded hours and
                // minutes (2 and 30 become "02" and "30") and is not refreshed afterwards.
                counterText.value =
                    AppUtils.getStringResource(
                        R.string.text_timer_value_h_m,
                        if (hours < 10) "0$hours" else "$hours",
                        if (minutes < 10) "0$minutes" else "$minutes"
                    )
            }
        }

        // Also keyed on Unit; its dispose block cancels the timer if one has been assigned.
        DisposableEffect(key1 = Unit, effect = {
            timer?.start()
            onDispose {
                timer?.cancel()
            }
        })
    }
}
