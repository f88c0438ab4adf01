package com.lorralin.feature.seatlayout.country.indonesia.screens.components

import android.os.CountDownTimer

import com.lorralin.core.utils.DateUtils

// Reports the remaining time every second, and null once the countdown ends
class LastMinuteTimer(promo: Long, val cb: (String?) -> Unit) :
    CountDownTimer(promo, 1000) {
    /**
     * Fires every 1000 ms with the time left, formatted as hours and minutes.
     */
    override fun onTick(millisUntilFinished: Long) {
        cb(run {
            val timeInMillis = millisUntilFinished
            DateUtils.getDurationInHoursAndMinutes(timeInMillis)
        })
    }

    /**
     * Null tells the caller the countdown is over.
     */
    override fun onFinish() {
        cb(null)
    }

}
