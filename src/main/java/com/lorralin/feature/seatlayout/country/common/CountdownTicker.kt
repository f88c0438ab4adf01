package com.lorralin.feature.seatlayout.country.common

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.lorralin.core.utils.RedDealUtils
import kotlinx.coroutines.delay

/**
 * Ticks once per second until the current time reaches [seconds] * 1000 ms. Each tick
 * recomputes the progress, colors and remaining time via
 * [RedDealUtils.getProgressAndRemainingTime] and writes the formatted
 * label into ``remainingTimeText`` ([labelWhenTrue] or [labelWhenFalse] as prefix,
 * the time styled by [remainingTimeStyle]). Progress is reset to zero at the end.
 */
class CountdownTicker(
    private val seconds: Long,
    private val progressState: MutableFloatState,
    private val colorsState: MutableState<List<Color>>,
    private val labelWhenTrue: String,
    private val labelWhenFalse: String,
    private val remainingTimeStyle: SpanStyle,
    private val remainingTimeText: MutableState<AnnotatedString?>,
) {

    suspend operator fun invoke() {
        var remaining: Long
        // The do-while always runs at least one tick, even when the deadline has already passed.
        do {
            // This holds the current wall-clock time in ms, not the time left. The loop stops once
            // it reaches seconds * 1000, so seconds is a point in time, not a duration.
            remaining = System.currentTimeMillis()
            val result = RedDealUtils.getProgressAndRemainingTime(seconds * 1000, true)
            progressState.floatValue = result.first
            colorsState.value = result.second

            // A null third element clears the label.
            remainingTimeText.value =
                result.third?.let { (isExpired, time) ->
                    buildAnnotatedString {
                        if (isExpired) {
                            append(labelWhenTrue)
                            append(" ")
                            withStyle(remainingTimeStyle) { append(time) }
                        } else {
                            append(labelWhenFalse)
                            append(" ")
                            withStyle(remainingTimeStyle) { append(time) }
                        }
                    }
                }

            // The exit check uses the time read before this delay, so one extra tick may run past
            // the deadline.
            delay(INTERVAL_TIME)
        } while (remaining < seconds * 1000)
        // This is skipped if the coroutine is cancelled, because delay then throws.
        progressState.floatValue = 0f
    }

    private companion object {
        const val INTERVAL_TIME = 1000L
    }

}
