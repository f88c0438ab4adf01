/*
 * Suspending wrapper that hands the text and both mutable states unchanged to
 * UiUtils.updateTimeLeft.
 */
package com.lorralin.streaks.ui.components.common

import androidx.compose.runtime.MutableState

import com.lorralin.streaks.utils.UiUtils

internal suspend fun countdownTimer(text: String, timeLeft: MutableState<String>, daysLeft: MutableState<Long>){
    UiUtils.updateTimeLeft(text, timeLeft, daysLeft)
}
