/*
 * Mirrors an Android CountDownTimer into Compose state: each one-second tick stores the time left,
 * and finishing sets the shared running flag false.
 */
package com.lorralin.redpay.core.ui.screens

import android.os.CountDownTimer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

class ResendOtpCountDownTimer(
    private val remainingMillis: MutableLongState,
    private val isCountdownRunning: MutableState<Boolean>,
    private val totalTime: Long
) : CountDownTimer(totalTime, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        remainingMillis.longValue = millisUntilFinished
    }

    override fun onFinish() {
        isCountdownRunning.value = false
    }
}
