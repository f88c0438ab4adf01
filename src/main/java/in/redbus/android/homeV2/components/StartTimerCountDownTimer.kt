/*
 * Counts down to a deadline, writing an "ends in" hours-and-minutes label into Compose state once
 * a minute and clearing it when time runs out.
 */
package `in`.redbus.android.homeV2.components

import android.os.CountDownTimer

import androidx.compose.runtime.MutableState

import `in`.redbus.android.App
import `in`.redbus.android.R

class StartTimerCountDownTimer(
    private val timerText: MutableState<String>,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 60000) {
    override fun onTick(millisUntilFinished: Long) {
        val hours = (millisUntilFinished / (1000 * 60 * 60)).toInt()
        // Example: 5,400,000 ms gives 1 hour, leaving 1,800,000 ms, which is 30 minutes; leftover
        // seconds are dropped.
        val minutes = ((millisUntilFinished - hours * 1000L * 60 * 60) / (1000 * 60)).toInt()
        timerText.value = App.getContext().getString(
            R.string.ends_in,
            App.getContext()
                .getString(R.string.text_timer_value_hr_mins, hours, minutes)
        )
    }

    override fun onFinish() {
        timerText.value = ""
    }
}
