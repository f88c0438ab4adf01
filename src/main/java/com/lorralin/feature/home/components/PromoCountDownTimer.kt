/*
 * Counts down to a promotion's end, rewriting a Compose string state once a minute with the hours
 * and minutes left, and clearing it when the timer finishes.
 */
package com.lorralin.feature.home.components

import android.content.Context
import android.os.CountDownTimer

import androidx.compose.runtime.MutableState

import com.lorralin.feature.home.R

class PromoCountDownTimer(
    private val context: Context,
    private val timerText: MutableState<String>,
    millisInFuture: Long
) :
    CountDownTimer(millisInFuture, 60000L) {
    override fun onFinish() {
        timerText.value = ""
    }

    override fun onTick(millisUntilFinished: Long) {
        // Whole hours left: 5,430,000 ms gives 1 hour, leaving 1,830,000 ms, which the next step
        // divides by 60,000 and truncates to 30 minutes.
        val hours_seconds = (millisUntilFinished / (3600 * 1000)).toInt()
        val minutes_seconds =
            ((millisUntilFinished - hours_seconds * 3600 * 1000) / (60 * 1000)).toInt()
        timerText.value =
            context.getString(R.string.ends_in, context.getString(R.string.text_timer_value_hr_mins,
                hours_seconds, minutes_seconds))
    }
}
